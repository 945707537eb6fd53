package guide.print

import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import app.guide.component.GuideDetailActions
import app.R
import app.dialog.ImagePopupFragment
import app.dialog.PrintFragment
import guide.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareTotal
import start.fromHome
import stubs.server.LocalServerRule

/** The print-help guide of the print menus: categories and contents from the local server, a content's image printed. */
@RunWith(RobolectricTestRunner::class)
class GuidePrintDialogTest {
    @get:Rule
    val local = LocalServerRule()

    @Test
    fun theCompareScreensPrintMenuOpensThePrintManualAndItsContentPrints() {
        // A new shop logs in and opens the fee comparison from the home menu (paid, set by the test
        // alone); its print button opens the print menu, whose manual button opens this guide.
        val activity = fromHome(local, ActCompareTotal::class.java, R.id.main_button6, 0)
        activity.findViewById<View>(R.id.act_compare_print).performClick()
        local.waitFor { activity.supportFragmentManager.findFragmentByTag(PrintFragment::class.java.simpleName)?.view != null }
        val menu = activity.supportFragmentManager.findFragmentByTag(PrintFragment::class.java.simpleName)!!
        menu.requireView().findViewById<View>(R.id.btnManual).performClick()
        local.waitFor { menu.childFragmentManager.findFragmentByTag(GuidePrintDialogFragment::class.java.name)?.view != null }
        val guide = menu.childFragmentManager.findFragmentByTag(GuidePrintDialogFragment::class.java.name)!!.requireView()
        local.waitFor { "같은 와이파이에 연결하세요." in ComposeScreen.texts(guide) }
        // The first category's only content is shown open.
        assertTrue(ComposeScreen.texts(guide).containsAll(listOf("출력 메뉴얼", "프린터", "PC 출력", "출력하기")))

        // Another category shows its own content.
        ComposeScreen.click(guide, "PC 출력")
        local.waitFor { "내 정보에서 계정을 등록하세요." in ComposeScreen.texts(guide) }
        assertTrue("같은 와이파이에 연결하세요." !in ComposeScreen.texts(guide))

        // Print hands the open content's image to the image dialog of the print menu.
        ComposeScreen.click(guide, "출력하기")
        val tag = ImagePopupFragment::class.java.simpleName
        local.waitFor { menu.childFragmentManager.findFragmentByTag(tag) != null }
        val image = menu.childFragmentManager.findFragmentByTag(tag)!!
        assertEquals(listOf(local.server.baseUrl() + "img/print_help_2.png"), image.requireArguments().getStringArray("_P_IMG")!!.toList())
    }

    @Test
    fun anOpenContentWithALinkShowsItsTextOnce() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val screen = ComposeView(activity).apply {
            setContent { GuideDetailActions.render("프린터 연결", "", "설명서: https://example.com/print", { _, _ -> }, {}, {}) }
        }
        activity.setContentView(screen)
        assertEquals(listOf("설명서: https://example.com/print"), ComposeScreen.texts(screen).filter { "example.com" in it })
    }
}
