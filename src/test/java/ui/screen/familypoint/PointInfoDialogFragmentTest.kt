/*
 * The test opens a consultation, picks its first device and taps the point row to open
 * PointInfoDialogFragment, whose content is Compose. Compose text is read and clicked through
 * ComposeScreen on the dialog's decor view, while the amount is typed on the View-based
 * NumberInputDialog. Scrolling goes through the list's semantics action, after which the applied
 * amount is checked on the consultation's row.
 */
package ui.screen.familypoint

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.R
import app.dialog.NumberInputDialog
import guide.ComposeScreen
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.openedConsultation
import start.pickFirstDevice
import start.settle
import start.shownDialog
import stubs.server.LocalServerRule

/** Job 21, KT's points: from the consultation's point row, the point park amount entered is applied to the consultation. */
@RunWith(RobolectricTestRunner::class)
class PointInfoDialogFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun thePointParkAmountEnteredIsAppliedOnTheConsultation() {
        val screen = openedConsultation(server, 1)
        pickFirstDevice(server, screen)
        val row = screen.findViewById<TextView>(2131299197)
        row.performClick()
        // shownDialog returns the dialog once shown; its decor view is the root that holds the
        // Compose content.
        val root = shownDialog(server, screen, PointInfoDialogFragment::class.java).requireDialog().window!!.decorView
        server.waitFor { ComposeScreen.texts(root).contains("포인트 파크") }
        ComposeScreen.click(root, "금액 입력")
        val pad = shownDialog(server, screen, NumberInputDialog::class.java).requireDialog().window!!.decorView
        // Each character of "10000" clicks the pad button named btn_ plus that digit, looked up by
        // name.
        for (d in "10000") pad.findViewById<TextView>(screen.resources.getIdentifier("btn_$d", "id", screen.packageName)).performClick()
        pad.findViewById<TextView>(R.id.btn_ok_num_pad).performClick()
        // Runs the pad's result through the main looper so the dialog recomposes with the amount.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ComposeScreen.texts(root).toString(), ComposeScreen.texts(root).contains("적용 금액 10,000원"))
        // The apply button is the list's last row, scrolled to as a user does.
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        // Collects every Compose root under the view tree, since the dialog's content may sit
        // below plain ViewGroups.
        fun roots(v: View): List<RootForTest> = if (v is RootForTest) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList()
        // The first node that offers ScrollToIndex is taken as the dialog's list.
        roots(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.config[SemanticsActions.ScrollToIndex].action!!.invoke(3)
        settle(500)
        ComposeScreen.click(root, "적용")
        settle(500)
        // The failure message shows the row's actual text.
        assertTrue(row.text.toString(), row.text.toString().contains("10,000"))
    }
}
