package app.talrevan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.util.LoadingDialog

/**
 * A change-list screen over a view binding and its settings' view model: once the views exist it
 * sets up the list, the listeners and the view-model observers in that order, then loads.
 */
abstract class BaseGulhabFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {
    abstract val settingViewModel: MidaNoSettingViewModel

    private var _binding: VB? = null
    protected val binding: VB get() = _binding!!
    protected val loadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }

    open fun setupRecyclerView() {}
    open fun bindListeners() {}
    open fun observeViewModel() {}

    /** Runs as the view goes, before the binding is let go: closes the loading dialog. */
    open fun dismissPopups() {
        if (loadingDialog.isShowing) loadingDialog.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        bindListeners()
        observeViewModel()
    }

    override fun onDestroyView() {
        dismissPopups()
        super.onDestroyView()
        _binding = null
    }
}
