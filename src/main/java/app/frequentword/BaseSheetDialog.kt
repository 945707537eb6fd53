/*
 * Base for dialog fragments built on a view binding. onCreateView inflates through the
 * constructor's inflate function. onViewCreated then calls initViews, setListeners and
 * observeViewModel in that order, so listeners and observers can rely on the views being set up.
 * onStart gives the window a transparent background and the subclass's size, then calls
 * onDialogShown. The binding exists only between onCreateView and onDestroyView.
 */
package app.frequentword

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.util.LoadingDialog

/**
 * Dialog over a view binding: builds the views, then sets up views, listeners and view-model
 * observers in that order, and sizes its window when shown.
 */
abstract class BaseSheetDialog<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DialogFragment() {

    abstract val viewModel: ViewModel

    private var _binding: VB? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so subclasses may touch it only
     * while the view exists.
     */
    protected val binding: VB get() = _binding!!

    protected val loadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }

    abstract fun initViews()
    abstract fun setListeners()
    abstract fun observeViewModel()
    abstract fun getDialogWidth(): Int
    abstract fun getDialogHeight(): Int
    open fun onDialogShown() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setListeners()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Runs on every start, so a dialog that comes back to the foreground is sized again
            // from getDialogWidth and getDialogHeight.
            it.setLayout(getDialogWidth(), getDialogHeight())
        }
        onDialogShown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // isShowing reads the lazy loadingDialog, so the dialog is created here if it never was.
        if (loadingDialog.isShowing) loadingDialog.dismiss()
        // Cleared after super so that no reference to the views is kept past the view's life.
        _binding = null
    }
}
