package Wc

import android.view.View
import app.R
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

/** The detail settings of the support-price changes' criteria page: opened on the last year, carriers picked on chips narrow its changes. */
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

        // The settings open on the last year: KT alone has no changes; SKT has both.
        val kt = settings().apply { click(R.id.tv_mida_no_tel_kt); click(R.id.tv_gongsi_detail_apply) }
        local.waitFor { !kt.isAdded && "총 0건" in shownTexts(gijun.requireView()) }
        assertTrue("조회된 변동 내역이 없습니다." in shownTexts(gijun.requireView()))
        settings().apply { click(R.id.tv_mida_no_tel_sk); click(R.id.tv_gongsi_detail_apply) }
        local.waitFor { "총 2건" in shownTexts(gijun.requireView()) }
        assertTrue(shownTexts(gijun.requireView()).contains("공시지원금 확인불가 ➞ 395,000원"))
    }
}
