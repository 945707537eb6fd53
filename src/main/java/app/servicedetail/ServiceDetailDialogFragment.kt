package app.servicedetail

import android.view.WindowManager
import androidx.compose.runtime.Composable
import app.pelvevio.DetailDialogRoot
import app.pelvevio.InjectableFragment
import app.util.MessageDialog

/**
 * The care plus detail dialog over the whole screen: the service notice and items, and the QR code
 * to sign up with the recommended store code. An error message closes it once confirmed.
 */
class ServiceDetailDialogFragment : InjectableFragment() {

    override fun getDefaultWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getDefaultHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT

    @Composable
    override fun Content() {
        DetailDialogRoot(onClose = ::dismiss, showErrorDialog = ::showErrorDialog)
    }

    private fun showErrorDialog(message: String) {
        MessageDialog(requireContext())
            .setMessage(message)
            .setPositiveButton { dismiss() }
            .show()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ServiceDetailDialogFragment = ServiceDetailDialogFragment()
    }
}
