package receipt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import ui.base.fragment.BaseBindingDialogFragment

/**
 * The binding dialog base under the hook names the receipt request dialog uses: window settings
 * before the view exists (dismissDialog), view styling (styleResetButton), button handlers
 * (bindButtons), then the view-model observers (observeState), and the window size.
 */
abstract class BaseDialogFragment<VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseBindingDialogFragment<VB>(inflate) {

    /** Settings made before the view is created. */
    open fun dismissDialog() {}
    open fun styleResetButton() {}
    open fun bindButtons() {}
    open fun observeState() {}
    open fun getDialogWidth(): Int = WindowManager.LayoutParams.WRAP_CONTENT
    open fun getDialogHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    fun setDialogCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        dismissDialog()
        super.onCreate(savedInstanceState)
    }

    override fun getDefaultWidth(): Int = getDialogWidth()
    override fun getDefaultHeight(): Int = getDialogHeight()
    override fun setupViews() = styleResetButton()
    override fun setupListeners() = bindButtons()

    override fun onViewReady() {
        super.onViewReady()
        observeState()
    }
}
