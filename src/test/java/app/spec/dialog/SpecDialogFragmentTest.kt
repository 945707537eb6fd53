package app.spec.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.model.ItemDetail
import com.squareup.picasso.PicassoProvider
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec
import stubs.server.LocalServerRule
import java.time.Duration

/** Job 34: a compared device's detail button opens its spec sheet, loaded from the local server. */
@RunWith(RobolectricTestRunner::class)
class SpecDialogFragmentTest {
    @get:Rule
    val local = LocalServerRule()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theDetailButtonShowsTheDevicesSpecSheet() {
        Robolectric.buildContentProvider(PicassoProvider::class.java).create()
        // The device list's compare action hands the compare screen a device by its spec index.
        val intent = Intent(RuntimeEnvironment.getApplication(), ActCompareSpec::class.java)
            .putExtra("speccompare0", ItemDetail().apply { setId("3") })
        val screen = Robolectric.buildActivity(ActCompareSpec::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val slot = screen.groups[0]
        local.waitFor { slot.findViewById<TextView>(R.id.phone_name).text.isNotEmpty() }

        slot.findViewById<View>(R.id.cg_telecom).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<SpecDialogFragment>().single()
        local.waitFor { texts(dialog.requireView()).any { it.contains("배터리") } }
        val shown = texts(dialog.requireView())
        assertTrue(shown.contains("아이폰 15"))
        assertTrue(shown.any { it.contains("모델 : A3090") && it.contains("배터리 : 3349mAh") })
        assertEquals("아이폰 15", slot.findViewById<TextView>(R.id.phone_name).text.toString())
    }
}
