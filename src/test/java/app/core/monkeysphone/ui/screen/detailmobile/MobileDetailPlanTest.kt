package app.core.monkeysphone.ui.screen.detailmobile

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.cardissue.CardAmountDialog
import app.cardissue.CardIssueFragment
import app.cardissue.OutgoingDialog
import app.plan.DalmelinFragment
import app.purchase.confirm.PurchaseConfirmFragment
import app.spinner.OptionDialog
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.comparedConsultation
import start.saveAndReopen
import start.shownTexts
import start.openedConsultation
import start.pickFirstDevice
import start.settle
import stubs.server.LocalServerRule

/** Jobs 14 and 16 on the phone consultation, opened from the home menu's wireless button. */
@RunWith(RobolectricTestRunner::class)
class MobileDetailPlanTest {
    @get:Rule
    val server = LocalServerRule()

    /** A new shop (paid by the test alone) taps wireless, picks SKT, then the Galaxy S24 from the device list. */
    private fun open(): MobileDetailActivity {
        val screen = openedConsultation(server)
        // No plan list before a device.
        screen.findViewById<View>(R.id.change_dalmelin_title).performClick()
        assertEquals("단말기를 선택해주세요!", ShadowToast.getTextOfLatestToast())
        screen.findViewById<View>(R.id.md_compare_button).performClick()
        pickRow(screen, "ValvoriaFragment", 0)
        return screen
    }

    private fun pickRow(screen: MobileDetailActivity, tag: String, row: Int) {
        server.waitFor { screen.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        val list = find(screen.supportFragmentManager.findFragmentByTag(tag)!!.requireView(), RecyclerView::class.java)!!
        server.waitFor { (list.adapter?.itemCount ?: 0) > row }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 4000)
        list.getChildAt(row).performClick()
        settle()
    }

    /** Picks the option of this label from the OptionDialog the screen opened. */
    private fun pickOption(screen: MobileDetailActivity, label: String) {
        val options = (screen.supportFragmentManager.findFragmentByTag(OptionDialog::class.java.name) as DialogFragment).requireView()
            .let { find(it, ListView::class.java)!! }
        val at = (0 until options.adapter.count).first { options.adapter.getItem(it).toString() == label }
        options.performItemClick(options.adapter.getView(at, null, options), at, at.toLong())
        settle()
    }

