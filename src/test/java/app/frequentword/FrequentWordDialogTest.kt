package app.frequentword

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.dialog.InputDialogFragment
import app.util.PrefUtil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalServerRule
import java.time.Duration

/** Job 22: the member's frequent phrases, added on the server and applied to the consultation memo. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FrequentWordDialogTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun phrasesAddedAreKeptOnTheServerAndAppliedAsOneText() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        PrefUtil.saveLoginData(activity, "7")
        val applied = mutableListOf<String>()
        // As the consultation screen opens it: the member's phrases, the result appended to the memo.
        val dialog = FrequentWordDialog.Factory.newInstance(PrefUtil.getMemberIndex(activity.application))
        dialog.setResultListener { _, values -> applied.addAll(values) }
        dialog.show(activity.supportFragmentManager, FrequentWordDialog::class.java.name)
        shadowOf(Looper.getMainLooper()).idle()
        val root = dialog.requireDialog().window!!.decorView
        val empty = root.requireViewById<TextView>(R.id.tv_sangyonggu_empty)
        server.waitFor { empty.isShown }

        for (phrase in listOf("개통 후 14일 이내 반품 가능", "유심비 별도")) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            root.requireViewById<TextView>(R.id.btn_sangyonggu_add).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val input = dialog.childFragmentManager.findFragmentByTag(InputDialogFragment::class.java.name) as InputDialogFragment
            val inputRoot = input.requireDialog().window!!.decorView
            findEdit(inputRoot.requireViewById(R.id.input_fields_container))!!.setText(phrase)
            inputRoot.requireViewById<TextView>(R.id.btnOK).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            server.waitFor { dialog.childFragmentManager.findFragmentByTag(InputDialogFragment::class.java.name) == null }
        }
        val list = root.requireViewById<RecyclerView>(R.id.rv_sangyonggu)
        server.waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)
        // Kept on the server for the member: a new dialog loads both.
        assertEquals(2, server.post("_app/textBaustein/modeTextBau", "m_idx" to "7").split("t_macro").size - 1)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        root.requireViewById<TextView>(R.id.btn_sangyonggu_interval).performClick()
        root.requireViewById<TextView>(R.id.btn_sangyonggu_apply).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("개통 후 14일 이내 반품 가능\n\n유심비 별도"), applied)
    }

    private fun findEdit(group: android.view.ViewGroup): EditText? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is EditText) return child
            if (child is android.view.ViewGroup) findEdit(child)?.let { return it }
        }
        return null
    }
}
