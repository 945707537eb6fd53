package app.extensions

import android.view.View

// The view helpers called with the view as their argument, as some screens call them.

fun show(view: View) = view.show()

fun hide(view: View) = view.hide()

fun showView(view: View) = view.show()

fun hideView(view: View) = view.hide()

fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)
