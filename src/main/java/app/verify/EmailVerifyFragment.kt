/*
 * A dialog asks for the mobile number the shop signed up with and strips its dashes and outer
 * spaces. It sends the number to a member ID search, and the e-mail passed to newInstance must be
 * among the ids that search returns. Only then does reissue ask the server for a new code for that
 * id. On success the listener gets the e-mail, the server's message opens in a message dialog and
 * this dialog closes. An empty number, a failed search or a failed reissue shows a toast instead.
 */
package app.verify

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.api.response.ApiResponse2
import app.api.response.LoginCodeResponseParser
import app.api.response.MemberRequest
import app.util.MessageDialog
import app.util.ToastUtil
import core.monkeysphone.R

/**
 * Proves that the shop owns the id (e-mail) by the mobile number it signed up with, then has the
 * server issue a new device-move code for that id and shows the server's message that carries it.
 */
class EmailVerifyFragment : DialogFragment() {
    /**
     * Called with the e-mail once the server accepts the reissue, just before its message dialog
     * opens.
     */
    fun interface OnVerifiedListener {
        fun onVerified(email: String)
    }

    companion object {
        private const val EMAIL_KEY = "EMAIL_VERIFY_EMAIL"

        /**
         * The e-mail is kept in the arguments bundle, and verify reads it back from there with a
         * null e-mail turned into an empty string.
         */
        fun newInstance(email: String?) = EmailVerifyFragment().apply { arguments = bundleOf(EMAIL_KEY to email) }
    }

    /**
     * Set through setOnVerifiedListener; while it is null, a success still shows the message but
     * tells no one.
     */
    private var listener: OnVerifiedListener? = null

    fun setOnVerifiedListener(listener: OnVerifiedListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = resources.getDimensionPixelSize(R.dimen.padding_default)
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        layout.addView(TextView(context).apply { text = "가입 시 등록한 휴대폰 번호를 입력해주세요." })
        val phone = EditText(context).apply { inputType = InputType.TYPE_CLASS_PHONE }
        layout.addView(phone)
        // attachToRoot is false, so the button is only placed by the addView below, after the
        // phone field.
        val confirm = inflater.inflate(R.layout.item_button, layout, false) as TextView
        confirm.text = "인증하기"
        // The dashes are removed before trimming, so "010-1234-5678 " becomes "01012345678".
        confirm.setOnClickListener { verify(phone.text.toString().replace("-", "").trim()) }
        layout.addView(confirm)
        return layout
    }

    private fun verify(phone: String) {
        val email = requireArguments().getString(EMAIL_KEY).orEmpty()
        // The check runs on the stripped text, so input made only of dashes or spaces counts as
        // empty.
        if (phone.isEmpty()) {
            ToastUtil.show(requireContext(), "휴대폰 번호를 입력해주세요.")
            return
        }
        val search = object : MemberRequest(requireContext(), MemberRequestType.ID_SEARCH) {
            override fun onResponse(statusCode: Int, response: ApiResponse2) {
                // A null list and a list without the e-mail both end at the toast; the match is
                // whole-string equality with each element.
                if (response.getList<Any>()?.contains(email) == true) reissue(email)
                else ToastUtil.show(context, "입력하신 정보와 일치하는 판매점이 없습니다.")
            }
        }
        // m_hp2 carries the number without dashes.
        search.addParam("m_hp2", phone)
        search.execute(true, true)
    }

    private fun reissue(email: String) {
        val reissue = object : LoginCodeResponseParser(requireContext(), LoginCodeMode.REISSUE) {
            override fun onResponse(statusCode: Int, response: ApiResponse2) {
                // Only the exact result "Y" counts as success; any other value shows the server's
                // own message as a toast.
                if (response.result == "Y") {
                    // The listener hears first, then the message shows, then the dialog dismisses
                    // itself.
                    listener?.onVerified(email)
                    // The reissued code reaches the user in the server's message, as find password's temporary one.
                    MessageDialog(context).setMessage(response.message).show()
                    dismiss()
                } else {
                    ToastUtil.show(context, response.message)
                }
            }
        }
        // The verified e-mail goes as the member id m_id.
        reissue.addParam("m_id", email)
        reissue.execute(true, true)
    }
}
