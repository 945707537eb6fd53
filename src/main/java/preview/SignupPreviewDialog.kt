/*
 * Shows a SignupApplication taken from the arguments as a scrolling column of labelled rows built
 * in code, with buttons to open a filled-in PDF, close or confirm. Every way out passes through
 * finish, which sets at most one fragment result per instance and then dismisses. Cancelling by
 * back press or by a touch outside counts as the back result. The PDF button fills an asset
 * template through CertificatePdfGenerator and hands the file to a viewer.
 */
package preview

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.data.CertificateData
import app.pdf.CertificatePdfGenerator
import app.util.StringUtils
import app.util.ToastUtil
import java.io.File
import kotlinx.coroutines.launch
import model.AccessLevel
import model.RecordStatus

/**
 * The sent sign-up application, field by field. Closing it reports firstResultKey, going back
 * secondResultKey, and confirming thirdResultKey, on the fragment manager it was shown on.
 */
class SignupPreviewDialog : DialogFragment() {

    companion object {
        private const val KEY_STATE = "state"
        /**
         * The class-name prefix keeps these keys apart from other result keys on the same fragment
         * manager.
         */
        val firstResultKey: String = SignupPreviewDialog::class.java.name + "_CLOSE"
        val secondResultKey: String = SignupPreviewDialog::class.java.name + "_BACK"
        val thirdResultKey: String = SignupPreviewDialog::class.java.name + "_CONFIRM"

        fun newInstance(state: SignupApplication) = SignupPreviewDialog().apply {
            arguments = bundleOf(KEY_STATE to state)
        }
    }

    /**
     * This is set on the first finish, so a later cancel or button tap adds no second result.
     */
    private var resultSent = false

    private fun finish(key: String) {
        if (!resultSent) {
            resultSent = true
            setFragmentResult(key, bundleOf())
        }
        // The dialog is dismissed even when a result was already sent, and allowing state loss
        // lets this run after the state is saved.
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("DEPRECATION")
        val state = requireArguments().getSerializable(KEY_STATE) as SignupApplication
        val context = inflater.context
        val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        fun row(label: String, value: String?) = rows.addView(TextView(context).apply {
            text = "$label: ${value.orEmpty()}"
            setPadding(0, 8, 0, 8)
        })
        rows.addView(TextView(context).apply { text = "가입 신청서"; textSize = 20f })
        // Any level other than PRIVATE shows as corporate, and any status other than NEW as a
        // change.
        row("서비스 유형", if (state.accessLevel == AccessLevel.PRIVATE) "개인" else "법인")
        row("가입 유형", if (state.recordStatus == RecordStatus.NEW) "신규" else "변경")
        row("아이디", state.mail)
        row("연락처", state.phoneNumber)
        row("사업자등록번호", state.businessNumber)
        row("대표자명", state.ceoName)
        row("대표자 주민등록번호", state.ceoRegNumber)
        row("대표 전화번호", state.corporatePhone)
        row("대표자 연락처", state.ceoPhone)
        row("팩스번호", state.faxNumber)
        row("이메일", state.email)
        // trim drops the trailing space left when the detail address is empty, so "(12345) Main St
        // " becomes "(12345) Main St".
        row("주소", "(${state.zipCode}) ${state.address} ${state.detailAddress}".trim())
        // The account holder row shows the company name.
        row("예금주", state.companyName)
        row("은행", state.bankName)
        row("계좌번호", state.accountNumber)
        row("생년월일", state.birthDate)
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        buttons.addView(TextView(context).apply {
            text = "신청서 PDF"
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            setPadding(16, 32, 16, 32)
            setOnClickListener { openApplicationPdf(state) }
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        // Only close and confirm are result buttons here; the back result is sent from onCancel.
        listOf("닫기" to firstResultKey, "확인" to thirdResultKey).forEach { (label, key) ->
            buttons.addView(TextView(context).apply {
                text = label
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                setPadding(16, 32, 16, 32)
                setOnClickListener { finish(key) }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        rows.addView(buttons)
        return ScrollView(context).apply { setBackgroundColor(0xFFFFFFFF.toInt()); addView(rows) }
    }

    /** Fills the application form template with the sent values and signatures, and opens it in a PDF viewer. */
    private fun openApplicationPdf(state: SignupApplication) = lifecycleScope.launch {
        val context = requireContext()
        // The address is joined the same way as in the preview row, and a null mail is passed as
        // empty.
        val data = CertificateData(
            state.accessLevel, state.recordStatus, state.companyName, state.businessNumber,
            "(${state.zipCode}) ${state.address} ${state.detailAddress}".trim(), state.corporatePhone,
            state.ceoName, state.ceoRegNumber, state.email, state.faxNumber, state.mail.orEmpty(),
            state.phoneNumber, state.ceoPhone, state.companyName, state.bankName, state.accountNumber,
            state.birthDate, state.nameSignature, state.signature
        )
        var pdf: File? = null
        // use closes the template stream once the block returns. pdf is set only by the first
        // callback, and the second callback does nothing.
        context.assets.open("obvavia_signup_form.pdf").use { template ->
            CertificatePdfGenerator(context, template, data).generatePdf("obvavia_signup.pdf", { pdf = it }, {})
        }
        // Without a file from the callback, a toast is shown and nothing opens.
        val file = pdf ?: return@launch ToastUtil.show(context, "신청서를 만들 수 없습니다.")
        // The file goes out as a content URI with read permission granted, so the viewer app can
        // open it.
        startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(StringUtils.getUriForFile(context, file), "application/pdf")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        finish(secondResultKey)
    }

    override fun onStart() {
        super.onStart()
        // The window is stretched to the full screen once it exists at start.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
