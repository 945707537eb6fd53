package start

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity
import app.dialog.ButtonDialogFragment
import confirm.ConfirmDialog
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import sjw.core.monkeysphone.ui.screen.main.MainActivity
import stubs.server.LocalServerRule

/**
 * A new shop logs in (paid, set by the test alone), presses the home screen's phone consultation
 * button and picks the carrier at [choice] of the carrier list: the consultation screen it starts.
 */
fun openedConsultation(server: LocalServerRule, choice: Int = 0): MobileDetailActivity {
    val main = loggedInMain(server)
    server.server.setPaidForTest("1", "2099-12-31")
    return consultationFrom(server, main, choice)
}

/** Presses the phone consultation button of a logged-in home screen and picks a carrier. */
fun consultationFrom(server: LocalServerRule, main: MainActivity, choice: Int = 0): MobileDetailActivity {
    main.findViewById<View>(core.monkeysphone.R.id.main_button2).performClick()
    val carriers = { main.supportFragmentManager.findFragmentByTag(ConfirmDialog::class.java.simpleName)?.view as ListView? }
    server.waitFor { carriers() != null }
    carriers()!!.performItemClick(null, choice, choice.toLong())
    return started(server, main) as MobileDetailActivity
}

/** The activity that [from] starts next, created and with its first requests answered. */
fun started(server: LocalServerRule, from: Activity): Activity {
    server.waitFor { shadowOf(from).peekNextStartedActivity() != null }
    val intent = shadowOf(from).nextStartedActivity
    val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
    settle()
    return screen
}

/** Lets the main looper and the server's answers run for a while. */
fun settle(millis: Long = 2_000) {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
}

/** Presses entry [index] of the button menu a screen shows under [tag]. */
fun pressMenuEntry(server: LocalServerRule, screen: FragmentActivity, tag: String, index: Int) {
    val menu = { screen.supportFragmentManager.findFragmentByTag(tag) as ButtonDialogFragment? }
    server.waitFor { menu()?.view != null }
    menu()!!.requireView().findViewById<ViewGroup>(app.R.id.content).getChildAt(index).performClick()
    settle(500)
}

/** The dialog fragment of the given class the screen shows, once it has a view. */
fun <T : DialogFragment> shownDialog(server: LocalServerRule, screen: FragmentActivity, type: Class<T>): T {
    val find = { screen.supportFragmentManager.fragments.firstOrNull { type.isInstance(it) && it.view != null } }
    server.waitFor { find() != null }
    return type.cast(find())!!
}

/** The first view of the given type under [view], depth first. */
fun <T : View> firstOf(view: View, type: Class<T>): T? = when {
    type.isInstance(view) -> type.cast(view)
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstOf(view.getChildAt(it), type) }
    else -> null
}
