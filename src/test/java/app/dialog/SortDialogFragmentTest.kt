/*
 * Drives the consultation screen end to end against a local stub server. It saves two favourites
 * through the input dialog, opens the favourites list and then the sort dialog, and checks that
 * moving the second row above the first and saving reverses the order the list shows. Each step
 * uses the server rule's waitFor to wait for the view or server state it depends on before the
 * next step runs. The starting order is read from the list rather than assumed, so the test holds
 * whichever order the server returns.
 */
package app.dialog

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preset.PresetMessageDialogFragment
import start.firstOf
import start.openedConsultation
import start.pressMenuEntry
import start.shownDialog
import start.shownTexts
import stubs.server.LocalServerRule
import java.time.Duration

/** Job 23, the favourites' order: from the favourites list, two favourites swapped in the sort dialog come back in the new order. */
@RunWith(RobolectricTestRunner::class)
class SortDialogFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    /**
     * Measures and lays out the list inside waitFor until it has exactly the given number of
     * children. getChildAt only sees rows that have been laid out, so reading titles before this
     * could find none or only some of them.
     */
    private fun laidOut(list: RecyclerView, rows: Int): RecyclerView {
        server.waitFor { list.measure(0, 0); list.layout(0, 0, 1000, 2000); list.childCount == rows }
        return list
    }

    @Test
    fun twoFavouritesSwappedComeBackInTheNewOrder() {
        val screen = openedConsultation(server)
        val menu = ButtonDialogFragment::class.java.simpleName
        // Each pass saves one favourite. Menu entry 0 opens the input dialog, the title is typed
        // and confirmed, and the main looper is advanced 300 ms. The loop then waits until the
        // server's preset list for index 1 contains the title, so the second save starts only
        // after the first is stored.
        for (title in listOf("첫 상담", "둘째 상담")) {
            screen.findViewById<View>(R.id.tv_btn_pick).performClick()
            pressMenuEntry(server, screen, menu, 0)
            val input = shownDialog(server, screen, InputDialogFragment::class.java)
            firstOf(input.requireView(), EditText::class.java)!!.setText(title)
            input.requireView().findViewById<View>(R.id.btnOK).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            server.waitFor { server.post("preset/mobile/list", "BMC_m_idx" to "1").contains(title) }
        }
        screen.findViewById<View>(R.id.tv_btn_pick).performClick()
        pressMenuEntry(server, screen, menu, 2)
        val favourites = shownDialog(server, screen, PresetMessageDialogFragment::class.java).requireView()
        // These are lambdas so that each call looks up and lays out the list again. After the sort
        // is saved the list is rebound, and a child view captured earlier could show stale text.
        val rows = { laidOut(favourites.findViewById<View>(R.id.progressBox1).findViewById(R.id.rcvRenewalLoadList), 2) }
        val first = { shownTexts(rows().getChildAt(0)) }
        // With two rows and two titles, if row 0 holds the first title the order is first then
        // second; otherwise it is the reverse. before[1] is the title that should move to the top
        // after the swap.
        val before = if (first().contains("첫 상담")) listOf("첫 상담", "둘째 상담") else listOf("둘째 상담", "첫 상담")

        favourites.findViewById<TextView>(R.id.touchText2).performClick()
        val sort = shownDialog(server, screen, SortDialogFragment::class.java).requireView()
        val list = sort.findViewById<RecyclerView>(R.id.recycler_view)
        laidOut(list, 2)
        // The sort dialog must open in the same order that the favourites list shows.
        assertEquals(before, (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() })
        // The drag of the second row's handle above the first.
        (list.adapter as ItemSwipeCallback.MoveListener).onItemMoved(1, 0)
        // Saving sends the new order. The wait then polls until the favourites list's first row
        // shows the title that was second.
        sort.findViewById<View>(R.id.btn_save).performClick()
        server.waitFor { first().contains(before[1]) }
        // For example, with before = [A, B], the swap must leave B in row 0 and A in row 1.
        assertEquals(listOf(true, true), listOf(first().contains(before[1]), shownTexts(rows().getChildAt(1)).contains(before[0])))
    }
}
