package app.fennevia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.util.LoadingDialog
import app.valvoria.event.SizedBindingDialogFragment

/** The binding dialog base under the names the support-price notification uses, with its own theme. */
abstract class BaseBindingDialogFragment<VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : SizedBindingDialogFragment<VB>(inflate) {
    protected val binding: VB get() = viewBinding
    protected val loadingDialog: LoadingDialog get() = progressDialog

    /** The dialog's theme; 0 keeps the default. */
    open fun getThemeResId(): Int = 0
    open fun bindCloseButton() {}

    override fun bindListeners() = bindCloseButton()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getThemeResId() != 0) setStyle(STYLE_NO_TITLE, getThemeResId())
    }
}
