/*
 * Launches the app's launcher activity under Robolectric with native graphics and lets the splash
 * run for one second of looper time. It then builds the activity the splash started and checks
 * that it is LoginActivity with a shown login button. Along the way it prints the visible texts
 * and writes a PNG of the screen to target/start.png.
 */
package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.LocalServerRule
import java.io.File
import java.time.Duration

/** Starts the app as the launcher does: the splash screen, then the log-in screen of a new install. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun startsAtLogin() {
        val context = RuntimeEnvironment.getApplication()
        // The launcher activity is resolved from the package manager and loaded by class name, so
        // the test does not name the splash class.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(
            Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch
        ).setup().get()
        // Advances the main looper's clock by one second, running what the splash posted within
        // that time. If nothing is started by then, nextStartedActivity is null and the non-null
        // assertion below throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val next = shadowOf(splash).nextStartedActivity!!
        val screen = Robolectric.buildActivity(
            Class.forName(next.component!!.className).asSubclass(Activity::class.java), next
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val root = screen.window.decorView
        val texts = mutableListOf<String>()
        // Depth first over visible views only; a view that is not VISIBLE hides its whole subtree.
        fun collect(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        println("start screen " + screen.javaClass.simpleName + ": " + texts)
        // createBitmap throws on a width or height of zero, which a decor view that has not been
        // laid out would report; maxOf keeps both at least 1.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Relative to the test's working directory; mkdirs is needed before the stream can open
        // the file.
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        assertEquals("LoginActivity", screen.javaClass.simpleName)
        // isShown also requires every ancestor to be visible and the view attached to a window.
        assertTrue(screen.findViewById<View>(core.monkeysphone.R.id.btn_login).isShown)
    }
}
