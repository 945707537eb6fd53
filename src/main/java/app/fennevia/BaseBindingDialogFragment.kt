package app.fennevia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.util.LoadingDialog

/**
 * Dialog over a view binding: sets up its views, its close button and its view-model observers
 * in that order once the views exist, and sizes its window when shown.
 */
abstract class BaseBindingDialogFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DialogFragment() {

    private var _binding: VB? = null
    protected val binding: VB get() = _binding!!

    protected val loadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }

    /** The dialog's theme; 0 keeps the default. */
    open fun getThemeResId(): Int = 0
    abstract fun getDialogWidth(): Int
    abstract fun getDialogHeight(): Int
    open fun setupViews() {}
    open fun bindCloseButton() {}
    open fun observeViewModel() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getThemeResId() != 0) setStyle(STYLE_NO_TITLE, getThemeResId())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindCloseButton()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(getDialogWidth(), getDialogHeight())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (loadingDialog.isShowing) loadingDialog.dismiss()
        _binding = null
    }
}