    private fun <T : View> find(v: View, type: Class<T>): T? =
        if (type.isInstance(v)) type.cast(v) else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), type) } else null

    private fun shown(screen: MobileDetailActivity) = shownTexts(screen.window.decorView)

    /** Job 14: the plan picked from the plan list, the selective agreement, its months and the installment months reprice the consultation. */
    @Test
    fun planAgreementMonthsAndInstallmentReprice() {
        val screen = open()
        // The device comes with its default plan (5GX 프라임, 89,000 + VAT) and its support of 445,000: 24 months of 29,583;
        // its release price of 1,155,000 is dated by the list's CH_chulgo_date.
        assertTrue(shown(screen).containsAll(listOf("(89,000+8,900)", "-445,000원", "710,000원", "29,583원+1,847원", "(24/01/31 기준)")))
        // It comes with the plan's promotions, as the plan picked from the plan list does.
        assertEquals(listOf("신규 가입 프로모션", "제휴카드 할인"), shownTexts(screen.findViewById<View>(2131297764)))

        // T플랜 안심 brings its own subsidy of 250,000 on this device: 905,000 over 24 months.
        screen.findViewById<View>(R.id.change_dalmelin_title).performClick()
        pickRow(screen, DalmelinFragment::class.java.name, 1)
        assertEquals("T플랜 안심", MobileDetailActivity.getDetail(screen).deviceModelName)
        assertTrue(shown(screen).containsAll(listOf("(49,000+4,900)", "-250,000원", "905,000원", "37,708원+2,352원")))

        // The selective agreement drops the subsidy for a monthly discount over 24 months, then 12.
        screen.findViewById<View>(R.id.mobile_detail_installment_layout).performClick()
        settle()
        assertTrue(shown(screen).containsAll(listOf("-13,480원", "(총 -323,520원)", "48,125원+3,005원")))
        screen.findViewById<View>(R.id.selyak_title).performClick()
        settle()
        pickOption(screen, "12개월")
        assertTrue(shown(screen).contains("(총 -161,760원)"))

        // 36 months of installment.
        screen.findViewById<View>(R.id.installment_title).performClick()
        settle()
        pickOption(screen, "36개월")
        assertTrue(shown(screen).containsAll(listOf("36개월", "32,083원+2,997원")))
    }

    /**
     * Job 14 on KT: 아이폰 15 comes with KT's 5G plan and its support of 400,000 (850,000 over 24
     * months, 37,630 a month), and the preview prints it; LTE 데이터 ON, on which it gets no support,
     * is taken at the full release price of 1,250,000.
     */
    @Test
    fun ktPhoneComesWithAKtPlanAndTakesOneWithoutSupport() {
        val screen = openedConsultation(server, 1)
        screen.findViewById<View>(R.id.md_compare_button).performClick()
        pickRow(screen, "ValvoriaFragment", 2)
        assertEquals("5G 베이직", MobileDetailActivity.getDetail(screen).deviceModelName)
        assertTrue(shown(screen).containsAll(listOf("(80,000+8,000)", "-400,000원", "850,000원", "37,630원", "35,416원+2,214원")))
        // 출력·공유 → 미리보기 once the device's spec is in (it is asked 500 ms after the pick).
        server.waitFor(clock = true) { MobileDetailActivity.getDetail(screen).campaign != null }
        screen.findViewById<View>(R.id.tv_btn_copy).performClick()
        val print = { screen.supportFragmentManager.findFragmentByTag(MobileDetailActivity::class.java.simpleName) }
        server.waitFor { print()?.view != null }
        print()!!.requireView().findViewById<View>(R.id.btnPreview).performClick()
        fun confirm(fragments: List<Fragment> = screen.supportFragmentManager.fragments): Fragment? =
            fragments.firstOrNull { it is PurchaseConfirmFragment && it.view != null } ?: fragments.firstNotNullOfOrNull { confirm(it.childFragmentManager.fragments) }
        server.waitFor(30_000, clock = true) { confirm() != null }
        assertTrue(shownTexts(confirm()!!.requireView()).contains("아이폰 15"))

        screen.findViewById<View>(R.id.change_dalmelin_title).performClick()
        pickRow(screen, DalmelinFragment::class.java.name, 1)
        assertEquals("LTE 데이터 ON", MobileDetailActivity.getDetail(screen).deviceModelName)
        assertTrue(shown(screen).containsAll(listOf("(49,000+4,900)", "1,250,000원", "52,083원+3,257원")))
    }

    /** A plan picked in the plan comparison (LG U+'s 5G 프리미어 에센셜) stays when 갤럭시 S24 is picked in the consultation it opens. */
    @Test
    fun aComparedPlanStaysWhenAPhoneIsPicked() {
        val screen = comparedConsultation(server, 2, "LG U+")
        assertEquals("5G 프리미어 에센셜", MobileDetailActivity.getDetail(screen).deviceModelName)
        // Its 425,000 of support leaves 730,000 of the 1,155,000: 24 months of 32,320.
        assertTrue(shown(screen).containsAll(listOf("-425,000원", "730,000원", "32,320원")))
    }

    /** Opens the card of [type] from the consultation's [row] and enters the amounts on its primary button. */
    private fun <T : CardIssueFragment> enterAmounts(screen: MobileDetailActivity, row: Int, type: Class<T>, vararg amounts: String): T {
        screen.findViewById<View>(row).performClick()
        server.waitFor { screen.supportFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
        val card = type.cast(screen.supportFragmentManager.fragments.first { type.isInstance(it) })!!
        settle()
        card.getBinding().btnPrimary.performClick()
        settle()
        val input = card.parentFragmentManager.findFragmentByTag(CardIssueFragment::class.java.name)!!.requireView()
        for (amount in amounts) {
            find(input, EditText::class.java)!!.setText(amount)
            find(input, Button::class.java)!!.performClick()
            settle()
        }
        return card
    }

    /** Job 16: the payment card's amount becomes the consultation's add fee, once a plan is picked. */
    @Test
    fun paymentCardIssue() {
        val screen = open()
        screen.findViewById<View>(R.id.change_dalmelin_title).performClick()
        pickRow(screen, DalmelinFragment::class.java.name, 1)
        // Below the card's minimum the amount is refused, then 20,000 is taken.
        val card = enterAmounts(screen, R.id.info_storage_text, OutgoingDialog::class.java, "5000")
        assertTrue(shownTexts(card.requireView()).containsAll(listOf("T 수납카드", "수납금액 1만원부터")))
        assertEquals("최소 10,000원 이상 입력해주세요.", ShadowToast.getTextOfLatestToast())
        val input = card.parentFragmentManager.findFragmentByTag(CardIssueFragment::class.java.name)!!.requireView()
        find(input, EditText::class.java)!!.setText("20000")
        find(input, Button::class.java)!!.performClick()
        settle()
        assertEquals("-20,000원", screen.findViewById<TextView>(R.id.lightcard_option_text).text.toString())
        assertEquals("3", MobileDetailActivity.getDetail(screen).addFeeLabel)
    }

    /** Job 16: the partner card button lists the carrier's light card; its discount comes off the installment principal. */
    @Test
    fun partnerCardDiscount() {
        val screen = open()
        screen.findViewById<View>(R.id.change_dalmelin_title).performClick()
        pickRow(screen, DalmelinFragment::class.java.name, 1)
        assertEquals("T 할인카드", pickCard(screen, R.id.card_option_title))
        // 15,000 off the 905,000 principal of T플랜 안심's subsidy.
        assertEquals("T 할인카드", screen.findViewById<TextView>(R.id.card_option_title).text.toString())
        assertEquals("-15,000원", screen.findViewById<TextView>(R.id.lightcard_option_title).text.toString())
        assertTrue(shown(screen).containsAll(listOf("890,000원", "37,083원+2,317원")))

        // The card's amount row: under the card's 10,000 minimum the amount is refused; 50,000 is taken.
        enterAmounts(screen, R.id.lightcard_option_title, CardAmountDialog::class.java, "5000", "50000")
        assertTrue(ShadowToast.showedToast("최소 10,000원 이상 입력해주세요."))
        assertEquals("T 할인카드", screen.findViewById<TextView>(R.id.card_option_title).text.toString())
        assertEquals("-50,000원", screen.findViewById<TextView>(R.id.lightcard_option_title).text.toString())
        assertTrue(shown(screen).contains("855,000원"))
    }

    /** Job 16: KT's after card, picked from its row, takes its 12,000 off the monthly fee and its guide joins the print. */
    @Test
    fun afterCardDiscount() {
        val screen = openedConsultation(server, 1)
        pickFirstDevice(server, screen)
        assertEquals("KT 할인카드", pickCard(screen, R.id.card_option_text))
        // 5G 베이직's 80,000+8,000 less 12,000.
        assertEquals("-12,000원", screen.findViewById<TextView>(R.id.card_option_text).text.toString())
        assertEquals("76,000원", screen.findViewById<TextView>(R.id.md_addon_total_text).text.toString())
        assertTrue(shown(screen).contains("KT 할인카드"))
        // The card's guide joins the consultation statement of the print menu.
        screen.findViewById<View>(R.id.tv_btn_copy).performClick()
        server.waitFor { screen.supportFragmentManager.findFragmentByTag(MobileDetailActivity::class.java.simpleName)?.view != null }
        settle()
        assertTrue(shownTexts(screen.supportFragmentManager.findFragmentByTag(MobileDetailActivity::class.java.simpleName)!!.requireView()).any { it.contains("카드 안내서") })
    }

    /** KT's after card saved with the consultation (저장) comes back with its 12,000 off when the saved row reopens (불러오기), under the headline it was saved with. */
    @Test
    fun afterCardReopened() {
        val screen = openedConsultation(server, 1)
        pickFirstDevice(server, screen)
        pickCard(screen, R.id.card_option_text)
        assertEquals("가입비 면제", screen.findViewById<TextView>(R.id.md_bonus_text2).text.toString())
        val reopened = saveAndReopen(server, screen)
        assertEquals("-12,000원", reopened.findViewById<TextView>(R.id.card_option_text).text.toString())
        assertEquals("76,000원", reopened.findViewById<TextView>(R.id.md_addon_total_text).text.toString())
        assertEquals("가입비 면제", reopened.findViewById<TextView>(R.id.md_bonus_text2).text.toString())
    }

    /** SKT's light card amount typed in its row (21,000 off 5GX 프라임's 710,000) comes back as typed, under its headline, when the saved consultation reopens. */
    @Test
    fun partnerCardAmountReopened() {
        val screen = open()
        pickCard(screen, R.id.card_option_title)
        enterAmounts(screen, R.id.lightcard_option_title, CardAmountDialog::class.java, "21000")
        val reopened = saveAndReopen(server, screen)
        assertEquals("-21,000원", reopened.findViewById<TextView>(R.id.lightcard_option_title).text.toString())
        assertTrue(shown(reopened).contains("689,000원"))
        assertEquals("가입비 면제", reopened.findViewById<TextView>(R.id.md_bonus_text2).text.toString())
    }

    /** Taps the card row and picks the first card of the list it opens: the card's name. */
    private fun pickCard(screen: MobileDetailActivity, row: Int): Any {
        screen.findViewById<View>(row).performClick()
        server.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView?.adapter?.let { it.count == 1 && it.getItem(0) != "불러오는 중..." } == true }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(list, 0, 0)
        settle()
        return list.adapter.getItem(0)
    }
}
