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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Sign-up form: the first step asks for each choice in turn, then opens the details step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ObvaviaSignupDialogTest {
    @Test
    fun firstStepChecksItsChoicesBeforeTheDetails() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val dialog = ObvaviaSignupDialog.newInstance()
        dialog.show(activity.supportFragmentManager, "signup")
        shadowOf(Looper.getMainLooper()).idle()
        val root = dialog.requireView()
        val next = root.requireViewById<View>(R.id.go_to_sign_up_button)
        fun tapNext() {
            // The button takes one tap per 600 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            next.performClick()
        }

        tapNext()
        assertEquals("서비스 유형을 선택해주세요.", ShadowToast.getTextOfLatestToast())
        root.requireViewById<View>(R.id.private_type_button).performClick()
        // Choosing the other type of a pair takes the first one back.
        root.requireViewById<View>(R.id.company_type_button).performClick()
        assertEquals(false, root.requireViewById<View>(R.id.private_type_button).isSelected)
        tapNext()
        assertEquals("가입 유형을 선택해주세요.", ShadowToast.getTextOfLatestToast())
        root.requireViewById<View>(R.id.change_type_button).performClick()
        root.requireViewById<EditText>(R.id.phone_input).setText("0101")
        tapNext()
        assertEquals("유효한 연락처가 아닙니다. 다시 입력해 주세요.", ShadowToast.getTextOfLatestToast())
        root.requireViewById<EditText>(R.id.phone_input).setText("010-1234-5678")
        root.requireViewById<View>(R.id.agree_terms_checkbox).performClick()
        tapNext()
        assertEquals("개인정보 수집 및 이용동의를 선택해주세요.", ShadowToast.getTextOfLatestToast())
        root.requireViewById<View>(R.id.personal_info_checkbox).performClick()
        tapNext()
        // A change of agent also shows the previous agent's part.
        assertEquals(View.VISIBLE, root.requireViewById<View>(R.id.confirm_layout).visibility)
        assertEquals(View.VISIBLE, root.requireViewById<View>(R.id.before_agent_layout).visibility)
    }
}
