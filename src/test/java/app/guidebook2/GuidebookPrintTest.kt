package app.guidebook2

import android.app.Activity
import android.widget.LinearLayout
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di2.NetworkModule
import app.guidebook.GuideState
import app.guidebook.GuideType
import app.guidebook.GuidebookBugaServiceJoinState
import app.model.SideEffect
import app.repository.PrintRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LocalServerRule

/** The guidebook print picker: printable categories, a category's guides, picks handed on to print. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GuidebookPrintTest {
    @get:Rule
    val local = LocalServerRule()

    private fun list(activity: Activity, adapter: RecyclerView.Adapter<*>) = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        this.adapter = adapter
        layoutParams = LinearLayout.LayoutParams(1000, 1000)
    }

    @Test
    fun aPickedGuideJoinsThePickedListAndApplyHandsTheListsOn() {
        val viewModel = GuidebookPrintViewModel(
            PrintRepository(NetworkModule.provideApiService(RuntimeEnvironment.getApplication())),
            SavedStateHandle(mapOf(GuidebookPrintViewModel.CATEGORY_TYPE_KEY to GuideType.BUGASERVICE)),
        )
        val actions = ArrayList<GuidebookPrintAction>()
        val job = MainScope().launch {
            launch { viewModel.uiState.collect {} }
            launch { viewModel.actionState.collect {} }
            launch { viewModel.sideEffect.collect { actions.add(it) } }
        }
        local.waitFor { viewModel.uiState.value is SideEffect.Success }
        val settings = (viewModel.uiState.value as SideEffect.Success<GuidebookPrintUiState>).value
        assertEquals(GuideType.BUGASERVICE, settings.category)
        assertEquals(listOf("데이터 전송", "부가서비스 가입", "기타"), settings.availableGuideStatus.exclude(GuideType.APPUSAGE))

        viewModel.loadCategory(GuideType.BUGASERVICE)
        local.waitFor { ((viewModel.actionState.value as? SideEffect.Success<GuidebookPrintUiState>)?.value?.join?.size ?: 0) > 0 }
        @Suppress("UNCHECKED_CAST")
        val rows = (viewModel.actionState.value as SideEffect.Success<GuidebookPrintUiState>).value.join as List<GuidebookBugaServiceJoinState>
        // Each carrier's section: a header, then its guides.
        assertEquals(listOf(-1, 0, -1, 0), rows.map { it.parentId })
        assertEquals(listOf("SKT", "부가서비스 가입 안내", "KT", "부가서비스 해지 안내"), rows.map { if (it.parentId == 0) it.title else it.sectionName })

        // The dialog's two lists: a tap on a guide checks it into the picked list, a header takes none.
        val picked = SelectedGuidebookAdapter { }
        val guides = GuidebookListAdapter({ picked.add(it) }, { picked.remove(it) }, { picked.update(it) })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val guideList = list(activity, guides)
        activity.setContentView(LinearLayout(activity).apply { addView(guideList); addView(list(activity, picked)) })
        guides.submitBugaServiceItems(rows)
        guideList.measure(0, 0)
        guideList.layout(0, 0, 1000, 1000)
        guideList.getChildAt(0).performClick()
        guideList.getChildAt(3).performClick()
        assertTrue(picked.isEmpty().not())
        val form: GuideState = guides.bugaServiceItems.single { it.isChecked }
        assertEquals(11, form.id)
        assertTrue(form.price.endsWith("img/guide_11.png"))
        assertEquals(GuideType.BUGASERVICE.ordinal + 1, form.category)
        // A second tap unchecks it and empties the picked list.
        guideList.getChildAt(3).performClick()
        assertTrue(picked.isEmpty())

        viewModel.submitTransmissionRequest()
        local.waitFor { actions.isNotEmpty() }
        job.cancel()
        val apply = actions.single() as GuidebookPrintAction.Apply
        assertEquals(rows, apply.bugaServiceCacheGuides)
    }
}
