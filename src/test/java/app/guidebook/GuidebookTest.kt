package app.guidebook

import android.app.Activity
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.model.SideEffect
import app.telecom.Carrier
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LocalServerRule

/** The guidebook's tabs: guides from the local server, grouped into sections, picked in the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GuidebookTest {
    @get:Rule
    val local = LocalServerRule()

    private fun loaded(viewModel: GuidebookViewModel, category: GuideType): GuidebookUiState {
        viewModel.onGuideTabSelected(category)
        local.waitFor { viewModel.uiState.value is SideEffect.Success }
        return (viewModel.uiState.value as SideEffect.Success<GuidebookUiState>).value
    }

    @Test
    fun serviceJoinTabListsSectionsAndAPickedGuideShowsItsImage() {
        val viewModel = GuidebookViewModel(RuntimeEnvironment.getApplication(), SavedStateHandle())
        val tab = loaded(viewModel, GuideType.BUGASERVICE)
        assertEquals(GuideType.BUGASERVICE, tab.category)
        // Sections in their order, each a header (viewType -1) with its carrier's icon, then its guides.
        val rows = tab.join.map { it as GuidebookBugaServiceJoinState }
        assertEquals(listOf("SKT", "부가서비스 가입 안내", "KT", "부가서비스 해지 안내"), rows.map { it.title })
        assertEquals(listOf(-1, 0, -1, 0), rows.map { it.viewType })
        assertEquals(Carrier.SKT.iconResId, rows[0].telecomImage)
        assertTrue(tab.transmission.isEmpty())

        val picked = ArrayList<String>()
        val adapter = GuideAdapter({ _, _ -> }, { picked.add(it) })
        adapter.setSelectable(true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(list)
        adapter.setGuides(tab.category, tab.join)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals("부가서비스 가입 안내", list.getChildAt(1).findViewById<TextView>(R.id.tvItemTransmissionTitle)!!.text)

        // A header takes no selection; a guide row is selected and hands on its image.
        list.getChildAt(0).performClick()
        assertNull(adapter.selectedGuide)
        list.getChildAt(3).performClick()
        assertEquals("부가서비스 해지 안내", adapter.selectedGuide?.title)
        assertEquals(listOf(local.server.baseUrl() + "img/guide_11.png"), picked)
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
