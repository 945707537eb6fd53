package quaderio

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.data.DiscountDataItem
import app.data.EtcDataItem
import app.model.PhonePlan
import app.model.PlanDetail
import app.model.PlanKind
import app.telecom.Carrier
import app.util.ViewCapture
import com.itextpdf.text.pdf.PdfReader
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The joined products' guide, one of the new print pages: the plan with its add-ons and discounts, captured as a PDF page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JoinProductsGuideTest {
    @Test
    fun thePageShowsThePlanItsAddOnsAndDiscountsAndPrintsOnOnePage() {
        val plan = PhonePlan().apply {
            setCarrier(Carrier.KT)
            setPlanType(PlanKind.NONE)
            setPlan(PlanDetail().apply {
                setPlanName("5G 슬림")
                setTotalFee(55000)
            })
        }
        val page = QuadeRioFragment.newInstance(plan, null,
            arrayListOf(EtcDataItem("컬러링", "1,100원", "월정액")),
            arrayListOf(DiscountDataItem("선택약정", listOf("요금 25% 할인"))))
        page.setItemCount(2)
        page.setTotalCount(3)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val root = page.requireView()
        fun text(id: Int) = root.findViewById<TextView>(id)!!.text.toString()

        assertEquals("가입상품 안내서", text(R.id.value_eight))
        assertEquals("2 / 3", text(R.id.value_seven))
        assertTrue(text(R.id.quade_rio_price), text(R.id.quade_rio_price).endsWith("원"))
        assertEquals("컬러링", text(R.id.join_etc_title))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.quade_rio_etc_section)!!.visibility)
        assertEquals("요금 25% 할인", text(R.id.join_notice_content))

        val files = ArrayList<File?>()
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1520, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1520)
        ViewCapture(activity, "newprint").setMode(ViewCapture.SaveMode.MODE_PDF).apply {
            setCallback { files.addAll(it) }
            capture(root, true, false, null)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, PdfReader(files.single()!!.absolutePath).numberOfPages)
    }
}
