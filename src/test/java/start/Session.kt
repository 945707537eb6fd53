package start

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.squareup.picasso.PicassoProvider
import core.monkeysphone.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.Shadows.shadowOf
import security.CryptoUtil
import sjw.core.monkeysphone.ui.screen.login.LoginActivity
import sjw.core.monkeysphone.ui.screen.main.MainActivity
import stubs.server.LocalServerRule

/**
 * A new shop joins through the local server, logs in through LoginActivity's form and gets the
 * MainActivity the log-in starts, with its first loads answered (the drawer shows the member).
 */
fun loggedInMain(server: LocalServerRule, mail: String = "shop@new.kr", password: String = "pass1"): MainActivity {
    join(server, mail, password)
    return logIn(server, mail, password)
}

/** A new shop joins through the local server with the password the app would send and its mobile number (m_hp2). */
fun join(server: LocalServerRule, mail: String, password: String) =
    server.post("member/join", "m_id" to mail, "m_pass" to CryptoUtil.encrypt(password), "m_name" to "몽키폰", "m_hp2" to "01011112222")

/** Logs in through LoginActivity's form and returns the MainActivity the log-in starts. */
fun logIn(server: LocalServerRule, mail: String, password: String): MainActivity {
    online()
    // Android starts the manifest's providers with the app; Robolectric leaves that to the test.
    Robolectric.setupContentProvider(PicassoProvider::class.java, "core.monkeysphone.com.squareup.picasso")
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    login.findViewById<EditText>(R.id.et_login_email).setText(mail)
    login.findViewById<EditText>(R.id.et_login_password).setText(password)
    login.findViewById<View>(R.id.btn_login).performClick()
    server.waitFor { shadowOf(login).peekNextStartedActivity() != null }
    val next = shadowOf(login).nextStartedActivity
    val main = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get() as MainActivity
    server.waitFor {
        main.findViewById<TextView>(R.id.name_text).text == "몽키폰" && main.findViewById<TextView>(R.id.pay_text).text != "조회중입니다" &&
            main.findViewById<TextView>(R.id.latest_version_text).text.isNotEmpty()
    }
    return main
}

/** The device is on a network that reaches the internet, as StringUtils.isNetworkConnected asks. */
fun online() {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}

/** The texts shown under view, in layout order. */
fun shownTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> if (view.text.isBlank()) emptyList() else listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The views of the given type under root, in layout order. */
fun <T : View> views(root: View, type: Class<T>): List<T> = when {
    type.isInstance(root) -> listOf(type.cast(root)!!)
    root is ViewGroup -> (0 until root.childCount).flatMap { views(root.getChildAt(it), type) }
    else -> emptyList()
}
