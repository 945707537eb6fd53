/*
 * Drives the floating calculator from the home screen's calculator button through a Robolectric
 * run against a local server. The first tap is made without the overlay permission and must only
 * raise a toast and open the system permission screen. The second tap, with the permission
 * granted, must start the calculator service. The service is then built from that started intent
 * and its overlay is found among the window manager's views. Key taps are checked against the
 * display, and the close button must make the service stop itself.
 */
package core.monkeysphone

import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import start.loggedInMain
import stubs.server.LocalServerRule

/** The floating calculator from the home menu (paid): started only with the overlay permission; keys compute left to right. */
@RunWith(RobolectricTestRunner::class)
class CalculatorSerivceTest {
    @get:Rule
    val server = LocalServerRule()

    /**
     * Walks the view tree depth first and returns the first TextView whose text equals the key
     * label, or null when none matches, so a missing key fails at the caller's !!.
     */
    private fun key(root: View, text: String): View? = when {
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { key(root.getChildAt(it), text) }
        root is TextView && root.text == text -> root
        else -> null
    }

    @Test
    fun theCalculatorFloatsComputesAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        val main = loggedInMain(server)
        server.setPaid("2099-12-31")
        // The permission is denied first, so the refused path is checked before any service can
        // exist.
        ShadowSettings.setCanDrawOverlays(false)
        main.findViewById<View>(R.id.main_button13).performClick()
        server.waitFor { ShadowToast.getTextOfLatestToast() == "다른 앱 위에 표시 권한을 허용해주세요." }
        assertEquals("다른 앱 위에 표시 권한을 허용해주세요.", ShadowToast.getTextOfLatestToast())
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).nextStartedActivity.action)
        assertNull(shadowOf(app).nextStartedService)

        ShadowSettings.setCanDrawOverlays(true)
        main.findViewById<View>(R.id.main_button13).performClick()
        server.waitFor { shadowOf(app).peekNextStartedService() != null }
        // create() runs the service's onCreate on the intent the button started, after which its
        // overlay view is registered with the window manager.
        val controller = Robolectric.buildService(CalculatorSerivce::class.java, shadowOf(app).nextStartedService).create()
        val windowManager = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // single demands exactly one window view holding the calculator display, so a duplicate
        // overlay fails here.
        val overlay = (shadowOf(windowManager) as ShadowWindowManagerImpl).views.single { it.findViewById<View>(R.id.tv_calculator_display) != null }
        val display = overlay.requireViewById<TextView>(R.id.tv_calculator_display)
        // Left to right: 12000 + 3000 = 15000, then × 2 = 30000, shown with a thousands separator
        // as "30,000".
        for (k in listOf("1", "2", "0", "0", "0", "+", "3", "0", "0", "0", "=", "x", "2", "=")) key(overlay, k)!!.performClick()
        assertEquals("30,000", display.text.toString())
        // C clears the running value; 9 / 0 must leave the display at "0" rather than throwing.
        for (k in listOf("C", "9", "/", "0", "=")) key(overlay, k)!!.performClick()
        assertEquals("0", display.text.toString())

        overlay.requireViewById<View>(R.id.btn_close).performClick()
        // The close button must end the service through stopSelf.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }
}
