package ui.base.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.util.CancelListener
import app.util.DismissListener
import app.util.LoadingDialog
import app.util.PrefUtil
import contract.ViewSetupHooks
import contract.ViewModelInjector
import theme.AppTheme

/**
 * Dialog fragment base whose content is a ComposeView that draws Content inside the app theme.
 * Every subclass gets its window size, animation, transparent background and back handling from
 * here. (Kept in Kotlin: an abstract composable cannot be declared from Java for Kotlin screens to
 * override.)
 */
abstract class BaseComposeDialogFragment : DialogFragment(), ViewSetupHooks, ViewModelInjector {
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    private var cancelOnTouchOutside = true
    private var adjustSoftInput = false
    private var softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
    private var backPressHandled = false

    // -1 means the size has not been resolved from the defaults yet
    private var windowWidth = -1
    private var windowHeight = -1
    private var dismissListener: DismissListener? = null
    private var cancelListener: CancelListener? = null

    /** requireContext() runs only when the helper is first read. */
    protected val helper: LoadingDialog by lazy { LoadingDialog(requireContext()) }

    /** Read only while both window sizes are still -1. */
    protected open fun getDefaultWidth(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    protected open fun getDefaultHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    /** Subclasses draw the dialog body here. */
    @Composable
    abstract fun Content()

    override fun onCreate(savedInstanceState: Bundle?) {
        // injectDependencies always runs before setupObservers.
        super.onCreate(savedInstanceState)
        injectDependencies()
        setupObservers()
    }

    protected fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean) {
        this.cancelOnTouchOutside = cancelOnTouchOutside
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The only place the flag is applied: setCancelOnTouchOutside must run before the view.
        dialog?.setCanceledOnTouchOutside(cancelOnTouchOutside)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Qualified: inside apply, a bare Content() is ComposeView's own and would call itself.
            setContent { AppTheme { this@BaseComposeDialogFragment.Content() } }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Assigned in onCreateDialog.
        if (::onBackPressedCallback.isInitialized) onBackPressedCallback.remove()
    }

    override fun onStart() {
        super.onStart()
        // MATCH_PARENT is also -1, so MATCH_PARENT defaults are read again on every start.
        if (windowWidth == -1 && windowHeight == -1) {
            windowWidth = getDefaultWidth()
            windowHeight = getDefaultHeight()
        }
        val dialog = dialog ?: return
        dialog.window?.let { window ->
            window.attributes.width = windowWidth
            window.attributes.height = windowHeight
            window.setWindowAnimations(android.R.style.Animation_Dialog)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The screen is kept on only when the stored "mAlwaysOn" value is "Y".
            if (PrefUtil.getString(requireContext(), "mAlwaysOn") == "Y") {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
        // Each handler notifies its listener, then dismisses.
        dialog.setOnDismissListener {
            dismissListener?.onDismiss(it)
            dismiss()
        }
        dialog.setOnCancelListener {
            cancelListener?.onCancel(it)
            dismiss()
        }
    }

    /** Calls are ignored unless the fragment is added. */
    override fun dismiss() {
        if (isAdded) super.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before content is set.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        if (adjustSoftInput) dialog.window?.setSoftInputMode(softInputMode)
        // Back goes to onBackPressConsumed when backPressHandled, otherwise to dismiss().
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isBackPressHandled()) onBackPressConsumed() else dismiss()
            }
        }
        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        return dialog
    }

    /** Passes through only while the fragment is not added. */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded) super.show(manager, tag)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    protected fun isBackPressHandled(): Boolean = backPressHandled

    protected open fun onBackPressConsumed() {}
}
