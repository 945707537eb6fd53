package Wc

import android.view.View
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.talrevan.TalreVanFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeActivity
import start.fromHome
import start.shownTexts
import stubs.server.LocalServerRule
import stubs.server.subsidyHistoryAroundToday
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The detail settings of the support-price changes' criteria page: carriers picked on chips narrow its changes; with no days it asks for them. */
@RunWith(RobolectricTestRunner::class)
class MidaNoDetailDialogTest {
    @get:Rule
    val local = LocalServerRule(subsidyHistoryAroundToday())

    private fun MidaNoDetailDialog.click(id: Int) {
        ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS)
        requireView().findViewById<View>(id)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theCriteriaPagesDetailSettingsNarrowItsChangesToTheChosenCarriers() {
        // The home menu's support-price changes (paid, set by the test alone), its criteria page,
        // the detail settings.
        val activity = fromHome(local, MidaNoChangeActivity::class.java, R.id.main_button10)
        local.waitFor { activity.findViewById<View>(R.id.tv_mida_no_change_navigate_to_gijun) != null }
        activity.findViewById<View>(R.id.tv_mida_no_change_navigate_to_gijun)!!.performClick()
        local.waitFor { "총 2건" in shownTexts(activity.window.decorView) }
        val gijun = activity.supportFragmentManager.fragments.single { it is TalreVanFragment }
        fun settings(): MidaNoDetailDialog {
            activity.findViewById<View>(R.id.tv_talre_van_detail)!!.performClick()
            local.waitFor { gijun.childFragmentManager.findFragmentByTag(MidaNoDetailDialog::class.java.name)?.view != null }
            return gijun.childFragmentManager.findFragmentByTag(MidaNoDetailDialog::class.java.name) as MidaNoDetailDialog
        }

        // KT alone has no changes; SKT has both.
        settings().apply { click(R.id.tv_mida_no_tel_kt); click(R.id.tv_gongsi_detail_apply) }
        local.waitFor { "조회된 변동 내역이 없습니다." in shownTexts(activity.window.decorView) }
        settings().apply { click(R.id.tv_mida_no_tel_kt); click(R.id.tv_mida_no_tel_sk); click(R.id.tv_gongsi_detail_apply) }
        local.waitFor { "총 2건" in shownTexts(activity.window.decorView) }
        assertTrue(shownTexts(activity.window.decorView).contains("공시지원금 확인불가 ➞ 395,000원"))

        // Its days taken off, the settings ask for them and stay open.
        val noDays = settings().apply { click(R.id.tv_gongsi_detail_recent_one_year); click(R.id.tv_gongsi_detail_apply) }
        assertEquals("조회할 기간을 선택해주세요.", ShadowToast.getTextOfLatestToast())
        assertTrue(noDays.isAdded)
    }
}
