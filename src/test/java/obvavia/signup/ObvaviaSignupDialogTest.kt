/*
 * Drives the sign-up dialog inside a bare activity and reads the latest toast after each tap of
 * its next and preview buttons. The checks run in a fixed order, and each assertion expects the
 * message of the first check that still fails. The inputs are therefore supplied one at a time,
 * and each later tap moves on to the following message. The main looper has to be idled both to
 * attach the dialog's view and before each throttled tap.
 */
package obvavia.signup

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Sign-up form: each step asks for its choices and fields in turn before it goes on. */
@RunWith(RobolectricTestRunner::class)
class ObvaviaSignupDialogTest {
    @Test
    fun eachStepChecksItsInputBeforeGoingOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The theme is set before the dialog is shown, so the dialog inflates its layout with the
        // app theme.
        activity.setTheme(R.style.AppTheme)
        val dialog = ObvaviaSignupDialog.newInstance()
        dialog.show(activity.supportFragmentManager, "signup")
        // Idling runs the pending show transaction; until it runs the dialog has no view, and
        // requireView would throw.
        shadowOf(Looper.getMainLooper()).idle()
        val root = dialog.requireView()
        val next = root.requireViewById<View>(R.id.go_to_sign_up_button)
        // Advances the looper clock a full second before each click, so two throttled taps are
        // never too close together; the direct performClick calls on choice buttons and checkboxes
        // skip this.
        fun tap(button: View) {
            // A button takes one tap per 600 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            button.performClick()
        }
        fun tapNext() = tap(next)
        fun type(id: Int, text: String) = root.requireViewById<EditText>(id).setText(text)

        // With nothing chosen, the service type is the first failing check.
        tapNext()
        assertEquals("서비스 유형을 선택해주세요.", ShadowToast.getTextOfLatestToast())
        root.requireViewById<View>(R.id.private_type_button).performClick()
        // Choosing the other type of a pair takes the first one back.
        root.requireViewById<View>(R.id.company_type_button).performClick()
        // The private button is no longer selected, which shows the company choice took its place.
        assertEquals(false, root.requireViewById<View>(R.id.private_type_button).isSelected)
        tapNext()
        assertEquals("가입 유형을 선택해주세요.", ShadowToast.getTextOfLatestToast())
        root.requireViewById<View>(R.id.change_type_button).performClick()
        // Both types are chosen now, so the phone check runs next, and four digits fail it.
        root.requireViewById<EditText>(R.id.phone_input).setText("0101")
        tapNext()
        assertEquals("유효한 연락처가 아닙니다. 다시 입력해 주세요.", ShadowToast.getTextOfLatestToast())
        root.requireViewById<EditText>(R.id.phone_input).setText("010-1234-5678")
        // Only the terms box is ticked, which leaves the personal-information consent as the next
        // failing check.
        root.requireViewById<View>(R.id.agree_terms_checkbox).performClick()
        tapNext()
        assertEquals("개인정보 수집 및 이용동의를 선택해주세요.", ShadowToast.getTextOfLatestToast())
        root.requireViewById<View>(R.id.personal_info_checkbox).performClick()
        // Every check of this step now passes, so this tap moves the form on.
        tapNext()
        // A change of agent also shows the previous agent's part.
        assertEquals(View.VISIBLE, root.requireViewById<View>(R.id.confirm_layout).visibility)
        assertEquals(View.VISIBLE, root.requireViewById<View>(R.id.before_agent_layout).visibility)

        // The details: the business number is grouped as typed, then each check speaks in turn.
        listOf(R.id.email to "shop", R.id.ceo_reg_number to "800101-1234567", R.id.ceo_name to "홍길동",
            R.id.phone_number to "0212345678", R.id.fax_number to "0276543210").forEach { (id, text) -> type(id, text) }
        // The nine typed digits come back grouped 3-2-4, yet they still fail the ten-digit check
        // at preview.
        type(R.id.business_number, "123456789")
        assertEquals("123-45-6789", root.requireViewById<EditText>(R.id.business_number).text.toString())
        val preview = root.requireViewById<View>(R.id.preview_button)
        tap(preview)
        assertEquals("사업자 등록번호 10자리를 입력해주세요.", ShadowToast.getTextOfLatestToast())
        // Ten digits pass, so the email without a domain is the next failure.
        type(R.id.business_number, "1234567890")
        tap(preview)
        assertEquals("유효한 이메일이 아닙니다.", ShadowToast.getTextOfLatestToast())
        type(R.id.email, "shop@new.kr")
        tap(preview)
        assertEquals("자동이체 신청정보를 입력해주세요.", ShadowToast.getTextOfLatestToast())
        // A four-digit account number fills the transfer fields but fails the account check that
        // follows.
        listOf(R.id.company_name to "몽키상사", R.id.account_number to "1234", R.id.bank_name to "국민은행",
            R.id.birth_date to "800101").forEach { (id, text) -> type(id, text) }
        tap(preview)
        assertEquals("유효한 계좌번호가 아닙니다. 다시 입력해 주세요.", ShadowToast.getTextOfLatestToast())
        type(R.id.account_number, "123456789")
        tap(preview)
        assertEquals("금융거래정보의 제공을 동의해주세요.", ShadowToast.getTextOfLatestToast())
        root.requireViewById<View>(R.id.agree_checkbox).performClick()
        tap(preview)
        // No handwritten name or signature is given, so preview stops at this last check.
        assertEquals("신청인을 클릭하여 자필 성함/서명을 해주세요.", ShadowToast.getTextOfLatestToast())
    }
}
