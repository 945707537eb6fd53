package app.core.monkeysphone.ui.screen.detailmobile

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.telecom.Carrier
import app.util.PrefUtil
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServerRule

/** Job 13: the phone consultation opens from the main menu's carrier choice, as MainClickListener starts it. */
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

    @Test
    fun opensConsultation() {
        val idx = Regex("\"m_idx\":\"?(\\d+)").find(server.post("member/join", "m_id" to "shop@a.kr", "m_pass" to "x"))!!.groupValues[1]
        PrefUtil.saveLoginData(RuntimeEnvironment.getApplication(), idx)
        val intent = Intent(RuntimeEnvironment.getApplication(), MobileDetailActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("telecom", Carrier.SKT)
            .putExtra("subTelecom", null as Carrier?)
        val screen = Robolectric.buildActivity(MobileDetailActivity::class.java, intent).setup().get()
        server.waitFor { false }
        shadowOf(Looper.getMainLooper()).idle()
        println("consultation: " + texts(screen.window.decorView.rootView))
        fun dump(v: View, d: Int) {
            val name = try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" }
            println("  ".repeat(d) + v.javaClass.simpleName + " " + name + " vis=" + v.visibility + (if (v is TextView) " '" + v.text + "'" else ""))
            if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), d + 1)
        }
        dump(screen.window.decorView, 0)
    }
}
