package base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.util.LoadingDialog
import core.monkeysphone.BaseActivity

/**
 * A screen whose content is one view binding, inflated in onCreate; then initView, initListener
 * and initObserver run in that order.
 */
abstract class BindingActivity<VB : ViewBinding>(
    private val inflate: (LayoutInflater) -> VB
) : BaseActivity() {
    private var _binding: VB? = null

    /** Set from onCreate until onDestroy. */
    protected val binding: VB
        get() = _binding!!

    protected val loadingDialog by lazy { LoadingDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
        initObserver()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    protected open fun initView() {}

    protected open fun initListener() {}

    protected open fun initObserver() {}
}
