package app.valvoria.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.util.LoadingDialog

/**
 * Dialog over a view binding, as the device-event dialog uses it: sets up its views, listeners and
 * view-model observers in that order once the views exist, and sizes its window when shown.
 */
abstract class SizedBindingDialogFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DialogFragment() {
    private var _viewBinding: VB? = null
    protected val viewBinding: VB get() = _viewBinding!!
    protected val progressDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }

    abstract fun getDialogWidth(): Int
    abstract fun getDialogHeight(): Int
    open fun setupViews() {}
    open fun bindListeners() {}
    open fun observeViewModel() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _viewBinding = inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindListeners()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(getDialogWidth(), getDialogHeight())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (progressDialog.isShowing) progressDialog.dismiss()
        _viewBinding = null
    }
}
