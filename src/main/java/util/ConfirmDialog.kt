package util

import android.content.Context
import android.view.View
import app.util.MessageDialog

/** A message dialog with a confirm and a cancel button, as the sign-up dialog asks before closing. */
class ConfirmDialog(context: Context) : MessageDialog(context) {
    fun setOnConfirm(onConfirm: () -> Unit) {
        setPositiveButton("확인") { onConfirm() }
    }

    fun setOnCancel(onCancel: (View) -> Unit) {
        setNegativeButton("취소") { onCancel(it) }
    }
}
