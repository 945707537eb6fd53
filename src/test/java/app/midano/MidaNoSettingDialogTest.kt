package app.midano

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.filter.MidaNoListState
import app.filter.MidaNoSelection
import app.filter.MidaNoTab
import app.filter.PriceSummaryState
import app.model.ProductBase
import app.setting.MidaNoState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The simple settings dialog: the carrier tab's chips hand their choice to the list when applied. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MidaNoSettingDialogTest {
    @Test
    fun chosenCarriersReachTheList() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        var result: Pair<MidaNoListState, String>? = null
        val dialog = MidaNoSettingDialog.newInstance(MidaNoState(tab = MidaNoTab.DATE))
        dialog.setListener(object : MidaNoSettingDialog.Listener {
            override fun onSelected(selection: MidaNoSelection?, select: Boolean, select2: Boolean) = Unit
            override fun onHistoryChosen(product: ProductBase) = Unit
            override fun onCallbackResult(list: MidaNoListState, label: String) {
                result = list to label
            }
            override fun onSummaryChanged(summary: PriceSummaryState, label: String) = Unit
        })
        dialog.show(activity.supportFragmentManager, "settings")
        shadowOf(Looper.getMainLooper()).idle()
        val view = dialog.requireDialog().window!!.decorView
        fun tap(id: Int) {
            view.findViewById<android.view.View>(id)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        tap(app.R.id.tv_mida_no_simple_tel_tab)
        tap(app.R.id.tv_mida_no_tel_kt)
        tap(app.R.id.tv_mida_no_tel_hlg)
        tap(app.R.id.note_text)

        assertEquals("KT, 헬로모바일(LG U+망)", result!!.second)
        assertEquals("2,12", result!!.first.toTelecomIdx())
    }
}
