package app.guidebook

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.dialog.PrintFragment
import app.model.SideEffect
import app.telecom.Carrier
import app.util.StorageDevice
import app.util.resetFileProviderRoots
import com.itextpdf.text.pdf.PdfReader
import guide.GuidebookEntryDialog
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.loggedInMain
import stubs.server.LocalServerRule
import java.io.File

/** The guidebook's tabs: guides from the local server, grouped into sections, picked in the list. */
@RunWith(RobolectricTestRunner::class)
class GuidebookTest {
    @get:Rule
    val local = LocalServerRule()

    private fun loaded(viewModel: GuidebookViewModel, category: GuideType): GuidebookUiState {
        viewModel.onGuideTabSelected(category)
        local.waitFor { viewModel.uiState.value is SideEffect.Success }
        return (viewModel.uiState.value as SideEffect.Success<GuidebookUiState>).value
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theHomeMenusGuidebookListsACarriersGuidesAndShowsAndPrintsAPickedOne() {
        resetFileProviderRoots()
        // Android creates the app's content providers (Picasso's among them) at launch; Robolectric when first asked.
        RuntimeEnvironment.getApplication().contentResolver.acquireContentProviderClient("core.monkeysphone.com.squareup.picasso")
        // A new shop logs in; its guidebook button passes the pay check (paid, set by the test alone).
        val activity = loggedInMain(local)
        local.setPaid("2099-12-31")
        activity.findViewById<View>(R.id.main_button7)!!.performClick()
        val fm = activity.supportFragmentManager
        local.waitFor { fm.findFragmentByTag(GuidebookEntryDialog::class.java.name)?.view != null }
        // The carrier comes first: KT.
        (fm.findFragmentByTag(GuidebookEntryDialog::class.java.name)!!.requireView() as ListView).performItemClick(null, 1, 1)
        local.waitFor { fm.findFragmentByTag(GuidebookFragment::class.java.simpleName)?.view != null }
        val book = fm.findFragmentByTag(GuidebookFragment::class.java.simpleName) as GuidebookFragment
        val list = book.requireView().findViewById<RecyclerView>(R.id.rvGuideList)!!
        fun rows(): List<View> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            list.layout(0, 0, 1080, 2000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        fun titles() = rows().map { it.findViewById<TextView>(R.id.tvItemTransmissionTitle)!!.text.toString() }
        local.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Sections in their order, each a header with its carrier, then its guides.
        assertEquals(listOf("SKT", "데이터 전송 안내", "연락처 옮기기", "KT", "사진 옮기기"), titles())

        book.requireView().findViewById<View>(R.id.tvGuidebookBugaServiceJoinTap)!!.performClick()
        local.waitFor { titles() == listOf("SKT", "부가서비스 가입 안내", "KT", "부가서비스 해지 안내") }
        val print = book.requireView().findViewById<View>(R.id.btnGuidePrint)!!
        assertFalse(print.isShown)
        // A header takes no selection; a guide's tap loads its image from the server.
        rows()[0].performClick()
        assertFalse(print.isShown)
        rows()[3].performClick()
        val image = book.requireView().findViewById<ImageView>(R.id.ivGuideImage)!!
        // The clock moves for Picasso's batching delay.
        local.waitFor(clock = true) { image.drawable != null && !book.requireView().findViewById<View>(R.id.tvGuideEmpty)!!.isShown }
        assertTrue(image.drawable is BitmapDrawable)

        // Print opens the print menu with the guide among its guidebook forms.
        assertTrue(print.isShown)
        print.performClick()
        local.waitFor { book.childFragmentManager.findFragmentByTag(PrintFragment::class.java.name)?.view != null }
        val menu = book.childFragmentManager.findFragmentByTag(PrintFragment::class.java.name)!!.requireView()
        assertTrue(menu.findViewById<View>(R.id.itemGuidebook)!!.isSelected)
        assertTrue(menu.findViewById<TextView>(R.id.tvSummary)!!.text.contains("부가서비스 해지 안내"))
        // Its preview prints the guide's page.
        menu.findViewById<View>(R.id.btnPreview)!!.performClick()
        local.waitFor(60_000, clock = true) { shadowOf(activity).peekNextStartedActivity() != null }
        val pdf = PdfReader(File(StorageDevice.getStorageDir(activity), shadowOf(activity).nextStartedActivity.data!!.lastPathSegment!!).absolutePath)
        assertEquals(1, pdf.numberOfPages)
    }

    @Test
    fun taggingAndPrintingFollowTheCurrentTab() {
        val viewModel = GuidebookViewModel(
            RuntimeEnvironment.getApplication(),
            SavedStateHandle(mapOf(GuidebookViewModel.ARG_TELECOM to Carrier.KT, GuidebookViewModel.ARG_CATEGORY to GuideType.ETC)),
        )
        assertEquals(GuideType.ETC, viewModel.tabFlow.value)
        // The common section shows the common image; a carrier's section its icon.
        val etc = loaded(viewModel, GuideType.ETC).etc.map { it as GuidebookEtcState }
        assertEquals(listOf("공통", "기타 안내", "LG U+", "유심 교체 안내"), etc.map { it.title })
        assertEquals(R.drawable.img_common_gset_absorb, etc[0].telecomImage)

        viewModel.selectTab(GuideType.TRANSMISSION)
        val events = ArrayList<GuidebookEvent>()
        viewModel.onPrintClick()
        viewModel.onImageSelected("a.png")
        val job = MainScope().launch { viewModel.events.collect { events.add(it) } }
        local.waitFor { events.size == 2 }
        job.cancel()
        assertEquals(GuidebookEvent.NavigateToPrintDialog(Carrier.KT, null, GuideType.TRANSMISSION), events[0])
        assertEquals(GuidebookEvent.ShowGuide("a.png", GuideType.TRANSMISSION), events[1])
    }
}
