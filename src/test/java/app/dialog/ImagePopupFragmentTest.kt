package app.dialog

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServerRule

/** The image popup over a screen: it leaves the screen's window as it was. */
@RunWith(RobolectricTestRunner::class)
class ImagePopupFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    private fun shown(host: AppCompatActivity, builder: ImagePopupFragment.ImagePopupBuilder): ImagePopupFragment {
        val popup = builder.build()
        popup.show(host.supportFragmentManager, "popup")
        shadowOf(Looper.getMainLooper()).idle()
        return popup
    }

    @Test
    fun aSmallerPopupLeavesTheScreensWindowAsItWas() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val background = host.window.decorView.background
        val animations = host.window.attributes.windowAnimations
        val builder = ImagePopupFragment.ImagePopupBuilder("안내", server.server.baseUrl() + "img/event_1.png")
        builder.setPopupScaleMultiplier(0.8f)
        shown(host, builder).dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(background, host.window.decorView.background)
        assertEquals(animations, host.window.attributes.windowAnimations)
    }
}
