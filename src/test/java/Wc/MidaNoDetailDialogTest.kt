package Wc

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.setting.MidaNoState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.talrevan.TalreVanFragment
import org.junit.Rule
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeActivity
import start.loggedInMain
import start.shownTexts
import stubs.server.LocalServerRule
import stubs.server.subsidyHistoryAroundToday
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The detail settings of the support-price changes' criteria page: carriers picked on chips narrow its changes; no days, no apply. */
@RunWith(RobolectricTestRunner::class)
class MidaNoDetailDialogTest {
    @get:Rule
    val local = LocalServerRule(subsidyHistoryAroundToday())

    private fun open(state: MidaNoState): Pair<MidaNoDetailDialog, () -> Pair<MidaNoState, Boolean>?> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var result: Pair<MidaNoState, Boolean>? = null
        val dialog = MidaNoDetailDialog.newInstance(state)
        dialog.setListener { chosen, recentOneYear -> result = chosen to recentOneYear }
        dialog.show(activity.supportFragmentManager, "detail")
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        return dialog to { result }
    }

    private fun MidaNoDetailDialog.click(id: Int) {
        ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS)
        requireView().findViewById<View>(id)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theCriteriaPagesDetailSettingsNarrowItsChangesToTheChosenCarriers() {
        // The home menu's support-price changes (paid, set by the test alone), its criteria page,
        // the detail settings.
        val main = loggedInMain(local)
        local.server.setPaidForTest("1", "2099-12-31")
        main.findViewById<View>(R.id.main_button10)!!.performClick()
        val activity = Robolectric.buildActivity(MidaNoChangeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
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
    }

    @Test
    fun applyWithoutDaysAsksForThem() {
        val (dialog, result) = open(MidaNoState())
        dialog.click(R.id.tv_gongsi_detail_apply)
        assertNull(result())
        assertEquals("조회할 기간을 선택해주세요.", ShadowToast.getTextOfLatestToast())
    }
}
