package app.core.monkeysphone.ui.screen.detailmobile

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.telecom.Carrier
import app.util.PrefUtil
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServerRule

/** The phone consultation, opened from the main menu's carrier choice as MainClickListener starts it. */
@RunWith(RobolectricTestRunner::class)
class MobileDetailActivityTest {
    @get:Rule
    val server = LocalServerRule()

    private fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return into
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    /** A new member logs in and picks SKT on the main menu. */
    private fun open(): MobileDetailActivity {
        val idx = Regex("\"m_idx\":\"?(\\d+)").find(server.post("member/join", "m_id" to "shop@a.kr", "m_pass" to "x"))!!.groupValues[1]
        PrefUtil.saveLoginData(RuntimeEnvironment.getApplication(), idx)
        val intent = Intent(RuntimeEnvironment.getApplication(), MobileDetailActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("telecom", Carrier.SKT)
            .putExtra("subTelecom", null as Carrier?)
        val screen = Robolectric.buildActivity(MobileDetailActivity::class.java, intent).setup().get()
        settle()
        return screen
    }

    /** Lets the screen's requests answer. */
    private fun settle() {
        val end = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    private fun dialog(screen: MobileDetailActivity, name: String): DialogFragment? =
        screen.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == name } as DialogFragment?

    /** Clicks the first row of the dialog's list once it has loaded. */
    private fun pickFirst(screen: MobileDetailActivity, name: String) {
        server.waitFor { dialog(screen, name) != null }
        val list = { (dialog(screen, name)!!.requireView() as View).let { find(it) } }
        server.waitFor { (list()?.childCount ?: 0) > 0 }
        list()!!.getChildAt(0).performClick()
        settle()
    }

    private fun find(v: View): RecyclerView? = if (v is RecyclerView) v else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null

    @Test
    fun opensConsultation() {
        val screen = open()
        val shown = texts(screen.window.decorView)
        println("consultation: $shown")
        assertTrue(shown.contains("선택약정"))
        assertTrue(shown.contains("24개월"))
    }

    @Test
    fun pickDeviceAndPlan() {
        val screen = open()
        screen.findViewById<View>(2131296577).performClick()
        pickFirst(screen, "ValvoriaFragment")
        println("after device: " + texts(screen.window.decorView))
        println("fragments: " + screen.supportFragmentManager.fragments.map { it.javaClass.simpleName })
        pickFirst(screen, "DalmelinFragment")
        println("after plan: " + texts(screen.window.decorView))
    }
}
