package app.discount

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import app.R
import app.dialog.TelecomSelectDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.consultationWithBundle
import start.settle
import start.shownDialog
import start.shownTexts
import start.started
import stubs.server.LocalServerRule

/** Job 15, SKT's family discount from the consultation's bundle row: the year band picked names the bundle and its rate; the wired link offers to join it. */
@RunWith(RobolectricTestRunner::class)
class ChoiceDialogTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun theBandPickedSetsTheRate_andTheWiredLinkJoinsTheBundle() {
        val (screen, bundle) = consultationWithBundle(server, 0, 1)
        assertEquals("온가족할인", bundle)
        val row = screen.findViewById<TextView>(R.id.phoneplus_title)
        val choice = { screen.supportFragmentManager.fragments.firstOrNull { it is ChoiceDialog } as ChoiceDialog? }
        server.waitFor { choice()?.dialog != null }
        val bands = (choice()!!.dialog as AlertDialog).listView
        bands.performItemClick(bands.adapter.getView(3, null, bands), 3, 3)
        settle(500)
        // Thirty years and more: half of the plan's 97,900.
        assertEquals("온가족할인 (30년 이상) 50%", row.text.toString())
        assertTrue(shownTexts(screen.window.decorView).containsAll(listOf("-48,950원", "48,950원")))

        // With the bundle, the link to the wired consultation asks to join it first.
        screen.findViewById<View>(R.id.md_icon_image2).performClick()
        val link = shownDialog(server, screen, TelecomSelectDialog::class.java)
        assertTrue(link.requireView().findViewById<TextView>(R.id.message).text.startsWith("결합 정보가 확인됩니다."))
        link.requireView().findViewById<View>(R.id.confirm).performClick()
        val wired = started(server, screen)
        assertEquals("SK브로드밴드 유선상담", wired.findViewById<TextView>(R.id.fixedHeader).text.toString())
        assertTrue(wired.intent.getBooleanExtra("bConnect", false))
    }
}
