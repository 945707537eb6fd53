/*
 * Checks that the form picker fragment keeps its title across an activity recreation. The fragment
 * is added under a fixed tag to a plain AppCompatActivity with a bare Application, the activity is
 * recreated, and the restored fragment is found again by that tag and its title read.
 */
package form

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.model.PortRequest
import app.telecom.Carrier
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The form picker's list of the given forms under its title. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SelectionFragmentTest {
    @Test
    fun theListKeepsItsTitleWhenTheScreenIsRecreated() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val printData = PortRequest(Carrier.SKT, Carrier.KT, "홍길동", "01011112222", "01011112222", "1990-05-17")
        host.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SelectionFragment(intArrayOf(999998), "무선 상담 서식", printData), "forms").commitNow()
        // The fragment manager rebuilds the fragment on the new activity, so its title must come
        // back without the constructor arguments being passed again.
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val forms = host.get().supportFragmentManager.findFragmentByTag("forms")!!
        // The restored fragment's title view must show the same title it was given.
        assertEquals("무선 상담 서식", forms.requireView().findViewById<TextView>(R.id.tv_form_list_title).text.toString())
    }
}
