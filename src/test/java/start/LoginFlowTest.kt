package start

import android.widget.TextView
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.LocalServerRule

/** Log in: a new member logs in through LoginActivity's form and reaches the home screen with its account. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun aNewMemberLogsInToTheHomeScreen() {
        val main = loggedInMain(server)
        assertEquals(false, main.isFinishing)
        assertEquals("몽키폰", main.findViewById<TextView>(R.id.name_text).text.toString())
        assertEquals("shop@new.kr", main.findViewById<TextView>(R.id.mail_text).text.toString())
        // The pay check stays in force: the server answers unpaid.
        assertEquals("미인증 사용자입니다", main.findViewById<TextView>(R.id.pay_text).text.toString())
    }
}
