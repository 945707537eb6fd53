/*
 * Two Robolectric tests of the new print pages, run with native graphics so that views can be
 * drawn. The first test shows a NewPrintDialogFragment with one Join page, recreates MainActivity
 * and checks that the restored fragment still has that page and a view. The second test goes from
 * the home menu through the spec comparison to a device's spec card, presses its print icon and
 * previews. It waits for the spec page to render and for a view intent, then opens the PDF that
 * the intent names and checks it with iText. Three helpers walk view and fragment trees, and every
 * wait polls through the server rule.
 */
package app.newprint

import app.util.resetFileProviderRoots
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import androidx.fragment.app.Fragment
import app.devicespec.DeviceSpecFragment
import app.model.PhonePlan
import app.telecom.Carrier
import app.dialog.PrintFragment
import app.spec.dialog.SpecDialogFragment
import app.util.StorageDevice
import app.valvoria.event.ValvoriaFragment
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec
import sjw.core.monkeysphone.ui.screen.main.MainActivity
import start.fromHome
import start.loggedInMain
import stubs.server.LocalServerRule
import java.io.File

/** Job 27, the new print pages: the spec card prints its spec guide. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewPrintDialogFragmentTest {
    /**
     * Both tests hand this rule to the start helpers, and each waitFor polls through it.
     */
    @get:Rule
    val server = LocalServerRule()

    /**
     * This is a depth-first search that returns the first ImageView whose drawable was created
     * from ic_menu_print. Recursion stops at the first match, and the result is null when no view
     * matches.
     */
    private fun printButton(view: View): View? = when {
        view is ImageView && view.drawable != null && shadowOf(view.drawable).createdFromResId == R.drawable.ic_menu_print -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { printButton(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Collects the text of every TextView in tree order, including hidden views, so a match may
     * come from a view the user cannot see.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * When a fragment is not a DeviceSpecFragment, the search descends into its child fragment
     * manager, so a page nested inside a dialog is still found.
     */
    private fun specPage(fragments: List<Fragment>): DeviceSpecFragment? =
        fragments.firstNotNullOfOrNull { it as? DeviceSpecFragment ?: specPage(it.childFragmentManager.fragments) }

    @Test
    fun thePrintDialogKeepsItsPagesWhenTheScreenIsRecreated() {
        loggedInMain(server)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val print = NewPrintDialogFragment.newInstance(PhonePlan().apply { carrier = Carrier.SKT })
        // The page types are set before show. After recreate, the count must come from the
        // fragment's saved state: one Join page gives 1.
        print.setPageTypes(listOf(PageType.Join))
        print.show(home.get().supportFragmentManager, "print")
        // Draining the looper commits the show transaction, so the dialog exists before recreate.
        shadowOf(Looper.getMainLooper()).idle()
        home.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreate, the tag lookup returns the instance rebuilt by the new activity's
        // manager, not the object built above.
        val restored = home.get().supportFragmentManager.findFragmentByTag("print") as NewPrintDialogFragment
        assertEquals(1, restored.purchaseConfirmPageCount)
        assertTrue(restored.view != null)
    }

    @Test
    fun theSpecGuidePrintsToAPdf() {
        // This runs first so the FileProvider roots do not carry over from an earlier test.
        resetFileProviderRoots()
        // A new shop opens the spec comparison from the home menu (paid, set by the test alone), picks a
        // device in the first slot and opens its spec card.
        val screen = fromHome(server, ActCompareSpec::class.java, R.id.main_button6, 1)
        screen.groups[0].findViewById<View>(R.id.phone_name).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val devices = screen.supportFragmentManager.findFragmentByTag(ValvoriaFragment::class.java.simpleName)!!.requireView().findViewById<RecyclerView>(R.id.rv_valvoria)
        server.waitFor(180_000, clock = true) { (devices.adapter?.itemCount ?: 0) > 0 }
        // Robolectric does not lay out this list by itself. Measuring 1080 px wide and laying it
        // out 4000 px tall creates the rows, so getChildAt(0) exists.
        devices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        devices.layout(0, 0, 1080, 4000)
        devices.getChildAt(0).performClick()
        server.waitFor(180_000, clock = true) { screen.groups[0].findViewById<TextView>(R.id.phone_name).text.isNotEmpty() }
        screen.groups[0].findViewById<View>(R.id.cg_telecom).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val card = screen.supportFragmentManager.findFragmentByTag(ActCompareSpec::class.java.simpleName) as SpecDialogFragment
        // The card shows the device's spec sheet from the server.
        server.waitFor(180_000, clock = true) { texts(card.requireView()).any { it.contains("SM-S921N") } }
        assertTrue(texts(card.requireView()).any { it.contains("SM-S921N") })
        printButton(card.requireView())!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The print menu is looked up in the card's child manager under the full class name.
        val print = card.childFragmentManager.findFragmentByTag(PrintFragment::class.java.name) as PrintFragment
        val menu = print.requireView()
        // The spec guide is the one consult page, chosen from the start.
        assertTrue(menu.findViewById<View>(R.id.itemConsult).isSelected)
        menu.findViewById<View>(R.id.btnPreview).performClick()
        // The spec sheet page, as captured: its header has no join type, disclosure or join date rows.
        server.waitFor(180_000, clock = true) { specPage(screen.supportFragmentManager.fragments)?.view != null }
        val header = specPage(screen.supportFragmentManager.fragments)!!.requireView()
        listOf(R.id.row_two, R.id.row_three, R.id.row_four).forEach { assertEquals(View.GONE, header.findViewById<View>(it).visibility) }
        // peek leaves the intent queued, so nextStartedActivity can take it afterwards.
        server.waitFor(180_000, clock = true) { shadowOf(screen).peekNextStartedActivity() != null }
        val viewer = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        // The file name is the last path segment of the intent's URI, resolved against the app's
        // storage directory.
        val pdf = PdfReader(File(StorageDevice.getStorageDir(screen), viewer.data!!.lastPathSegment!!).absolutePath)
        assertEquals(1, pdf.numberOfPages)
        // The page is the captured spec guide.
        assertTrue(pdf.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT).size() > 0)
    }
}
