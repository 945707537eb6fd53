/*
 * Opens the paid tax Q&A dialog from a logged-in home screen and checks its list against the local
 * server. It covers the seeded question, its content on tap, a search by content and then by
 * title, and a question asked and later removed by long press. The list is a LinearLayout of
 * TextViews, so rows and row read each child's text directly. After each change the server is
 * queried again to confirm it matches the list.
 */
package qna

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.loggedInMain
import stubs.server.LocalServerRule
import java.time.Duration

/** Tax Q&A from the home menu (paid): questions from the server, searched by field; one's own question asked and removed. */
@RunWith(RobolectricTestRunner::class)
class QnaDialogFragmentTest {
    @get:Rule
    val local = LocalServerRule()

    private fun rows(view: View) = view.findViewById<LinearLayout>(R.id.layout_qna_list)!!
    private fun row(view: View, i: Int) = (rows(view).getChildAt(i) as TextView).text.toString()

    @Test
    fun questionsAreSearchedAskedAndRemoved() {
        val host = loggedInMain(local)
        // Paid status is set before the menu icon is tapped, so the dialog opens as it does for a
        // paying account.
        local.setPaid("2099-12-31")
        host.findViewById<View>(R.id.icon_image2_7f0904ff).performClick()
        local.waitFor { host.supportFragmentManager.findFragmentByTag(QnaDialogFragment::class.java.name)?.view != null }
        val view = host.supportFragmentManager.findFragmentByTag(QnaDialogFragment::class.java.name)!!.requireView()
        // One row means the account's list has loaded: its single seeded question.
        local.waitFor { rows(view).childCount == 1 }
        assertTrue(row(view, 0).startsWith("세금계산서 발행 문의\n관리자"))

        // A tap opens the question's content.
        rows(view).getChildAt(0).performClick()
        // The content appears inside the same row's text as soon as the click runs, so no wait is
        // needed before reading it.
        assertTrue(row(view, 0).contains("개통 건별로 발행됩니다."))

        // Searched by content, a word only the title has finds nothing.
        view.findViewById<View>(R.id.tv_qna_type_content)!!.performClick()
        view.findViewById<EditText>(R.id.et_qna_keyword)!!.setText("세금계산서")
        view.findViewById<View>(R.id.btn_qna_search)!!.performClick()
        local.waitFor { ShadowToast.getTextOfLatestToast() == "검색 결과가 없습니다." }
        assertEquals(0, rows(view).childCount)
        view.findViewById<View>(R.id.tv_qna_type_title)!!.performClick()
        // Advances the looper a second between the two taps of the search button; the title search
        // then finds the question again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.findViewById<View>(R.id.btn_qna_search)!!.performClick()
        local.waitFor { rows(view).childCount == 1 }

        view.findViewById<EditText>(R.id.et_qna_title)!!.setText("부가세 신고")
        view.findViewById<EditText>(R.id.et_qna_content)!!.setText("분기별인가요?")
        view.findViewById<View>(R.id.btn_qna_ask)!!.performClick()
        local.waitFor { rows(view).childCount == 2 }
        // The new question is listed first, under the asker's email, and the server's name search
        // finds it as well.
        assertTrue(row(view, 0).startsWith("부가세 신고\nshop@new.kr"))
        assertTrue(local.post("_app/ObvaviaQna/modeListQnaData", "kind" to "NAME", "keyword" to "shop@new.kr").contains("부가세 신고"))

        // A long press on one's own row removes it, which both the row count and the server search
        // confirm.
        rows(view).getChildAt(0).performLongClick()
        local.waitFor { rows(view).childCount == 1 }
        assertTrue(!local.post("_app/ObvaviaQna/modeListQnaData", "kind" to "NAME", "keyword" to "shop@new.kr").contains("부가세 신고"))
    }
}
