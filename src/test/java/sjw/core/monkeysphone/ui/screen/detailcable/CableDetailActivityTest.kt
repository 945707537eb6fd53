/*
 * Drives the wired consultation screen end to end under Robolectric, against a local stub server
 * that a JUnit rule starts for each test. Every test begins with open, which logs a shop in, taps
 * the home menu's wired button, picks a carrier from the dialog that appears and builds the screen
 * from the intent the main screen started. The picker, laidOut, confirm and pick helpers then work
 * the product picker dialog: they open it from a field, wait for its two products, lay the list
 * out so rows exist, tap an option and confirm. Totals are read back as the text shown in the
 * total field. The main field holds the screen that open logged in, and the last test uses it
 * again to reach the home menu's load button.
 */
package sjw.core.monkeysphone.ui.screen.detailcable

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.consulting.ConsultingDialogFragment
import app.dialog.ProductDiscountFragment
import app.discount.AddOnDialog
import android.widget.ListView
import app.ui.promotion.GigaPlusPromotionDialog
import app.ui.promotion.InstallDiscountDialog
import app.dialog.ProductSelectFragment
import app.dialog.ProductBillFragment
import app.dialog.NoticeDialogFragment
import app.model.PhonePlan
import start.openedConsultation
import org.junit.Assert.assertFalse
import app.telecom.Carrier
import app.model.Cart
import app.plan.DalmelinFragment
import confirm.ConfirmDialog
import start.loggedInMain
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity
import app.util.MessageDialog
import org.robolectric.shadows.ShadowDialog
import sjw.core.monkeysphone.ui.screen.main.MainActivity
import app.list.SavedListDialog
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.LocalServerRule
import java.time.Duration

/** Job 24: the wired consultation, opened as the main menu's carrier choice opens it. */
@RunWith(RobolectricTestRunner::class)
class CableDetailActivityTest {
    @get:Rule
    val local = LocalServerRule()
    /**
     * Assigned only inside open, so any use of it must come after open in the same test; the save
     * test reaches it through withInternetAndTv.
     */
    private lateinit var main: MainActivity

