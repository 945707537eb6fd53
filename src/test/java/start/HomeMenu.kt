package start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.dialog.ButtonDialogFragment
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServerRule

/**
 * A new shop logs in, is paid (set by the test alone, the home menu asks the pay check first) and
 * taps the home menu button of that id; item picks a row of the button dialog it opens. Returns the screen started.
 */
fun <T : Activity> fromHome(server: LocalServerRule, screen: Class<T>, button: Int, item: Int? = null): T {
    val main = loggedInMain(server)
    server.server.setPaidForTest("1", "2099-12-31")
    main.findViewById<View>(button)!!.performClick()
    if (item != null) {
        val tag = ButtonDialogFragment::class.java.simpleName
        server.waitFor { main.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        main.supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<ViewGroup>(app.R.id.content)!!.getChildAt(item).performClick()
    }
    server.waitFor { shadowOf(main).peekNextStartedActivity() != null }
    val intent = shadowOf(main).nextStartedActivity
    assertEquals(screen.name, intent.component!!.className)
    return Robolectric.buildActivity(screen, intent).setup().get()
}
