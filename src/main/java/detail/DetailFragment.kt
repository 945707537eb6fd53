/*
 * Builds the page in code: a weighted scroll area of server images above two buttons inflated from
 * item_button. One button closes the dialog and the other shows ObvaviaSignupDialog as a child.
 * The sign-up dialog reports back under its resultKey through the child fragment manager, and the
 * page answers with a toast and dismiss. onStart stretches the dialog window to full screen.
 */
package detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.di2.NetworkModule
import app.util.ImageLoader
import app.util.ToastUtil
import core.monkeysphone.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import obvavia.signup.ObvaviaSignupDialog

/**
 * The tax-accounting service's detail page, opened from a home banner of type POPUP: the service's
 * detail images from the server and a button that opens its sign-up form. A finished sign-up
 * closes the page.
 */
class DetailFragment : DialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = DetailFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val images = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Height 0 with weight 1 gives the scroll area whatever height the buttons leave, so the
        // buttons stay on screen however many images load.
        root.addView(ScrollView(context).apply { addView(images) },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        listOf(R.id.btn_detail_signup to "가입 신청", R.id.btn_detail_close to "닫기").forEach { (id, text) ->
            val button = inflater.inflate(R.layout.item_button, root, false) as TextView
            button.id = id
            button.text = text
            // Both buttons share one listener shape: the close ID dismisses, and any other ID,
            // here only btn_detail_signup, opens the sign-up form.
            button.setOnClickListener { if (id == R.id.btn_detail_close) dismiss() else openSignup() }
            root.addView(button)
        }
        loadImages(images)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listens on childFragmentManager because openSignup shows the form there; the listener
        // stops with the view's lifecycle.
        childFragmentManager.setFragmentResultListener(ObvaviaSignupDialog.resultKey, viewLifecycleOwner) { _, _ ->
            ToastUtil.show(requireContext(), "가입 신청이 완료되었습니다.")
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // DialogFragment shows its dialog in super.onStart, so a window size set afterwards
        // overrides the dialog's default size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun loadImages(images: LinearLayout) = lifecycleScope.launch {
        val api = NetworkModule.provideApiService(requireContext().applicationContext)
        runCatching { api.getObvaviaDetailImages().body }
            .onSuccess { reply ->
                reply.list.forEach { image ->
                    val view = ImageView(images.context).apply { adjustViewBounds = true }
                    // Each image spans the full width with wrap-content height, and
                    // adjustViewBounds lets the height follow the image's aspect ratio.
                    images.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    ImageLoader.load(view, image.path)
                }
            }
            .onFailure {
                // runCatching also catches CancellationException; rethrowing it lets the coroutine
                // end when lifecycleScope is cancelled instead of showing an error toast.
                if (it is CancellationException) throw it
                ToastUtil.show(requireContext(), "서비스 안내를 불러올 수 없습니다.")
            }
    }

    private fun openSignup() {
        ObvaviaSignupDialog.newInstance().show(childFragmentManager, ObvaviaSignupDialog::class.java.name)
    }
}
