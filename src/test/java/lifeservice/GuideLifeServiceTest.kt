package lifeservice

import android.content.Intent
import android.view.View
import app.R
import app.dialog.CouponListDialog
import app.installment.InstallmentSelectFragment
import guide.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareTotal
import stubs.server.LocalServerRule

/**
 * The life-service guide, opened from the life-service plan picker's info icon: the service's
 * categories and contents from the local server, a content's image shown.
 */
@RunWith(RobolectricTestRunner::class)
class GuideLifeServiceTest {
    @get:Rule
    val local = LocalServerRule()

    @Test
    fun thePickersInfoIconShowsTheServicesGuideAndAContentsImage() {
        // The picker as the consultation screen builds it for a non-KT carrier, on a Hilt screen
        // (the consultation screen does not start under test yet).
        val activity = Robolectric.buildActivity(ActCompareTotal::class.java,
            Intent(RuntimeEnvironment.getApplication(), ActCompareTotal::class.java)).setup().get()
        InstallmentSelectFragment.InstallmentSelectBuilder(0).build().show(activity.supportFragmentManager, "대명")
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
        val popupTag = CouponListDialog::class.java.simpleName
        local.waitFor { dialog.childFragmentManager.findFragmentByTag(popupTag) != null }
        val popup = dialog.childFragmentManager.findFragmentByTag(popupTag)!!.requireArguments()
        assertEquals("해지 신청 방법", popup.getString("_P_TITLE"))
        assertEquals(listOf(local.server.baseUrl() + "img/life_guide_3.png"), popup.getStringArray("_P_IMG")!!.toList())
    }
}
