package Wc

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.filter.MidaNoSelection
import app.setting.MidaNoState
import calendar.DateRange
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The detail settings of the support-price change list: carriers picked on chips, applied with the days. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MidaNoDetailDialogTest {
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
    fun chosenCarriersAreHandedOnWithTheDays() {
        val days = MidaNoSelection(DateRange(2024, 1, 1), DateRange(2024, 1, 31))
        val (dialog, result) = open(MidaNoState(date = days))
        dialog.click(R.id.tv_mida_no_tel_sk)
        dialog.click(R.id.tv_mida_no_tel_lg)
        dialog.click(R.id.tv_gongsi_detail_apply)

        val (state, recentOneYear) = result()!!
        assertEquals("1,3", state.telecom.toTelecomIdx())
        assertEquals(days, state.date)
        assertFalse(recentOneYear)
    }

    @Test
    fun applyWithoutDaysAsksForThem() {
        val (dialog, result) = open(MidaNoState())
        dialog.click(R.id.tv_gongsi_detail_apply)
        assertNull(result())
        assertEquals("조회할 기간을 선택해주세요.", ShadowToast.getTextOfLatestToast())
    }
}
