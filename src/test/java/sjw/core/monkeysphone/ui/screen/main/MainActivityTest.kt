package sjw.core.monkeysphone.ui.screen.main

import android.view.View
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.CouponListDialog
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.loggedInMain
import start.shownTexts
import stubs.server.LocalServerRule

/** Home: the word of the day, notices, carrier card and banners from the server; banners open behind the pay/VIP check. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun homeShowsTheServersNoticesCardAndBannersBehindTheVipCheck() {
        val main = loggedInMain(server)
        val menu = main.binding.content
        server.waitFor { menu.noticeList.adapter?.itemCount == 1 && menu.bannerLayout.visibility == View.VISIBLE }
        assertEquals("오늘도 좋은 하루 되세요.", main.binding.titleText.text.toString())
        assertTrue(shownTexts(menu.noticeList).contains("서비스 안내"))
        // The carrier card holds the best seller of the ranking (the switcher's text views).
        val card = menu.telecomText as TextSwitcher
        assertTrue((0 until card.childCount).any { (card.getChildAt(it) as TextView).text == "아이폰 15" })
        assertEquals(View.VISIBLE, menu.banner1.visibility)
        assertEquals(View.VISIBLE, menu.banner2.visibility)
        assertEquals(View.GONE, menu.banner3.visibility)

        // Unpaid: the banner stays closed.
        menu.banner1.performClick()
        server.waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("VIP 종사자 인증 후 사용가능합니다.", ShadowToast.getTextOfLatestToast())

        // Paid (set by the test alone): the banner's images open.
        server.server.setPaidForTest("1", "2099-12-31")
        menu.banner1.performClick()
        server.waitFor { main.supportFragmentManager.findFragmentByTag(CouponListDialog::class.java.simpleName) != null }
        assertNotNull(main.supportFragmentManager.findFragmentByTag(CouponListDialog::class.java.simpleName))
    }
}
