package app.core.monkeysphone.ui.screen.detailmobile

import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.plan.DalmelinFragment
import confirm.ConfirmDialog
import core.monkeysphone.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.loggedInMain
import start.shownTexts
import stubs.server.LocalServerRule

/** Jobs 14 and 16 on the phone consultation, opened from the home menu's wireless button. */
@RunWith(RobolectricTestRunner::class)
class MobileDetailPlanTest {
    @get:Rule
    val server = LocalServerRule()

    private fun settle() {
        val end = System.currentTimeMillis() + 1_500
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    /** A new shop (paid by the test alone) taps wireless and picks SKT. */
    private fun open(): MobileDetailActivity {
        val main = loggedInMain(server)
        server.server.setPaidForTest("1", "2099-12-31")
        main.findViewById<View>(R.id.main_button2).performClick()
        server.waitFor { main.supportFragmentManager.findFragmentByTag(ConfirmDialog::class.java.simpleName)?.view != null }
        val choices = main.supportFragmentManager.findFragmentByTag(ConfirmDialog::class.java.simpleName)!!.requireView() as ListView
        val skt = (0 until choices.adapter.count).first { choices.adapter.getItem(it) == "SKT" }
        choices.performItemClick(choices.adapter.getView(skt, null, choices), skt, 0)
        server.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(MobileDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle()
        return screen
    }

    private fun pickRow(screen: MobileDetailActivity, tag: String, row: Int = 0) {
        server.waitFor { screen.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        val root = screen.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
        val list = root.findViewById<RecyclerView>(R.id.product_list) ?: find(root)!!
        server.waitFor { (list.adapter?.itemCount ?: 0) > row }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 4000)
        println("DBG " + list.adapter!!.itemCount + " " + list.isAttachedToWindow + " " + list.visibility + " " + list.layoutManager + " " + list.measuredHeight + " " + list.width)
        println("ROWS " + (0 until list.childCount).map { shownTexts(list.getChildAt(it)) })
        list.getChildAt(row).performClick()
        settle()
    }

    private fun find(v: View): RecyclerView? = if (v is RecyclerView) v else if (v is android.view.ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null

    @Test
    fun aPlanPickedReprices() {
        val screen = open()
        screen.findViewById<View>(R.id.default_dalmelin_title).performClick()
        settle()
        println("TOAST " + ShadowToast.getTextOfLatestToast())
        screen.findViewById<View>(2131296577).performClick()
        settle()
        println("FRAGS " + screen.supportFragmentManager.fragments.map { it.javaClass.simpleName + ":" + it.tag })
        val devTag = screen.supportFragmentManager.fragments.last().tag!!
        pickRow(screen, devTag)
        val m = MobileDetailActivity.getDetail(screen)
        println("MODEL alias=" + m.contractAlias + " series=" + m.contractSeries + " code=" + m.modelCode + " name=" + m.modelName + " ccode=" + m.contractCode + " memo=" + m.planMemo)
        val before = shownTexts(screen.window.decorView)
        println("BEFORE " + before.joinToString("|").replace("\n", " "))
        screen.findViewById<View>(R.id.default_dalmelin_title).performClick()
        settle()
        println("FRAGS " + screen.supportFragmentManager.fragments.map { it.javaClass.simpleName + ":" + it.tag })
        pickRow(screen, DalmelinFragment::class.java.name, 1)
        println("TOAST " + ShadowToast.getTextOfLatestToast())
        println("AFTER " + shownTexts(screen.window.decorView).joinToString("|").replace("\n", " "))
    }
}
