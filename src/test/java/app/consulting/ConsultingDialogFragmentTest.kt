package app.consulting

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.model.AgreementType
import app.model.BenefitType
import app.booking.BookingSummary
import app.model.MobileItem
import app.model.PlanKind
import app.model.PriceType
import app.model.SelectedPlan
import app.model.SubscriptionType
import app.renewal.RenewalListFragment
import app.telecom.Carrier
import app.util.MessageDialog
import app.util.PrefUtil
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

/** Job 23: the consultation saved under the customer's name, listed, and overwritten with a later one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConsultingDialogFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    /** The record the consultation screen builds for a new SKT consultation of one phone (createRequestData's slots). */
    private fun consultation(member: String, phone: String) = MobileItem(
        member, "", "", "", Carrier.SKT, null, phone, "1", 0, 24, 24, BenefitType.NONE,
        0, 0, "", "", "", "", "", BookingSummary(), BookingSummary(), BookingSummary(), ArrayList(),
        "5GX 프라임", "", "", PriceType.PRICE, 0, 0, "", 0, "", "", PriceType.PRICE, 0, 0, 0, 0, "", "",
        0, false, "", false, 0, 1155000, 0, SubscriptionType.MNP, PlanKind.NONE, "", false, "", "", false,
        "", 0, false, arrayOf(), arrayOf(), intArrayOf(), booleanArrayOf(), "", "", "", "", "", "", "",
        true, false, AgreementType.GONGSI, false, ArrayList(), 0, ArrayList(), 0, arrayOf<SelectedPlan>(),
        false, null, "", "", arrayOf(), 0, "", "", "", "", "", "", "", "", false, "", "", 0, false, "",
    )

    @Test
    fun aSavedConsultationIsListedAndOverwritten() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        PrefUtil.saveLoginData(activity, "7")
        // As the save menu's first entry opens it.
        val dialog = ConsultingDialogFragment.ConsultingFragmentBuilder(consultation("7", "갤럭시 S24")).build()
        dialog.show(activity.supportFragmentManager, ConsultingDialogFragment::class.java.name)
        shadowOf(Looper.getMainLooper()).idle()
        val root = dialog.requireDialog().window!!.decorView
        root.requireViewById<EditText>(R.id.text_input_name).setText("김고객")
        root.requireViewById<EditText>(R.id.text_input_phone).setText("01012345678")
        root.requireViewById<android.view.View>(R.id.btn_save).performClick()
        server.waitFor { !dialog.isAdded }
        assertTrue(!dialog.isAdded)
        val saved = server.post("consult/mobile/list", "m_idx" to "7")
        assertTrue(saved, saved.contains("김고객") && saved.contains("갤럭시 S24"))

        // Later, with another phone on the screen, the overwrite list shows it and renews it.
        val renewal = RenewalListFragment.newInstance(RenewalListFragment.LoadMode.MODE_MOBILE, consultation("7", "갤럭시 Z 플립6"))
        renewal.show(activity.supportFragmentManager, RenewalListFragment::class.java.simpleName)
        shadowOf(Looper.getMainLooper()).idle()
        val renewalRoot = renewal.requireDialog().window!!.decorView
        val lists = mutableListOf<RecyclerView>()
        fun collect(view: android.view.View) {
            if (view is RecyclerView) lists += view
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        server.waitFor { lists.clear(); collect(renewalRoot); lists.any { (it.adapter?.itemCount ?: 0) > 0 } }
        val list = lists.first { (it.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val texts = mutableListOf<String>()
        fun text(view: android.view.View) {
            if (view is TextView) texts += view.text.toString()
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) text(view.getChildAt(i))
        }
        text(list.getChildAt(0))
        assertTrue(texts.toString(), texts.any { it.contains("김고객") })
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MessageDialog).findViewById<android.view.View>(2131296380)!!.performClick()
        server.waitFor { !renewal.isAdded }
        val renewed = server.post("consult/mobile/list", "m_idx" to "7")
        assertTrue(renewed, renewed.contains("김고객") && renewed.contains("갤럭시 Z 플립6") && !renewed.contains("갤럭시 S24"))
    }
}