    /** A new shop logs in (paid, set by the test alone) and picks the carrier behind the home menu's wired button. */
    private fun open(carrier: Carrier): CableDetailActivity {
        main = loggedInMain(local)
        // The paid state goes to the local server before the wired button is tapped, so the tap
        // already runs against a paid shop.
        local.setPaid("2099-12-31")
        main.findViewById<View>(R.id.main_button3).performClick()
        // The carrier choice is a fragment tagged with its class's simple name; waitFor polls
        // until it is added, because reading it too early would throw on the double bang below.
        local.waitFor { main.supportFragmentManager.findFragmentByTag(ConfirmDialog::class.java.simpleName) != null }
        val carriers = main.supportFragmentManager.findFragmentByTag(ConfirmDialog::class.java.simpleName)!!.requireView() as ListView
        // The row position comes from ConfirmDialog.choices(false) by matching each entry's first
        // element to the carrier; if no entry matches, indexOfFirst gives -1.
        val index = ConfirmDialog.choices(false).indexOfFirst { it[0] == carrier }
        // The list itself is passed as the clicked view, and the row's id is its position, which
        // is enough for the dialog's item listener.
        carriers.performItemClick(carriers, index, index.toLong())
        // nextStartedActivity takes the intent the main screen started, and setup runs the screen
        // through create, start and resume, just as the app would launch it.
        val activity = Robolectric.buildActivity(CableDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Flushes the main looper so that work posted during setup is finished before the test
        // reads any views.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Opens the picker behind the given field; returns it with its product list, laid out once both products came. */
    private fun picker(activity: CableDetailActivity, field: Int): Pair<ProductSelectFragment, RecyclerView> {
        activity.requireViewById<View>(field).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag(ProductSelectFragment::class.java.simpleName) as ProductSelectFragment
        val list = picker.requireView().findViewById<ViewGroup>(R.id.container1).findViewById<RecyclerView>(R.id.recycler_products)
        // Both tests and helpers count on exactly two products per field, so the wait holds until
        // the adapter has both of them, not just the first.
        local.waitFor { (list.adapter?.itemCount ?: 0) == 2 }
        // The list is returned after layout, because a RecyclerView that has never been laid out
        // has no view holders to find or click.
        return picker to laidOut(list)
    }

    private fun laidOut(list: RecyclerView): RecyclerView {
        // The width is exactly 1080 and the height is unspecified (a spec of 0 is UNSPECIFIED with
        // size 0), so the rows can measure themselves freely.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        // The layout is 4000 pixels tall so that both rows get bound; if it were shorter,
        // findViewHolderForAdapterPosition could return null for the second row.
        list.layout(0, 0, 1080, 4000)
        return list
    }

    private fun confirm(picker: ProductSelectFragment) {
        picker.requireView().findViewById<View>(R.id.confirm_button).performClick()
        // The wait lasts until the picker is removed, so by the time it returns the screen's
        // fields and total already show the confirmed pick.
        local.waitFor { !picker.isAdded }
    }

    /** Opens the picker behind the given field, taps one of the row's options and confirms. */
    private fun pick(activity: CableDetailActivity, field: Int, row: Int, option: Int) {
        val (picker, list) = picker(activity, field)
        // children_container holds the row's options, such as the WiFi or the set-top box; the
        // option index picks which of them is tapped.
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<LinearLayout>(R.id.children_container).getChildAt(option).performClick()
        confirm(picker)
    }

    /** Picks 인터넷 500M with its WiFi, then IPTV 베이직 with its set-top, and answers the install offer. */
    private fun withInternetAndTv(carrier: Carrier, installDiscount: Boolean): CableDetailActivity {
        val activity = open(carrier)
        pick(activity, R.id.cable_net_product, 0, 0)
        pick(activity, R.id.cable_tv_product, 0, 0)
        val offer = activity.supportFragmentManager.findFragmentByTag(InstallDiscountDialog::class.java.simpleName) as InstallDiscountDialog
        // In this helper detailText stands for accepting the install discount and iconView for
        // declining it; the looper is then flushed so the total is recomputed.
        offer.requireView().findViewById<View>(if (installDiscount) R.id.detailText else R.id.iconView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Returns the formatted text exactly as shown, for example "35,200원", so every assertion
     * compares whole strings, currency sign included.
     */
    private fun total(activity: CableDetailActivity) = activity.requireViewById<TextView>(R.id.cable_total_price).text.toString()

    /** Picks SKT in the carrier list a link between the consultations shows; the intent it starts. */
    private fun linkedToSkt(from: androidx.fragment.app.FragmentActivity): android.content.Intent {
        // Flushes first so that the carrier dialog opened by the link tap is already attached
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val carriers = from.supportFragmentManager.findFragmentByTag(ConfirmDialog::class.java.simpleName)!!.requireView() as ListView
        // The linked list comes from choices(true); the entry taken is the one whose first element
        // is Carrier.SKT and whose second is null.
        val skt = ConfirmDialog.choices(true).indexOfFirst { it[0] == Carrier.SKT && it[1] == null }
        carriers.performItemClick(carriers, skt, skt.toLong())
        // Only the started intent is returned; each caller builds the target screen from it, and
        // can also read the intent's extras.
        return shadowOf(from).nextStartedActivity
    }

    @Test
    fun chosenInternetAndTvGiveTheMonthlyTotal() {
        val activity = open(Carrier.SKT)
        // A screen with no products yet shows a zero total, not an empty field.
        assertEquals("0원", total(activity))

        // 인터넷 500M (33,000) with 기가 WiFi (2,200).
        pick(activity, R.id.cable_net_product, 0, 0)
        assertEquals("인터넷 500M", activity.requireViewById<TextView>(R.id.cable_net_product).text.toString())
        // 33,000 for the internet plus 2,200 for its WiFi gives 35,200.
        assertEquals("35,200원", total(activity))

        // Opened again, the picker shows the internet chosen, and confirming keeps it.
        val (picker, list) = picker(activity, R.id.cable_net_product)
        // When the picker opens again, the row already chosen comes up marked as selected.
        assertTrue(list.findViewHolderForAdapterPosition(0)!!.itemView.isSelected)
        confirm(picker)
        assertEquals("35,200원", total(activity))

        // IPTV 베이직 (13,200 beside internet) with the UHD set-top (4,400); the internet costs
        // 30,800 beside TV. Its install promotion asks whether the discount applies.
        pick(activity, R.id.cable_tv_product, 0, 0)
        assertTrue(activity.supportFragmentManager.findFragmentByTag(InstallDiscountDialog::class.java.simpleName)!!.isAdded)
        assertEquals("IPTV 베이직", activity.requireViewById<TextView>(R.id.cable_tv_product).text.toString())
        // Beside TV the internet drops to 30,800, so 30,800 + 2,200 + 13,200 + 4,400 gives 50,600.
        assertEquals("50,600원", total(activity))
    }

    @Test
    fun theInternetResetTakesItsWifiAlong() {
        val activity = open(Carrier.SKT)
        pick(activity, R.id.cable_net_product, 0, 0)
        assertEquals("35,200원", total(activity))
        // The picker's reset leaves the slot without internet, and no WiFi is charged without it.
        val (picker, _) = picker(activity, R.id.cable_net_product)
        // The reset button closes the picker just as confirm does, which is why the same isAdded
        // wait follows it.
        picker.requireView().findViewById<View>(R.id.reset_button).performClick()
        local.waitFor { !picker.isAdded }
        // Both the 33,000 internet and its 2,200 WiFi are gone from the total.
        assertEquals("0원", total(activity))
    }

    @Test
    fun aTvProductWithoutSetTopIsConfirmedWithout() {
        val activity = open(Carrier.SKT)
        // IPTV 프리미엄 (22,000) comes without a set-top: its one option goes without.
        val (picker, list) = picker(activity, R.id.cable_tv_product)
        val option = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<LinearLayout>(R.id.children_container).getChildAt(0)
        // start.views collects the option's TextViews, and one of them must carry the label for
        // going without a set-top.
        assertTrue(start.views(option, TextView::class.java).any { it.text.toString() == "셋톱박스 미적용" })
        option.performClick()
        confirm(picker)
        assertEquals("IPTV 프리미엄", activity.requireViewById<TextView>(R.id.cable_tv_product).text.toString())
        // With no set-top and no internet the total is just the product's own 22,000.
        assertEquals("22,000원", total(activity))
        // Opened again, the picker shows the product without its set-top, and confirming keeps it.
        val (again, rows) = picker(activity, R.id.cable_tv_product)
        assertTrue(rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<LinearLayout>(R.id.children_container).getChildAt(0).isSelected)
        confirm(again)
        // The last toast serves as the failure message, so if the picker stays open the reason it
        // gave is shown.
        assertFalse(ShadowToast.getTextOfLatestToast(), again.isAdded)
        assertEquals("22,000원", total(activity))
    }

    @Test
    fun thePickerAsksForAProductBeforeItCloses() {
        val activity = open(Carrier.KT)
        val picker = picker(activity, R.id.cable_net_product).first
        picker.requireView().findViewById<View>(R.id.confirm_button).performClick()
        // Confirming with nothing picked only shows a toast: the picker stays added and the field
        // keeps its placeholder text.
        assertEquals("인터넷 상품을 선택해주세요.", ShadowToast.getTextOfLatestToast())
        assertTrue(picker.isAdded)
        assertEquals("인터넷 상품 선택", activity.requireViewById<TextView>(R.id.cable_net_product).text.toString())
    }

    @Test
    fun aTvProductShowsItsChannelSchedule() {
        val activity = open(Carrier.SKT)
        val (picker, list) = picker(activity, R.id.cable_tv_product)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.info_button).performClick()
        // The info button adds the schedule dialog to the picker's child fragment manager, not the
        // screen's, which is why the wait looks there.
        local.waitFor { picker.childFragmentManager.fragments.isNotEmpty() }
        // The carrier's channel schedule image from the server, in the image dialog.
        val schedule = picker.childFragmentManager.fragments[0].requireArguments()
        assertEquals("TV 편성표 보기(SK브로드밴드)", schedule.getString("_P_TITLE"))
        // Only the end of the first image's path is checked, so the server's host part of the
        // address can differ.
        assertTrue(schedule.getStringArray("_P_IMG")!![0].endsWith("/img/formation.png"))
    }

    @Test
    fun aMobileLineAsksForTheBundleFirst() {
        val activity = open(Carrier.SKT)
        // The carrier has wired bundles, so the first line opens the bundle choice.
        val line = activity.requireViewById<LinearLayout>(R.id.cable_line_container).getChildAt(0) as TextView
        line.performClick()
        // AddOnDialog is tagged with its full class name, whereas the other dialogs here use the
        // simple name.
        local.waitFor { activity.supportFragmentManager.findFragmentByTag(AddOnDialog::class.java.name) != null }
        val bundles = activity.supportFragmentManager.findFragmentByTag(AddOnDialog::class.java.name)!!.requireView() as ListView
        local.waitFor { bundles.adapter.count == 2 }
        assertEquals("가족 결합", bundles.adapter.getItem(1))
        // Position 1 is the second bundle, the one the assertion above has just checked.
        bundles.performItemClick(bundles, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("가족 결합", activity.requireViewById<TextView>(R.id.cable_bundle).text.toString())
        assertEquals("가족 결합", activity.requireViewById<TextView>(R.id.fixedHeader).text.toString())
        // Picking a bundle both fills the bundle field and the header, and dismisses the dialog.
        assertTrue(activity.supportFragmentManager.findFragmentByTag(AddOnDialog::class.java.name) == null)

        // Under the bundle, the line opens the carrier's plans; the plan tapped fills the line.
        line.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val plans = activity.supportFragmentManager.findFragmentByTag(DalmelinFragment::class.java.simpleName) as DalmelinFragment
        val list = plans.requireView().findViewById<RecyclerView>(R.id.product_list)
        local.waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        // After layout, child 1 is the second row shown, which stands for adapter position 1
        // because the list starts at the top.
        laidOut(list).getChildAt(1).performClick()
        local.waitFor { line.text.contains("T플랜 안심") }
        // The line's text is built from its number and the plan that was picked.
        assertEquals("1회선 : T플랜 안심", line.text.toString())
    }

    @Test
    fun theLinkOpensAPhoneConsultationWithTheWiredOne() {
        val activity = open(Carrier.SKT)
        pick(activity, R.id.cable_net_product, 0, 0)
        // The side bar's link asks for the phone's carrier, then opens the phone consultation with the wired one.
        activity.requireViewById<View>(R.id.sideButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        activity.requireViewById<View>(R.id.linkButton).performClick()
        val intent = linkedToSkt(activity)
        val phone = Robolectric.buildActivity(MobileDetailActivity::class.java, intent).setup().get()
        // The icon's tag is set only once the phone screen has loaded its carrier, so the test
        // polls until it appears.
        local.waitFor { phone.findViewById<View>(R.id.img_icon).tag != null }
        assertEquals(Carrier.SKT, phone.findViewById<View>(R.id.img_icon).tag)
        // The wired cart travels in the bCableData bundle under dcMainData, and its first main
        // item is the internet picked above.
        val wired = intent.getBundleExtra("bCableData")!!.getParcelable("dcMainData", Cart::class.java)!!
        assertEquals("인터넷 500M", wired.getMainItem(0).name)

        // The phone screen's own link leads back to the wired consultation, its products kept.
        phone.requireViewById<View>(R.id.md_icon_image2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The return trip starts a new wired screen from the phone screen's intent, not the first
        // wired screen again.
        val back = Robolectric.buildActivity(CableDetailActivity::class.java, shadowOf(phone).nextStartedActivity).setup().get()
        assertEquals("인터넷 500M", back.requireViewById<TextView>(R.id.cable_net_product).text.toString())
        // The restored cart gives the same 35,200 as before, 33,000 plus 2,200.
        assertEquals("35,200원", total(back))
    }

    @Test
    fun thePhoneScreensLinkOpensTheWiredConsultationWithThePhoneOne() {
        // Starts from an already opened phone consultation rather than from open, so main is never
        // assigned in this test.
        val phone = openedConsultation(local, 0)
        // The phone screen's link to the wired consultation asks for the carrier, then opens it.
        phone.requireViewById<View>(R.id.md_icon_image2).performClick()
        val intent = linkedToSkt(phone)
        val wired = Robolectric.buildActivity(CableDetailActivity::class.java, intent).setup().get()
        assertEquals("SK브로드밴드 유선상담", wired.requireViewById<TextView>(R.id.fixedHeader).text.toString())
        // The phone side travels in the bPhoneData bundle under dpMainData, as a PhonePlan
        // carrying its carrier.
        assertEquals(Carrier.SKT, intent.getBundleExtra("bPhoneData")!!.getParcelable("dpMainData", PhonePlan::class.java)!!.carrier)
    }

    @Test
    fun lgInstallPromotionLeavesTheTvOutOfTheTotal() {
        // Only the internet (30,800 beside TV) and its WiFi (2,200) are charged.
        assertEquals("33,000원", total(withInternetAndTv(Carrier.LG, installDiscount = true)))
        // Each call runs open again, giving a fresh login and screen; when the discount is
        // declined the total is the same 50,600 as on the other carrier.
        assertEquals("50,600원", total(withInternetAndTv(Carrier.LG, installDiscount = false)))
    }

    /** Picks 인터넷 1G of the dispatch-fee promotion; the offer asks which benefit applies. */
    private fun dispatchFeeOffer(activity: CableDetailActivity): GigaPlusPromotionDialog {
        // Row 1, option 0 of the internet picker is the product that triggers this promotion
        // dialog.
        pick(activity, R.id.cable_net_product, 1, 0)
        return activity.supportFragmentManager.findFragmentByTag(GigaPlusPromotionDialog::class.java.simpleName) as GigaPlusPromotionDialog
    }

    @Test
    fun dispatchFeePromotionOnLgChargesTheInternetOrLeavesItOut() {
        val activity = open(Carrier.LG)
        // Gone without: 인터넷 1G (38,500) and its WiFi (2,200).
        val declined = dispatchFeeOffer(activity)
        declined.requireView().findViewById<View>(R.id.btnCancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // 38,500 + 2,200 gives 40,700, because declining keeps the internet charged.
        assertEquals("40,700원", total(activity))
        // After cancel the dialog is gone, and the next call to dispatchFeeOffer opens it anew.
        assertTrue(declined.dialog == null)

        val offer = dispatchFeeOffer(activity)
        val first = offer.requireView().findViewById<TextView>(R.id.tvFirstOption)
        assertEquals("인터넷 출동비 면제", first.text.toString())
        // Confirmed without a benefit, it asks for one and stays.
        offer.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        assertEquals("프로모션 혜택을 선택해주세요.", ShadowToast.getTextOfLatestToast())
        // Confirming without a benefit shows a toast, and the dialog stays showing.
        assertTrue(offer.dialog!!.isShowing)
        // The options act as one radio group.
        first.performClick()
        offer.requireView().findViewById<View>(R.id.tvSecondOption).performClick()
        // Tapping the second option clears the first; first is then tapped again, so it is
        // selected when confirmed.
        assertFalse(first.isSelected)
        first.performClick()
        offer.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only its WiFi (2,200) is charged.
        assertEquals("2,200원", total(activity))
    }

    @Test
    fun thePromotionDiscountWithoutProductsOnlyWarns() {
        val activity = open(Carrier.KT)
        activity.requireViewById<View>(R.id.cable_promotion_discount).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val discount = activity.supportFragmentManager.findFragmentByTag(ProductDiscountFragment::class.java.simpleName) as ProductDiscountFragment
        discount.requireView().findViewById<View>(R.id.applyButton).performClick()
        // Only the start of the toast is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("프로모션 값이 입력되지 않았습니다."))
        assertTrue(discount.dialog!!.isShowing)
        // The apply that failed leaves the total untouched at zero.
        assertEquals("0원", total(activity))
    }

    @Test
    fun theTotalOpensTheBillOfEachSection() {
        val activity = withInternetAndTv(Carrier.SKT, installDiscount = true)
        activity.requireViewById<View>(R.id.cable_total_price).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val bill = activity.supportFragmentManager.findFragmentByTag(ProductBillFragment::class.java.simpleName)!!.requireView()
        val main = bill.findViewById<View>(R.id.bill_detail_main_container)
        assertEquals("인터넷 / TV", main.findViewById<TextView>(R.id.bill_section_title).text.toString())
        // The section's total sits beside its fee label: each product at its own price, 33,000 and 16,500.
        val feeLabel = main.findViewById<TextView>(R.id.bill_fee_label)
        assertEquals("월 기본료", feeLabel.text.toString())
        // The section's total sits in child 1 of the fee label's parent; it uses the products' own
        // prices, 33,000 + 16,500 = 49,500, not the prices beside each other that the total uses.
        assertEquals("49,500원", ((feeLabel.parent as ViewGroup).getChildAt(1) as TextView).text.toString())
        // One bill row for each of the two main products, the internet and the TV.
        assertEquals(2, main.findViewById<RecyclerView>(R.id.bill_recycler_view).adapter!!.itemCount)
        // WiFi and set-top in the other pane.
        val sub = bill.findViewById<View>(R.id.bill_detail_sub_container)
        assertEquals("WiFi / 셋톱박스", sub.findViewById<TextView>(R.id.bill_section_title).text.toString())
    }

    @Test
    fun aPromotionDiscountLowersTheTotal() {
        val activity = withInternetAndTv(Carrier.SKT, installDiscount = true)
        activity.requireViewById<View>(R.id.cable_promotion_discount).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val discount = activity.supportFragmentManager.findFragmentByTag(ProductDiscountFragment::class.java.simpleName) as ProductDiscountFragment
        val net = discount.requireView().findViewById<LinearLayout>(R.id.itemContainer).getChildAt(0)
        // Tapping the product's name selects that row, so the amount typed next belongs to the
        // internet.
        net.findViewById<View>(R.id.discountProdName).performClick()
        net.findViewById<EditText>(R.id.totalPrice).setText("5000")
        discount.requireView().findViewById<View>(R.id.applyButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // 50,600 less the 5,000 typed in gives 45,600.
        assertEquals("45,600원", total(activity))
    }

    /** The save button's dialog, filled with the customer's name from the screen, and the given number. */
    private fun save(activity: CableDetailActivity, phone: String) {
        activity.requireViewById<View>(R.id.cable_save).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The save dialog is tagged with its full class name.
        val save = activity.supportFragmentManager.findFragmentByTag(ConsultingDialogFragment::class.java.name) as ConsultingDialogFragment
        // The dialog takes its name from the screen's customer field, which the caller must fill
        // in before calling save.
        assertEquals("김고객", save.requireView().findViewById<EditText>(R.id.text_input_name).text.toString())
        save.requireView().findViewById<EditText>(R.id.text_input_phone).setText(phone)
        save.requireView().findViewById<View>(R.id.btn_save).performClick()
    }

    @Test
    fun aSecondSaveUnderTheSameNameOverwritesTheFirstAndTheRecordReopens() {
        val activity = withInternetAndTv(Carrier.SKT, installDiscount = true)
        activity.requireViewById<EditText>(R.id.cable_customer_name).setText("김고객")
        save(activity, "01011112222")
        // local.post fetches the saved list straight from the stub server, so the wait ends once
        // the first save is stored there.
        local.waitFor { local.post("consult/cable/list").contains("01011112222") }
        // The same name again: the duplicate check finds the record and offers to overwrite it.
        save(activity, "01033334444")
        // A lambda looks the fragment up again on every poll, since it is added only after the
        // duplicate check has answered.
        val notice = { activity.supportFragmentManager.findFragmentByTag(NoticeDialogFragment::class.java.simpleName) }
        local.waitFor { notice()?.view != null }
        assertTrue(notice()!!.requireView().findViewById<TextView>(R.id.tv_popup_notice_message).text.startsWith("동일한 고객명으로 저장한 데이터가 있습니다."))
        notice()!!.requireView().findViewById<View>(R.id.btn_popup_notice_positive).performClick()
        // The records under that name; the one confirmed takes the new number.
        val pick = { activity.supportFragmentManager.findFragmentByTag(SavedListDialog::class.java.name) }
        local.waitFor { pick()?.view != null }
        val list = pick()!!.requireView().findViewById<RecyclerView>(R.id.rv_cable)
        local.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        laidOut(list).getChildAt(0).performClick()
        (ShadowDialog.getLatestDialog() as MessageDialog).findViewById<View>(R.id.btn_dialog_positive)!!.performClick()
        // The wait ends once the record carries the new number, which means the overwrite has
        // reached the server.
        local.waitFor { local.post("consult/cable/list").contains("01033334444") }
        val saved = local.post("consult/cable/list")
        assertFalse(saved, saved.contains("01011112222"))
        // The old number is gone and the count is 1, so the second save replaced the record rather
        // than adding another one.
        assertTrue(saved, saved.contains("\"TOTAL_COUNT\":1"))

        // The home menu's load button lists it; confirmed, it reopens with its products and total.
        main.findViewById<View>(R.id.main_button8).performClick()
        local.waitFor { main.supportFragmentManager.findFragmentByTag(SavedListDialog::class.java.name) != null }
        val records = main.supportFragmentManager.findFragmentByTag(SavedListDialog::class.java.name)!!.requireView().findViewById<RecyclerView>(R.id.rv_cable)
        local.waitFor { (records.adapter?.itemCount ?: 0) > 0 }
        laidOut(records).getChildAt(0).performClick()
        (ShadowDialog.getLatestDialog() as MessageDialog).findViewById<View>(R.id.btn_dialog_positive)!!.performClick()
        val reopened = Robolectric.buildActivity(CableDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Fields are filled after the record loads, so the test waits on the TV field before
        // reading the others.
        local.waitFor { reopened.requireViewById<TextView>(R.id.cable_tv_product).text == "IPTV 베이직" }
        assertEquals("인터넷 500M", reopened.requireViewById<TextView>(R.id.cable_net_product).text.toString())
        assertEquals("50,600원", total(reopened))
        assertEquals("김고객", reopened.requireViewById<EditText>(R.id.cable_customer_name).text.toString())
    }
}
