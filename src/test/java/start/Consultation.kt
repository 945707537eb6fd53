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
    server.setPaid("2099-12-31")
    return consultationFrom(server, main, choice)
}

/** Presses the phone consultation button of a logged-in home screen and picks a carrier. */
fun consultationFrom(server: LocalServerRule, main: MainActivity, choice: Int = 0): MobileDetailActivity {
    main.findViewById<View>(core.monkeysphone.R.id.main_button2).performClick()
    pickCarrier(server, main, choice)
    return started(server, main) as MobileDetailActivity
}

/** Picks the carrier at [choice] of the carrier list the screen shows. */
fun pickCarrier(server: LocalServerRule, screen: FragmentActivity, choice: Int) {
    val carriers = { screen.supportFragmentManager.findFragmentByTag(ConfirmDialog::class.java.simpleName)?.view as ListView? }
    server.waitFor { carriers() != null }
    carriers()!!.performItemClick(null, choice, choice.toLong())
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

/** Picks the row of the bundle list the screen shows and returns the bundle's name. */
fun pickBundle(server: LocalServerRule, screen: FragmentActivity, row: Int): Any {
    val bundles = shownDialog(server, screen, app.discount.AddOnDialog::class.java).requireView() as ListView
    server.waitFor { bundles.adapter.count > row }
    val name = bundles.adapter.getItem(row)
    bundles.performItemClick(null, row, row.toLong())
    settle(500)
    return name
}

/**
 * Opens the phone consultation of the carrier at [choice] on the first phone and plan row
 * [planRow], taps its bundle row and picks bundle [row]: the screen and the bundle's name.
 */
fun consultationWithBundle(server: LocalServerRule, choice: Int, row: Int, planRow: Int = 0): Pair<MobileDetailActivity, Any> {
    val screen = openedConsultation(server, choice)
    pickFirstDevice(server, screen, planRow)
    screen.findViewById<View>(core.monkeysphone.R.id.phoneplus_title).performClick()
    return screen to pickBundle(server, screen, row)
}

/** The first view of the given type under [view], depth first. */
fun <T : View> firstOf(view: View, type: Class<T>): T? = when {
    type.isInstance(view) -> type.cast(view)
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstOf(view.getChildAt(it), type) }
    else -> null
}

/** Picks the first phone of the device list the consultation's compare button opens, then row [planRow] of its plan list. */
fun pickFirstDevice(server: LocalServerRule, screen: MobileDetailActivity, planRow: Int = 0) {
    screen.findViewById<View>(2131296577).performClick()
    pickRow(server, shownDialog(server, screen, app.valvoria.event.ValvoriaFragment::class.java), 0)
    screen.findViewById<View>(core.monkeysphone.R.id.change_dalmelin_title).performClick()
    pickRow(server, shownDialog(server, screen, app.plan.DalmelinFragment::class.java), planRow)
}

/** Taps row [row] of the list a dialog shows, once the server's rows are in. */
fun pickRow(server: LocalServerRule, dialog: DialogFragment, row: Int) {
    val list = firstOf(dialog.requireView(), androidx.recyclerview.widget.RecyclerView::class.java)!!
    server.waitFor { (list.adapter?.itemCount ?: 0) > row }
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
    list.layout(0, 0, 1080, 4000)
    list.getChildAt(row).performClick()
    settle()
}

/** Taps the entry whose label ends with [label] in the option list the screen shows. */
fun pickOption(screen: FragmentActivity, label: String) {
    settle(500)
    val dialog = screen.supportFragmentManager.findFragmentByTag(app.spinner.OptionDialog::class.java.name) as DialogFragment?
        ?: throw AssertionError("no option list; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    val options = firstOf(dialog.requireView(), ListView::class.java)!!
    val at = (0 until options.adapter.count).first { options.adapter.getItem(it).toString().endsWith(label) }
    options.performItemClick(options.adapter.getView(at, null, options), at, at.toLong())
    settle(500)
}

/** Saves the consultation from its save button's first entry under the customer's [name] and [phone]. */
fun saveAs(server: LocalServerRule, screen: MobileDetailActivity, name: String, phone: String) {
    screen.findViewById<View>(app.R.id.tv_btn_save).performClick()
    pressMenuEntry(server, screen, ButtonDialogFragment::class.java.name, 0)
    val save = shownDialog(server, screen, app.consulting.ConsultingDialogFragment::class.java)
    save.requireView().findViewById<android.widget.EditText>(app.R.id.text_input_name).setText(name)
    save.requireView().findViewById<android.widget.EditText>(app.R.id.text_input_phone).setText(phone)
    save.requireView().findViewById<View>(app.R.id.btn_save).performClick()
    server.waitFor { !save.isAdded }
}

/** The save button's third entry: the list of saved consultations, laid out once it has rows. */
fun loadList(server: LocalServerRule, screen: MobileDetailActivity): androidx.recyclerview.widget.RecyclerView {
    screen.findViewById<View>(app.R.id.tv_btn_save).performClick()
    pressMenuEntry(server, screen, ButtonDialogFragment::class.java.name, 2)
    val list = shownDialog(server, screen, app.list.SavedListDialog::class.java).requireView()
        .findViewById<androidx.recyclerview.widget.RecyclerView>(app.R.id.rv_mobile)
    server.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
    list.measure(0, 0)
    list.layout(0, 0, 1000, 2000)
    return list
}

/**
 * A new shop compares [carrier]'s plans from the home menu's compare button, opens a consultation
 * (상담하기) on plan row [row] of the first slot and picks the device list's first phone.
 */
fun comparedConsultation(server: LocalServerRule, row: Int, carrier: String = "SKT"): MobileDetailActivity {
    val compare = fromHome(server, sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin::class.java, core.monkeysphone.R.id.main_button6, 2)
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
    val slot = compare.groups[0]
    val plans = sjw.core.monkeysphone.ui.screen.comparesangdam.sktPlanList(compare, carrier = carrier).requireView()
        .findViewById<androidx.recyclerview.widget.RecyclerView>(core.monkeysphone.R.id.product_list)
    server.waitFor { (plans.adapter?.itemCount ?: 0) > row }
    plans.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
    plans.layout(0, 0, 1080, 4000)
    plans.getChildAt(row).performClick()
    server.waitFor { slot.findViewById<android.widget.TextView>(core.monkeysphone.R.id.tv_dalmelin_description).text.isNotEmpty() }
    slot.findViewById<View>(core.monkeysphone.R.id.cg_carrier).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<app.util.MessageDialog>().last().findViewById<View>(2131296380)!!.performClick()
    val screen = Robolectric.buildActivity(MobileDetailActivity::class.java, shadowOf(compare).nextStartedActivity).setup().get()
    settle()
    screen.findViewById<View>(2131296577).performClick()
    pickRow(server, shownDialog(server, screen, app.valvoria.event.ValvoriaFragment::class.java), 0)
    return screen
}

/** Saves the consultation (저장) under [name] and [phone] and reopens its row (불러오기): the reopened screen, settled. */
fun saveAndReopen(server: LocalServerRule, screen: MobileDetailActivity, name: String = "김고객", phone: String = "01012345678"): MobileDetailActivity {
    saveAs(server, screen, name, phone)
    loadList(server, screen).getChildAt(0).performClick()
    (org.robolectric.shadows.ShadowDialog.getLatestDialog() as app.util.MessageDialog).findViewById<View>(app.R.id.btn_dialog_positive)!!.performClick()
    val reopened = started(server, screen) as MobileDetailActivity
    settle(3_000)
    return reopened
}
