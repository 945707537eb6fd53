package app.dialog

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.api.response.FormKind
import app.model.DeviceType
import app.model.PhonePlan
import app.model.PlanCondition
import app.model.ProductDetail
import app.telecom.Carrier
import app.util.PrefUtil
import com.squareup.picasso.PicassoProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity
import stubs.server.LocalServerRule
import java.time.Duration

/** Job 28: the print settings of the join forms are saved for the member and come back on the next visit. */
@RunWith(RobolectricTestRunner::class)
class FontSettingsFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    @Test
    fun printSettingsAreSavedAndReloaded() {
        val memberIdx = JSONObject(server.post("member/join", "m_id" to "shop@new.kr", "m_pass" to "x", "m_name" to "몽키폰"))
            .getString("m_idx")
        // Android starts the providers of the manifest with the app; Robolectric leaves them to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "core.monkeysphone.com.squareup.picasso")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        PrefUtil.putString(host, "mIdx", memberIdx)
        val device = ProductDetail("1", "삼성", "100", "갤럭시 S24", "SM-S921N", DeviceType.PHONE5G, "100",
            DeviceType.PHONE5G, 1155000, true, "", "", "NONE", "", false, 0)
        val consultation = PlanCondition(Carrier.SKT, null, "", "홍길동", "01012345678", "", PhonePlan().apply { setContract(device) }, "",
            FormKind.SellerType.GONGSI)
        // The consultation screen opens its print menu so.
        val builder = PrintFragment.Companion.Args(true)
        builder.setCarrier(Carrier.SKT)
        builder.setSubCarrier(null)
        builder.setDetailMode(true)
        val print = builder.build() as PrintFragment
        print.setPortRequest(consultation)
        print.show(host.supportFragmentManager, MobileDetailActivity::class.java.simpleName)
        shadowOf(Looper.getMainLooper()).idle()

        fun openSettings(): View {
            print.requireView().findViewById<View>(R.id.itemJoinForm).performClick()
            waitFor { host.supportFragmentManager.findFragmentByTag(PrintApplicationScreen::class.java.simpleName) != null }
            val forms = host.supportFragmentManager.findFragmentByTag(PrintApplicationScreen::class.java.simpleName) as PrintApplicationScreen
            shadowOf(Looper.getMainLooper()).idle()
            forms.requireView().findViewById<View>(R.id.fontSettingsBtn).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val settings = forms.childFragmentManager.findFragmentByTag(FontSettingsFragment::class.java.simpleName) as FontSettingsFragment
            waitFor { settings.requireView().findViewById<RadioButton>(R.id.setting_font_size_large).isChecked ||
                settings.requireView().findViewById<RadioButton>(R.id.setting_font_size_small).isChecked }
            return settings.requireView()
        }

        val settings = openSettings()
        settings.findViewById<View>(R.id.setting_font_size_small).performClick()
        settings.findViewById<View>(R.id.setting_font_style_gothic).performClick()
        settings.findViewById<View>(R.id.btnOK).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "설정이 저장되었습니다." }
        assertEquals("설정이 저장되었습니다.", ShadowToast.getTextOfLatestToast())
        host.supportFragmentManager.findFragmentByTag(PrintApplicationScreen::class.java.simpleName)!!.let {
            (it as PrintApplicationScreen).dismissNow()
        }

        // The next visit loads the member's settings from the server.
        val again = openSettings()
        assertTrue(again.findViewById<RadioButton>(R.id.setting_font_size_small).isChecked)
        assertTrue(again.findViewById<RadioButton>(R.id.setting_font_style_gothic).isChecked)
    }
}
