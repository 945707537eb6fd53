package app.ui.presetlist

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.booking.BookingSummary
import app.model.AgreementType
import app.model.BenefitType
import app.model.MobileItem
import app.model.PlanKind
import app.model.PriceType
import app.model.SelectedPlan
import app.model.SubscriptionType
import app.telecom.Carrier
import app.util.FormDataWriter
import app.util.MessageDialog
import app.util.PrefUtil
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity
import preset.PresetMessageDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.LocalServerRule

/** Job 23, favourites: a consultation kept as a favourite, listed and opened again, or overwritten by a later one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PresetOverwriteListDialogFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    /** The record the consultation screen builds (createRequestData's slots) for one phone. */
    private fun consultation(phone: String) = MobileItem(
        "7", "", "", "", Carrier.SKT, null, phone, "1", 0, 24, 24, BenefitType.NONE,
        0, 0, "", "", "", "", "", BookingSummary(), BookingSummary(), BookingSummary(), ArrayList(),
        "5GX 프라임", "", "", PriceType.PRICE, 0, 0, "", 0, "", "", PriceType.PRICE, 0, 0, 0, 0, "", "",
        0, false, "", false, 0, 1155000, 0, SubscriptionType.MNP, PlanKind.NONE, "", false, "", "", false,
        "", 0, false, arrayOf(), arrayOf(), intArrayOf(), booleanArrayOf(), "", "", "", "", "", "", "",
        true, false, AgreementType.GONGSI, false, ArrayList(), 0, ArrayList(), 0, arrayOf<SelectedPlan>(),
        false, null, "", "", arrayOf(), 0, "", "", "", "", "", "", "", "", false, "", "", 0, false, "",
    )

    private fun texts(view: View, into: MutableList<String> = mutableListOf()): MutableList<String> {
        if (view is TextView) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    /** A host with the member's favourite registered as the favourites menu's first entry saves it, under the title typed in. */
    private fun hostWithFavourite(): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        PrefUtil.saveLoginData(activity, "7")
        val favourite = consultation("갤럭시 S24").apply { code = "S24 번호이동" }
        var saved = false
        FormDataWriter.saveForm(activity, true, true, favourite, "", "", null) { _, _ -> saved = true }
        server.waitFor { saved }
        return activity
    }

    @Test
    fun theFavouritesListOpensTheSavedConsultation() {
        val activity = hostWithFavourite()
        // As the favourites menu's third entry (and the main menu) opens it.
        val dialog = PresetMessageDialogFragment()
        dialog.show(activity.supportFragmentManager, PresetMessageDialogFragment::class.java.simpleName)
        shadowOf(Looper.getMainLooper()).idle()
        val mobile = dialog.requireDialog().window!!.decorView.requireViewById<View>(R.id.progressBox1)
        val list = mobile.requireViewById<RecyclerView>(R.id.rcvRenewalLoadList)
        server.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertTrue(texts(list.getChildAt(0)).any { it.contains("S24 번호이동") })

        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MessageDialog).findViewById<View>(2131296380)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity!!
        assertEquals(MobileDetailActivity::class.java.name, started.component!!.className)
        assertTrue(started.getStringExtra("presetIdx")!!.isNotEmpty())
    }

    @Test
    fun aFavouriteIsListedAndOverwrittenWithTheCurrentConsultation() {
        val activity = hostWithFavourite()

        val dialog = PresetOverwriteListDialogFragment.newInstance(
            PresetOverwriteListDialogFragment.MobileMode.MODE_MOBILE, consultation("갤럭시 Z 플립6"))
        dialog.show(activity.supportFragmentManager, PresetOverwriteListDialogFragment::class.java.simpleName)
        shadowOf(Looper.getMainLooper()).idle()
        val list = dialog.requireDialog().window!!.decorView.requireViewById<View>(R.id.progressBox1)
            .requireViewById<RecyclerView>(R.id.rcvRenewalLoadList)
        server.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertTrue(texts(list.getChildAt(0)).toString(), texts(list.getChildAt(0)).any { it.contains("S24 번호이동") })

        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MessageDialog).findViewById<View>(2131296380)!!.performClick()
        val before = server.post("preset/mobile/list", "BMC_m_idx" to "7")
        server.waitFor { server.post("preset/mobile/list", "BMC_m_idx" to "7") != before }
        val after = server.post("preset/mobile/list", "BMC_m_idx" to "7")
        assertTrue(after, after.contains("갤럭시 Z 플립6") && !after.contains("갤럭시 S24"))
    }
}
