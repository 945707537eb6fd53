/*
 * Opens the spec comparison from the home menu's compare button and fills the first two slots, one
 * device each, through the device picker. It then compares the name, OS and spec texts of the two
 * slots. pick opens the picker from the slot's name and lays its list out so the row exists. It
 * taps that row and waits until the slot's name fills. The third slot is never picked and must
 * show no name.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.valvoria.event.ValvoriaFragment
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.fromHome
import stubs.server.LocalServerRule
import java.time.Duration

/** Job 30: the spec comparison, opened from the home screen's compare menu, puts two devices side by side. */
@RunWith(RobolectricTestRunner::class)
class CompareSpecTest {
    @get:Rule
    val local = LocalServerRule()

    @Test
    fun twoPickedDevicesAreComparedSideBySide() {
        // The home screen's compare menu, its spec comparison.
        val screen = fromHome(local, ActCompareSpec::class.java, app.R.id.main_button6, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        fun pick(slot: Int, row: Int) {
            screen.groups[slot].findViewById<View>(R.id.phone_name).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val picker = screen.supportFragmentManager.findFragmentByTag(ValvoriaFragment::class.java.simpleName) as ValvoriaFragment
            val list = picker.requireView().findViewById<RecyclerView>(R.id.rv_valvoria)
            // Waits for more items than the row index, so getChildAt(row) has a view after layout.
            local.waitFor { (list.adapter?.itemCount ?: 0) > row }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            list.layout(0, 0, 1080, 4000)
            list.getChildAt(row).performClick()
            local.waitFor { screen.groups[slot].findViewById<TextView>(R.id.phone_name).text.isNotEmpty() }
        }
        pick(0, 0)
        pick(1, 1)

        fun shown(slot: Int, id: Int) = screen.groups[slot].findViewById<TextView>(id).text.toString()
        assertEquals(listOf("갤럭시 S24", "갤럭시 A15"), listOf(shown(0, R.id.phone_name), shown(1, R.id.phone_name)))
        // The OS field holds the model, release date and OS on three lines.
        assertEquals("SM-S921N\n출시일 : 2024-01-31\nOS : Android 14", shown(0, R.id.phone_os))
        // Row by row: battery, RAM and storage of each.
        assertEquals(listOf("4000mAh", "5000mAh"), listOf(shown(0, R.id.spec_info_address), shown(1, R.id.spec_info_address)))
        assertEquals(listOf("8GB", "4GB"), listOf(shown(0, R.id.spec_info_unique_mark), shown(1, R.id.spec_info_unique_mark)))
        assertEquals(listOf("256GB", "128GB"), listOf(shown(0, R.id.spec_info_photo1), shown(1, R.id.spec_info_photo1)))
        // Slot 2 was never picked, so its name stays empty.
        assertEquals("", shown(2, R.id.phone_name))
    }
}
