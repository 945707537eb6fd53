package app.garnevan

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.lifecycle.ViewModelProvider
import app.pelvevio.CaldeLixPlusDetailViewModel
import app.servicedetail.ServiceDetailDialogFragment
import guide.ComposeScreen
import org.robolectric.Shadows.shadowOf
import start.openedConsultation
import start.pickFirstDevice
import start.settle
import start.shownDialog
import stubs.server.LocalServerRule

/**
 * Job 17, care plus: from the consultation's care plus text, the service detail's pages and call
 * centre, the plans that fit the phone by category, and the one picked shown there.
 */
@RunWith(RobolectricTestRunner::class)
class CaldeLixPlusListTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun plansFitThePhone_categoriesSwitchTheList_andThePickedPlanIsShown() {
        val screen = openedConsultation(server)
        pickFirstDevice(server, screen)
        screen.findViewById<TextView>(R.id.binding_insurance_primary).performClick()
        val care = shownDialog(server, screen, CaldeLixPlusDialogFragment::class.java)
        val root = care.requireView()
        val list = root.findViewById<RecyclerView>(R.id.rv_calde_lix_plus)
        server.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        val chips = root.findViewById<ViewGroup>(R.id.ll_categories)
        assertEquals(listOf("케어플러스", "분실보장"), (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() })
        // Plan 12 is for phones 1 and 2: this phone is offered both care plus plans.
        assertEquals(2, list.adapter!!.itemCount)

        // The service detail: its pages come from the server's guide, its call item dials the call centre.
        ComposeScreen.click(root, "서비스 상세보기")
        val detail = { care.childFragmentManager.findFragmentByTag(ServiceDetailDialogFragment::class.java.name) as ServiceDetailDialogFragment? }
        server.waitFor { detail()?.view != null }
        val detailRoot = detail()!!.requireDialog().window!!.decorView
        val guide = ViewModelProvider(detail()!!)[CaldeLixPlusDetailViewModel::class.java]
        server.waitFor { ComposeScreen.texts(detailRoot).isNotEmpty() && guide.uiState.value.servicePage.isNotEmpty() }
        ComposeScreen.click(detailRoot, "서비스 혜택")
        server.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals("http://127.0.0.1:18080/web/careplus_service", shadowOf(screen).nextStartedActivity.dataString)
        ComposeScreen.click(detailRoot, "1566-4590")
        assertEquals("tel:15664590", shadowOf(screen).nextStartedActivity.dataString)

        chips.getChildAt(1).performClick()
        settle(500)
        assertEquals(1, list.adapter!!.itemCount)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 2000)
        list.getChildAt(0).performClick()
        server.waitFor { start.shownTexts(screen.findViewById(R.id.list_option_normal)).isNotEmpty() }
        // The plan stands among the consultation's insurance rows.
        assertEquals(listOf("삼성케어(분실형)_13", "8,900원", "유지\n고객직접 해지", "분실 시 동일 기종 보상", "삭제"), start.shownTexts(screen.findViewById(R.id.list_option_normal)))
    }

    /** The care plus picked for a Samsung phone stays when the phone is picked again. */
    @Test
    fun aPickedCarePlusStaysWhenThePhoneIsPickedAgain() {
        val screen = openedConsultation(server)
        pickFirstDevice(server, screen)
        screen.findViewById<TextView>(R.id.binding_insurance_primary).performClick()
        val list = shownDialog(server, screen, CaldeLixPlusDialogFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rv_calde_lix_plus)
        server.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 2000)
        list.getChildAt(0).performClick()
        server.waitFor { start.shownTexts(screen.findViewById(R.id.list_option_normal)).isNotEmpty() }
        // The device button takes one tap in 600 ms.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        pickFirstDevice(server, screen)
        assertEquals(listOf("삼성케어_11", "4,900원", "유지\n고객직접 해지", "제조사 보증 연장", "삭제"), start.shownTexts(screen.findViewById(R.id.list_option_normal)))
    }
}
