package start

import android.view.View
import android.widget.ListView
import app.telecom.Carrier
import confirm.ConfirmDialog
import sjw.core.monkeysphone.ui.screen.detailcable.CableDetailActivity
import stubs.server.LocalServerRule

/** A new shop logs in (paid, set by the test alone), presses the home screen's wired button and picks [carrier]. */
fun openedWiredConsultation(server: LocalServerRule, carrier: Carrier): CableDetailActivity {
    val main = loggedInMain(server)
    server.setPaid("2099-12-31")
    main.findViewById<View>(core.monkeysphone.R.id.main_button3).performClick()
    val carriers = { main.supportFragmentManager.findFragmentByTag(ConfirmDialog::class.java.simpleName)?.view as ListView? }
    server.waitFor { carriers() != null }
    val index = ConfirmDialog.choices(false).indexOfFirst { it[0] == carrier }
    carriers()!!.performItemClick(null, index, index.toLong())
    return started(server, main) as CableDetailActivity
}

/** Opens the wired consultation's internet picker and picks its first product's first option. */
fun pickInternet(server: LocalServerRule, screen: CableDetailActivity) {
    screen.findViewById<View>(core.monkeysphone.R.id.cable_net_product).performClick()
    pickFirstProduct(server, screen)
}

/** In the product picker the screen shows, taps the first product's first option and confirms. */
fun pickFirstProduct(server: LocalServerRule, screen: androidx.fragment.app.FragmentActivity) {
    settle(500)
    val picker = screen.supportFragmentManager.findFragmentByTag(app.dialog.ProductSelectFragment::class.java.simpleName) as app.dialog.ProductSelectFragment
    val list = picker.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(core.monkeysphone.R.id.recycler_products)
    server.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
    list.layout(0, 0, 1080, 4000)
    list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.ViewGroup>(core.monkeysphone.R.id.children_container).getChildAt(0).performClick()
    picker.requireView().findViewById<View>(core.monkeysphone.R.id.confirm_button).performClick()
    server.waitFor { !picker.isAdded }
}
