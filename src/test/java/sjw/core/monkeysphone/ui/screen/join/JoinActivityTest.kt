package sjw.core.monkeysphone.ui.screen.join

import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.util.LoadingDialog
import app.util.MessageDialog
import core.monkeysphone.R
import joinstep.EmailFragment
import joinstep.PasswordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.join
import start.online
import start.views
import stubs.server.LocalServerRule

/** Sign-up: an id the server already holds stops the steps at the id, with the refusal shown. */
@RunWith(RobolectricTestRunner::class)
class JoinActivityTest {
    @get:Rule
    val server = LocalServerRule()

    private fun step(activity: JoinActivity) = activity.supportFragmentManager.findFragmentById(R.id.container)!!

    /** Sign-up opened online, every term agreed to and the id typed, each step confirmed (the id's taps times at once). */
    private fun throughTheIdStep(id: String, taps: Int = 1): JoinActivity {
        online()
        val activity = Robolectric.buildActivity(JoinActivity::class.java).setup().get()
        fun next() { activity.requireViewById<View>(R.id.nextStep).performClick(); shadowOf(Looper.getMainLooper()).idle() }
        views(step(activity).requireView(), CheckBox::class.java).forEach { it.isChecked = true }
        next()
        views(step(activity).requireView(), EditText::class.java).single().setText(id)
        repeat(taps - 1) { activity.requireViewById<View>(R.id.nextStep).performClick() }
        next()
        return activity
    }

    @Test
    fun aTakenIdStopsAtItsStep() {
        join(server, "shop@new.kr", "pass1")
        val activity = throughTheIdStep("shop@new.kr")
        server.waitFor { ShadowDialog.getLatestDialog() is MessageDialog }
        assertTrue(step(activity) is EmailFragment)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /** The password step shows the two passwords typed as dots. */
    @Test
    fun thePasswordsTypedAreMasked() {
        val activity = throughTheIdStep("new@shop.kr")
        server.waitFor { step(activity) is PasswordFragment }
        val fields = views(step(activity).requireView(), EditText::class.java)
        assertEquals(2, fields.size)
        fields.forEach { assertTrue(it.transformationMethod is PasswordTransformationMethod) }
    }

    /** Next tapped twice on the id before its check answers leads to the password step, not past it. */
    @Test
    fun aSecondTapOnTheIdStepStopsAtThePasswords() {
        val activity = throughTheIdStep("new@shop.kr", taps = 2)
        server.waitFor { ShadowDialog.getShownDialogs().none { it is LoadingDialog && it.isShowing } }
        assertTrue(step(activity) is PasswordFragment)
    }
}
