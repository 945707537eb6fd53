package sjw.core.monkeysphone.ui.screen.contact

import androidx.recyclerview.widget.RecyclerView
import faq.contact.ContactTypeBottomSheet
import faq.contact.FaqAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import java.time.Duration
import start.fromHome
import stubs.server.LocalServerRule
import core.monkeysphone.R

/** Contact and FAQ from the home menu's inquiry button: questions from the local server open their answers; an inquiry is sent and stored. */
@RunWith(RobolectricTestRunner::class)
class ContactActivityTest {
    @get:Rule
    val local = LocalServerRule()

    @Test
    fun faqOpensItsAnswerAndAnInquiryIsSent() {
        val activity = fromHome(local, ContactActivity::class.java, R.id.inquiry_button)
        val list = activity.requireViewById<RecyclerView>(R.id.rv_contact_faq)
        val adapter = list.adapter as FaqAdapter
        local.waitFor { adapter.itemCount == 2 }
        assertEquals("비밀번호를 잊었어요.", adapter.getFaqList()[0].text)

        // A tap on a question puts its answer right below it.
        list.measure(0, 0)
        list.layout(0, 0, 800, 1600)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        local.waitFor { adapter.itemCount == 3 }
        assertEquals("로그인 화면의 비밀번호 찾기를 이용하세요.", adapter.getFaqList()[1].answer)

        // Without a type nothing is sent.
        activity.requireViewById<android.view.View>(R.id.btn_dlg_ok).performClick()
        assertEquals("문의 유형을 선택해주세요.", ShadowToast.getTextOfLatestToast())

        // The type comes from the sheet that the type field opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.requireViewById<android.view.View>(R.id.tv_contact_type).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag(ContactTypeBottomSheet::class.java.name) as ContactTypeBottomSheet
        sheet.requireView().requireViewById<android.view.View>(R.id.tv_contact_type_ask).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("단순문의", activity.requireViewById<android.widget.TextView>(R.id.tv_contact_type).text.toString())
        activity.requireViewById<android.widget.EditText>(R.id.et_contact_phone).setText("010-1234-5678")
        activity.requireViewById<android.widget.EditText>(R.id.et_contact_content).setText("요금제 문의")
        // The send button takes one tap per 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.requireViewById<android.view.View>(R.id.btn_dlg_ok).performClick()
        local.waitFor { ShadowToast.getTextOfLatestToast() == "문의가 접수되었습니다." }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(ShadowToast.getTextOfLatestToast(), activity.isFinishing)
    }
}
