package lifeservice

import android.view.View
import app.R
import app.dialog.ImagePopupFragment
import guide.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.openedConsultation
import stubs.server.LocalServerRule

/**
 * The life-service guide, opened from the consultation's life-service picker's info icon: the service's
 * categories and contents from the local server, a content's image shown.
 */
@RunWith(RobolectricTestRunner::class)
class GuideLifeServiceTest {
    @get:Rule
    val local = LocalServerRule()

    @Test
    fun thePickersInfoIconShowsTheServicesGuideAndAContentsImage() {
        // A new shop opens an LG consultation from the home menu; its life-service row opens the
        // picker, whose info icon opens the guide.
        val activity = openedConsultation(local, 2)
        activity.findViewById<View>(core.monkeysphone.R.id.card_more_title).performClick()
        local.waitFor { activity.supportFragmentManager.findFragmentByTag("대명")?.view != null }
        activity.supportFragmentManager.findFragmentByTag("대명")!!.requireView().findViewById<View>(R.id.info).performClick()
        val tag = GuideLifeServiceDialogFragment::class.java.name
        local.waitFor { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag(tag)!!
        val guide = dialog.requireView()
        local.waitFor { "본인 확인 서류 필요" in ComposeScreen.texts(guide) }
        assertTrue(ComposeScreen.texts(guide).containsAll(listOf("대명U라이프", "명의", "해지")))

        // Of a category's several contents none is open until one is tapped.
        ComposeScreen.click(guide, "해지")
        local.waitFor { "해지 신청 방법" in ComposeScreen.texts(guide) }
        assertTrue(ComposeScreen.texts(guide).containsAll(listOf("해지 환급 안내", "해지 신청 방법")))
        assertTrue("고객센터로 신청" !in ComposeScreen.texts(guide))
        ComposeScreen.click(guide, "해지 신청 방법")
        local.waitFor { "고객센터로 신청" in ComposeScreen.texts(guide) }

        // Print shows the open content's image under its title.
        ComposeScreen.click(guide, "출력하기")
        val popupTag = ImagePopupFragment::class.java.simpleName
        local.waitFor { dialog.childFragmentManager.findFragmentByTag(popupTag) != null }
        val popup = dialog.childFragmentManager.findFragmentByTag(popupTag)!!.requireArguments()
        assertEquals("해지 신청 방법", popup.getString("_P_TITLE"))
        assertEquals(listOf(local.server.baseUrl() + "img/life_guide_3.png"), popup.getStringArray("_P_IMG")!!.toList())
    }
}
