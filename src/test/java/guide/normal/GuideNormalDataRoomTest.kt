/*
 * Covers the home screen's data room dialog against a local server, reading its Compose content
 * through ComposeScreen. One test goes from the archive button through the menu and carrier picker
 * to the dialog. It checks categories and material, opens material in the image popup, and
 * switches carrier through the dialog's own picker, then reads the shared ViewModel state. A
 * second test recreates the home screen with the archive menu open and checks that the menu is
 * gone.
 */
package guide.normal

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.R
import app.dialog.ButtonDialogFragment
import app.dialog.ImagePopupFragment
import app.api.response.CategoryListResponseParser.ProductType
import app.telecom.Carrier
import confirm.ConfirmDialog
import guide.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sjw.core.monkeysphone.ui.screen.main.MainActivity
import start.loggedInMain
import stubs.server.LocalServerRule

/** The home menu's data room: a carrier's categories and the picked category's material from the local server. */
@RunWith(RobolectricTestRunner::class)
class GuideNormalDataRoomTest {
    @get:Rule
    val local = LocalServerRule()

    /**
     * Collects every TextView's text in the tree in order; a view that is neither TextView nor
     * ViewGroup adds nothing.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun categoriesAndTheirMaterialShowForThePickedCarrier() {
        // A new shop logs in; the archive button passes the pay check (paid, set by the test alone),
        // then wireless material and KT are picked.
        val activity = loggedInMain(local)
        // Marks the shop paid, which the archive button's pay check requires.
        local.setPaid("2099-12-31")
        activity.findViewById<View>(R.id.main_button12)!!.performClick()
        val fm = activity.supportFragmentManager
        local.waitFor { fm.findFragmentByTag(ButtonDialogFragment::class.java.simpleName)?.view != null }
        (fm.findFragmentByTag(ButtonDialogFragment::class.java.simpleName)!!.requireView().findViewById<ViewGroup>(R.id.content)!!).getChildAt(0).performClick()
        local.waitFor { fm.findFragmentByTag(ConfirmDialog::class.java.simpleName)?.view != null }
        (fm.findFragmentByTag(ConfirmDialog::class.java.simpleName)!!.requireView() as ListView).performItemClick(null, 1, 1)
        local.waitFor { fm.findFragmentByTag(GuideNormalDialogFragment::class.java.name)?.view != null }
        val dialog = fm.findFragmentByTag(GuideNormalDialogFragment::class.java.name) as GuideNormalDialogFragment
        // The first category's material is loaded from the server, so the check waits for it
        // before reading the screen.
        local.waitFor { dialog.view != null && "요금제 비교표" in ComposeScreen.texts(dialog.requireView()) }
        assertTrue(ComposeScreen.texts(dialog.requireView()).containsAll(listOf("자료실", "무선자료", "KT", "요금 안내", "가입 안내")))

        // Another category's material; a tap shows it in the image popup.
        ComposeScreen.click(dialog.requireView(), "가입 안내")
        local.waitFor { "가입 절차 안내" in ComposeScreen.texts(dialog.requireView()) }
        assertTrue("요금제 비교표" !in ComposeScreen.texts(dialog.requireView()))
        ComposeScreen.click(dialog.requireView(), "가입 절차 안내")
        val popupTag = ImagePopupFragment::class.java.simpleName
        local.waitFor { dialog.childFragmentManager.findFragmentByTag(popupTag)?.view != null }
        val popup = dialog.childFragmentManager.findFragmentByTag(popupTag)!!
        assertTrue("가입 절차 안내" in texts(popup.requireView()))
        // The popup receives exactly one image URL, built from the local server's base URL.
        assertEquals(listOf(local.server.baseUrl() + "img/material_join.png"), popup.requireArguments().getStringArray("_P_IMG")!!.toList())
        (popup as DialogFragment).dismiss()

        // The carrier button opens the picker; a pick starts again from the first category.
        ComposeScreen.click(dialog.requireView(), "KT")
        val pickerTag = ButtonDialogFragment::class.java.simpleName
        local.waitFor { dialog.childFragmentManager.findFragmentByTag(pickerTag)?.view != null }
        val picker = dialog.childFragmentManager.findFragmentByTag(pickerTag)!!.requireView() as ListView
        // Item 0 picks SKT; the screen must then show SKT and the first category's material again.
        picker.performItemClick(null, 0, 0)
        local.waitFor { "SKT" in ComposeScreen.texts(dialog.requireView()) && "요금제 비교표" in ComposeScreen.texts(dialog.requireView()) }
        // ViewModelProvider on the dialog returns the dialog's own ViewModel, so its state is what
        // the screen shows.
        val state = ViewModelProvider(dialog)[GuideNormalViewModel::class.java].state.value
        assertEquals(Carrier.SKT, state.telecom)
        assertEquals(ProductType.PHONE, state.pageType)
        // The category index is reset to 0 after the carrier changes.
        assertEquals(0, state.selectedCategory)
    }

    /** The archive menu open when the screen turns closes with the old screen; the new one opens without it. */
    @Test
    fun theArchiveMenuOpenWhenTheScreenTurnsClosesWithIt() {
        // Logs in first, then builds a fresh home screen so that recreation can be driven through
        // its controller.
        loggedInMain(local)
        local.setPaid("2099-12-31")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        home.get().findViewById<View>(R.id.main_button12)!!.performClick()
        val tag = ButtonDialogFragment::class.java.simpleName
        local.waitFor { home.get().supportFragmentManager.findFragmentByTag(tag)?.view != null }
        // Recreation destroys the activity with the menu dialog still open.
        home.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The new activity's fragment manager must hold no menu under that tag.
        assertNull(home.get().supportFragmentManager.findFragmentByTag(tag))
    }
}
