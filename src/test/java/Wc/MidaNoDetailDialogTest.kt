package Wc

import android.view.View
import androidx.fragment.app.Fragment
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.talrevan.TalreVanFragment
import app.model.UiState
import app.telecom.Carrier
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

/** The detail settings of the support-price changes' criteria page: opened on the last year, carriers picked on chips narrow its changes, each chip showing the choice its tap sets; reopened, they show the choices in force; '최근 1년' clears the days alone. */
@RunWith(RobolectricTestRunner::class)
class MidaNoDetailDialogTest {
    @get:Rule
    val local = LocalServerRule(subsidyHistoryAroundToday())

    private fun MidaNoDetailDialog.click(id: Int) {
        ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS)
        requireView().findViewById<View>(id)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The home menu's support-price changes (paid, set by the test alone), its criteria page. */
    private fun criteriaPage(): Fragment {
        val activity = fromHome(local, MidaNoChangeActivity::class.java, R.id.main_button10)
        local.waitFor { activity.findViewById<View>(R.id.tv_mida_no_change_navigate_to_gijun) != null }
        activity.findViewById<View>(R.id.tv_mida_no_change_navigate_to_gijun)!!.performClick()
        local.waitFor { "총 2건" in shownTexts(activity.window.decorView) }
        return activity.supportFragmentManager.fragments.single { it is TalreVanFragment }
    }

    /** The criteria page's detail settings. */
    private fun Fragment.settings(): MidaNoDetailDialog {
        requireActivity().findViewById<View>(R.id.tv_talre_van_detail)!!.performClick()
        local.waitFor { childFragmentManager.findFragmentByTag(MidaNoDetailDialog::class.java.name)?.view != null }
        return childFragmentManager.findFragmentByTag(MidaNoDetailDialog::class.java.name) as MidaNoDetailDialog
    }

    @Test
    fun theCriteriaPagesDetailSettingsNarrowItsChangesToTheChosenCarriers() {
        val gijun = criteriaPage()
        fun settings() = gijun.settings()

        // The settings open on the last year: KT alone has no changes; SKT has both.
        // A tapped chip shows the choice it sets, and the lone KT tapped again stays chosen.
        val kt = settings().apply {
            click(R.id.tv_mida_no_tel_kt)
            assertTrue(requireView().findViewById<View>(R.id.tv_mida_no_tel_kt).isSelected)
            click(R.id.tv_mida_no_tel_kt); click(R.id.tv_gongsi_detail_apply)
        }
        local.waitFor { !kt.isAdded && "총 0건" in shownTexts(gijun.requireView()) }
        assertTrue("조회된 변동 내역이 없습니다." in shownTexts(gijun.requireView()))
        settings().apply { click(R.id.tv_mida_no_tel_sk); click(R.id.tv_gongsi_detail_apply) }
        local.waitFor { "총 2건" in shownTexts(gijun.requireView()) }
        assertTrue(shownTexts(gijun.requireView()).contains("공시지원금 확인불가 ➞ 395,000원"))

        // Opened again, they show the carriers and change kinds in force (SKT and KT, then with the
        // rise picked), and applied as they stand they give the same change: SKT's rise of today.
        settings().apply {
            click(R.id.tv_gongsi_up)
            assertTrue(requireView().findViewById<View>(R.id.tv_gongsi_up).isSelected)
            click(R.id.tv_gongsi_detail_apply)
        }
        local.waitFor { "총 1건" in shownTexts(gijun.requireView()) }
        val again = settings()
        fun chip(id: Int) = again.requireView().findViewById<View>(id)!!
        val chips = listOf(R.id.tv_mida_no_tel_sk, R.id.tv_mida_no_tel_kt, R.id.tv_mida_no_tel_lg, R.id.tv_gongsi_up, R.id.tv_gongsi_down)
        assertEquals(listOf(true, true, false, true, false), chips.map { chip(it).isSelected })
        assertTrue(chip(R.id.tv_mida_no_tel_all).isShown && chip(R.id.tv_mida_no_gongsi_change_all).isShown)
        again.click(R.id.tv_gongsi_detail_apply)
        local.waitFor { !again.isAdded && "총 1건" in shownTexts(gijun.requireView()) }
        assertTrue(shownTexts(gijun.requireView()).containsAll(listOf("공시지원금 395,000원 ➞ 445,000원",
            "상세설정 | 날짜 (최근 1년), 통신사 (SKT, KT), 단말기 (전체), 변동사항 (지원금상승)")))
    }

    @Test
    fun theLastYearChipClearsTheDaysAlone() {
        val settings = criteriaPage().settings()
        // SKT picked and a start day set (as the day picker sets it), then '최근 1년' tapped.
        settings.click(R.id.tv_mida_no_tel_sk)
        settings.viewModel.onRangeSelected(2025, 1, 2, 4)
        settings.click(R.id.tv_gongsi_detail_recent_one_year)
        val chosen = (settings.viewModel.state.value as UiState.Success).data
        assertEquals(null, chosen.date)
        assertEquals(listOf(Carrier.SKT), chosen.telecom.chosen.map { it.carrier })
        assertTrue(settings.requireView().findViewById<View>(R.id.tv_mida_no_tel_sk).isSelected)
    }
}
