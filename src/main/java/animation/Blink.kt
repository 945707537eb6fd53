package animation

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/** Fades the view out and in every half second until stopBlink. */
fun startBlink(view: View) {
    view.startAnimation(AlphaAnimation(1f, 0.2f).apply {
        duration = 500
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    })
}

fun stopBlink(view: View) {
    view.clearAnimation()
}
