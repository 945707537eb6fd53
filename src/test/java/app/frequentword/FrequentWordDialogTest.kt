package app.frequentword

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.dialog.InputDialogFragment
import app.util.PrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import start.firstOf
import start.openedConsultation
import start.shownDialog
import stubs.server.LocalServerRule

/** Job 22: from the consultation's phrases button, a phrase added and edited is kept for the shop and appended to the memo. */
@RunWith(RobolectricTestRunner::class)
class FrequentWordDialogTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun aPhraseAddedAndEditedIsKeptOnTheServerAndAppendedToTheMemo() {
        val screen = openedConsultation(server)
        val memo = screen.findViewById<EditText>(R.id.md_sales_input)
        memo.setText("내방 상담")
        // The button shows its (placeholder) image.
        assertNotNull(screen.findViewById<ImageView>(R.id.md_frequent_word_button).drawable)
        screen.findViewById<View>(R.id.md_frequent_word_button).performClick()
        val dialog = shownDialog(server, screen, FrequentWordDialog::class.java)
        val root = dialog.requireDialog().window!!.decorView
        server.waitFor { root.requireViewById<TextView>(R.id.tv_sangyonggu_empty).isShown }

        pause()
        root.requireViewById<TextView>(R.id.btn_sangyonggu_add).performClick()
        enter(dialog, "유심비 별도")
        val list = root.requireViewById<RecyclerView>(R.id.rv_sangyonggu)
        server.waitFor { list.adapter!!.itemCount == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 1000)
        pause()
        list.getChildAt(0).findViewById<View>(R.id.btn_sangyonggu_edit).performClick()
        enter(dialog, "유심비 7,700원 별도")
        server.waitFor { (list.adapter as WordListAdapter).getWords() == listOf("유심비 7,700원 별도") }
        // Kept for the shop: the phrase list the server answers holds the edited phrase alone.
        val kept = server.post("_app/textBaustein/modeTextBau", "m_idx" to PrefUtil.getMemberIndex(screen.application))
        assertEquals(listOf("유심비 7,700원 별도"), Regex("유심비[^\"]*").findAll(kept).map { it.value }.toList())

        // A second phrase, applied with the interval on: the phrases a blank line apart.
        pause()
        root.requireViewById<TextView>(R.id.btn_sangyonggu_add).performClick()
        enter(dialog, "개통 후 14일 이내 반품 가능")
        server.waitFor { list.adapter!!.itemCount == 2 }
        root.requireViewById<TextView>(R.id.btn_sangyonggu_interval).performClick()
        pause()
        root.requireViewById<TextView>(R.id.btn_sangyonggu_apply).performClick()
        pause()
        assertEquals("내방 상담\n유심비 7,700원 별도\n\n개통 후 14일 이내 반품 가능", memo.text.toString())
    }

    /** Types [text] into the input dialog the phrase editor shows and confirms it. */
    private fun enter(dialog: FrequentWordDialog, text: String) {
        pause()
        val input = dialog.childFragmentManager.findFragmentByTag(InputDialogFragment::class.java.name) as InputDialogFragment
        val inputRoot = input.requireDialog().window!!.decorView
        firstOf(inputRoot.requireViewById(R.id.input_fields_container), EditText::class.java)!!.setText(text)
        inputRoot.requireViewById<TextView>(R.id.btnOK).performClick()
        server.waitFor(clock = true) { dialog.childFragmentManager.findFragmentByTag(InputDialogFragment::class.java.name) == null }
    }

    /** A second apart, as a user taps: the buttons ignore a tap that comes too soon after another. */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
