package sjw.core.monkeysphone.ui.screen.main

import android.view.View
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ImagePopupFragment
import app.dialog.ImageDetailFragment
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sjw.core.monkeysphone.ui.screen.login.LoginActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import app.util.MessageDialog
import java.time.Duration
import java.time.LocalDate
import start.join
import start.logIn
import start.loggedInMain
import start.shownTexts
import stubs.server.LocalServerRule

/** Home: the word of the day with its effect, notices, carrier card and banners from the server; banners open behind the pay/VIP check. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    // The word of the day with the NOTICE effect, whose words run along the title.
    val server = LocalServerRule("""{"main_words": [{"word": "오늘도 좋은 하루 되세요.", "weather": "NOTICE", "weather_word": "25일 휴무", "weather_word_font": "NONE"}]}""")

    @Test
    fun homeShowsTheServersNoticesCardAndBannersBehindTheVipCheck() {
        val main = loggedInMain(server)
        val menu = main.binding.content
        server.waitFor { menu.noticeList.adapter?.itemCount == 1 && menu.bannerLayout.visibility == View.VISIBLE }
        assertEquals("오늘도 좋은 하루 되세요.", main.binding.titleText.text.toString())
        assertEquals(View.VISIBLE, main.binding.noticeText.visibility)
        assertEquals("25일 휴무", main.binding.noticeText.text.toString())
        assertTrue(shownTexts(menu.noticeList).contains("서비스 안내"))
        // A tap shows the notice in full.
        menu.noticeList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val notice = main.supportFragmentManager.findFragmentByTag(ImageDetailFragment::class.java.simpleName)!!
        assertEquals("서비스 안내", notice.requireView().findViewById<TextView>(R.id.tv_image_detail_title).text.toString())
        notice.requireView().findViewById<View>(R.id.tv_image_detail_close).performClick()
        // The carrier card holds the best seller of the ranking (the switcher's text views).
        val card = menu.telecomText as TextSwitcher
        assertTrue((0 until card.childCount).any { (card.getChildAt(it) as TextView).text == "아이폰 15" })
        assertEquals(View.VISIBLE, menu.banner1.visibility)
        assertEquals(View.VISIBLE, menu.banner2.visibility)
        assertEquals(View.VISIBLE, menu.banner3.visibility)
        assertEquals(View.GONE, menu.banner4.visibility)

        // Unpaid: the banner stays closed.
        menu.banner1.performClick()
        server.waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("VIP 종사자 인증 후 사용가능합니다.", ShadowToast.getTextOfLatestToast())

        // Paid (set by the test alone): the banner's images open.
        server.setPaid("2099-12-31")
        menu.banner1.performClick()
        server.waitFor { main.supportFragmentManager.findFragmentByTag(ImagePopupFragment::class.java.simpleName) != null }
        assertNotNull(main.supportFragmentManager.findFragmentByTag(ImagePopupFragment::class.java.simpleName))
        // A link banner opens its page.
        menu.banner2.performClick()
        server.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals("http://homepage.example/plans", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun twoLoadsOfTheCarrierCardLeaveOneRotationThatStopsWithTheScreen() {
        loggedInMain(server)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val card = home.get().binding.content.telecomText as TextSwitcher
        // Two taps on reset: the second load is under way before the first one's reply.
        home.get().binding.resetButton.performClick()
        home.get().binding.resetButton.performClick()
        // Both replies arrive within two seconds.
        server.waitFor(2000) { false }
        home.pause().stop()
        val shown = (card.currentView as TextView).text
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(shown, (card.currentView as TextView).text)
    }

    @Test
    fun aPaidMemberSeesItsExpiryAndAWarningInItsLastFiveDays() {
        join(server, "shop@new.kr", "pass1")
        val expiry = LocalDate.now().plusDays(2)
        server.setPaid(expiry.toString())
        val main = logIn(server, "shop@new.kr", "pass1")
        assertEquals("~" + expiry.toString().replace("-", "."), main.findViewById<TextView>(R.id.pay_text).text.toString())
        val warning = ShadowDialog.getShownDialogs().filterIsInstance<MessageDialog>().single()
        assertTrue(shownTexts(warning.window!!.decorView).first { it.startsWith("사용기간") }.startsWith("사용기간이 3일 남았습니다."))
    }

    @Test
    fun withoutAMemberTheHomeScreenGoesToLogIn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }
}
