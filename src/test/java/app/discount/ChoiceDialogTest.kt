package app.discount

import android.app.AlertDialog
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.model.DeviceType
import app.telecom.FamilyDiscount
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The family bundle's year band: each band picked names a plan whose discount years read back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChoiceDialogTest {

    @Test
    fun eachBandPickedNamesAPlanThatReadsBackItsYears() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val years = ArrayList<Int>()
        for (band in 0 until 4) {
            val dialog = ChoiceDialog.FACTORY.create("온가족할인", true)
            dialog.setOptionListener { position, value ->
                assertEquals(band, position)
                years.add(FamilyDiscount.familyDiscountYears(value, DeviceType.PHONE5G, false, 0))
            }
            dialog.show(host.supportFragmentManager, ChoiceDialog::class.java.name)
            shadowOf(Looper.getMainLooper()).idle()
            val list = (dialog.dialog as AlertDialog).listView
            list.performItemClick(list.adapter.getView(band, null, list), band, band.toLong())
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf(10, 20, 30, 50), years)
    }
}
