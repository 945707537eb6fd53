package obvavia.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * The binding dialog base under the hook names the sign-up dialog uses: window settings before the
 * view exists (onStartDialog), listeners, the date line, then the view-model observers, the window
 * size, and back presses routed to onBackPressed.
 */
abstract class BaseBindingDialogFragment<VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : ui.base.fragment.BaseBindingDialogFragment<VB>(inflate) {

    abstract val viewModel: ViewModel

    var isDialogCancelable: Boolean
        get() = isCancelable
        set(value) {
            isCancelable = value
        }

    open fun onStartDialog() {}
    open fun bindListeners() {}
    open fun bindCurrentDate() {}
    open fun observeState() {}
    open fun onBackPressed() = dismiss()
    open fun getDialogWidth(): Int = WindowManager.LayoutParams.WRAP_CONTENT
    open fun getDialogHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    override fun onCreate(savedInstanceState: Bundle?) {
        onStartDialog()
        isBackPressHandled = true
        super.onCreate(savedInstanceState)
    }

    override fun getDefaultWidth(): Int = getDialogWidth()
    override fun getDefaultHeight(): Int = getDialogHeight()
    override fun onBackPressConsumed() = onBackPressed()
    override fun setupListeners() = bindListeners()
    override fun setupData() = bindCurrentDate()

    override fun onViewReady() {
        super.onViewReady()
        observeState()
    }
}
