/*
 * Checks an ImagePopupFragment shown over a bare Robolectric AppCompatActivity, with its image URL
 * pointing at the stub server that LocalServerRule starts for each test. The `shown` helper builds
 * the popup from its builder, shows it and idles the main looper, so the popup's view exists
 * before any assertion. The first test snapshots the host window's background drawable and
 * animation style, then compares them after a scaled popup is dismissed. The second clicks the
 * popup's close button and checks that only the fragment went away.
 */
package app.dialog

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServerRule

/** The image popup over a screen: it leaves the screen's window as it was, and its close button closes the popup alone. */
@RunWith(RobolectricTestRunner::class)
class ImagePopupFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    /**
     * Builds, shows under the tag "popup" and returns the popup with its transaction already
     * committed.
     */
    private fun shown(host: AppCompatActivity, builder: ImagePopupFragment.ImagePopupBuilder): ImagePopupFragment {
        val popup = builder.build()
        popup.show(host.supportFragmentManager, "popup")
        // show only queues a fragment transaction on the main looper, and requireView would throw
        // until it has run.
        shadowOf(Looper.getMainLooper()).idle()
        return popup
    }

    @Test
    fun aSmallerPopupLeavesTheScreensWindowAsItWas() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Read before the popup opens; assertSame below then demands the very same drawable
        // object, not just an equal one.
        val background = host.window.decorView.background
        val animations = host.window.attributes.windowAnimations
        val builder = ImagePopupFragment.ImagePopupBuilder("안내", server.server.baseUrl() + "img/event_1.png")
        builder.setPopupScaleMultiplier(0.8f)
        shown(host, builder).dismiss()
        // dismiss is queued as well, so the looper is idled before the window is read again.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(background, host.window.decorView.background)
        assertEquals(animations, host.window.attributes.windowAnimations)
    }

    @Test
    fun theCloseButtonClosesThePopupAndNotTheScreen() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val popup = shown(host, ImagePopupFragment.ImagePopupBuilder("안내", server.server.baseUrl() + "img/event_1.png"))
        popup.requireView().findViewById<View>(R.id.closebtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(popup.isAdded)
        assertFalse(host.isFinishing)
    }
}
