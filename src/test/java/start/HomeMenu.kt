package start

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.dialog.ButtonDialogFragment
import app.dialog.InputDialogFragment
import core.monkeysphone.ActProfileNew
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import sjw.core.monkeysphone.ui.screen.main.MainActivity
import stubs.server.LocalServerRule
import java.time.Duration

/**
 * A new shop logs in, is paid (set by the test alone, the home menu asks the pay check first) and
 * taps the home menu button of that id; item picks a row of the button dialog it opens. Returns the screen started.
 */
fun <T : Activity> fromHome(server: LocalServerRule, screen: Class<T>, button: Int, item: Int? = null): T {
    val main = loggedInMain(server)
    server.setPaid("2099-12-31")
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

/** Opens the shop profile from the drawer behind the member's password, as loggedInMain's member ("pass1"). */
fun profile(server: LocalServerRule, main: MainActivity): ActProfileNew {
    main.findViewById<View>(R.id.profile_button).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val dialog = main.supportFragmentManager.findFragmentByTag(InputDialogFragment::class.java.simpleName) as InputDialogFragment
    (dialog.requireView().findViewById<ViewGroup>(R.id.input_fields_container).getChildAt(0) as EditText).setText("pass1")
    dialog.requireView().findViewById<View>(R.id.btnOK).performClick()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    server.waitFor { shadowOf(main).peekNextStartedActivity() != null }
    return Robolectric.buildActivity(ActProfileNew::class.java, shadowOf(main).nextStartedActivity).setup().get()
}
