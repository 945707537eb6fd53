package core.monkeysphone

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The floating calculator: started only with the overlay permission; keys compute left to right. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CalculatorSerivceTest {
    private fun key(root: View, text: String): View? = when {
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { key(root.getChildAt(it), text) }
        root is TextView && root.text == text -> root
        else -> null
    }

    @Test
    fun theCalculatorFloatsComputesAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        ShadowSettings.setCanDrawOverlays(false)
        CalculatorSerivce.start(app)
        assertNull(shadowOf(app).nextStartedService)

        ShadowSettings.setCanDrawOverlays(true)
        CalculatorSerivce.start(app)
        assertEquals(CalculatorSerivce::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        val controller = Robolectric.buildService(CalculatorSerivce::class.java).create()
        val windowManager = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val overlay = (shadowOf(windowManager) as ShadowWindowManagerImpl).views.single()
        val display = overlay.requireViewById<TextView>(R.id.tv_calculator_display)
        for (k in listOf("1", "2", "0", "0", "0", "+", "3", "0", "0", "0", "=", "x", "2", "=")) key(overlay, k)!!.performClick()
        assertEquals("30,000", display.text.toString())
        for (k in listOf("C", "9", "/", "0", "=")) key(overlay, k)!!.performClick()
        assertEquals("0", display.text.toString())

        overlay.requireViewById<View>(R.id.btn_close).performClick()
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }
}
