package guide.normal

import android.view.WindowManager
import ui.base.fragment.BaseComposeDialogFragment

/**
 * The guide dialogs' Compose base: a BaseComposeDialogFragment whose window size a subclass gives
 * through dialogWidth and dialogHeight (wrapped around the content unless overridden).
 */
abstract class GuideDialogFragment : BaseComposeDialogFragment() {
    open fun dialogWidth(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    open fun dialogHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    override fun getDefaultWidth(): Int = dialogWidth()

    override fun getDefaultHeight(): Int = dialogHeight()
}
