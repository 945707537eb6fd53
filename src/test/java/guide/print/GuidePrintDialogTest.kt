package guide.print

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.guide.contract.PrintAction
import app.model.ServicePlan
import lifeservice.GuideLifeServiceArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.LocalServerRule
import ui.guide.print.GuidePrintDialogKt

/**
 * The print-help and life-service guides: categories and contents from the local server, a
 * content's image handed on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GuidePrintDialogTest {
    @get:Rule
    val local = LocalServerRule()

    private val printed = ArrayList<Pair<String, String>>()
    private var closed = false

    /** Shows the guide dialog in an activity whose extras are the view model's arguments, once its contents came. */
    private fun show(intent: Intent = Intent()): ConfirmDialog {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java, intent).setup().get()
        activity.setContentView(ComposeView(activity).apply {
            setContent {
                GuidePrintDialogKt.GuidePrintDialog(false, { closed = true }, { url: String, title: String -> printed.add(url to title) }, null, currentComposer, 0, 8)
            }
        })
        val viewModel = ViewModelProvider(activity)[ConfirmDialog::class.java]
        local.waitFor { viewModel.state.value.contents != null }
        return viewModel
    }

    @Test
    fun categoriesLoadAndTheOpenContentIsHandedOnToPrint() {
        val viewModel = show()
        val state = viewModel.state.value
        assertEquals(listOf("프린터", "PC 출력"), state.categories!!.items!!.map { it.categoryName })
        assertTrue(state.categories!!.items!![0].isSelected)
        // The category's only content is shown open.
        val content = state.contents!!.items!!.single()
        assertEquals("프린터 연결", content.contentTitle)
        assertTrue(content.isSelected)

        // Print hands the open content's image and title to the caller.
        viewModel.onAction(PrintAction.Primary)
        local.waitFor { printed.isNotEmpty() }
        assertEquals(listOf(local.server.baseUrl() + "img/print_help_1.png" to "프린터 연결"), printed)

        // Another category loads its own contents.
        viewModel.onAction(PrintAction.QueryChanged("PC 출력"))
        local.waitFor { viewModel.state.value.contents?.items?.singleOrNull()?.contentTitle == "PC 출력 계정" }
        assertTrue(viewModel.state.value.categories!!.items!![1].isSelected)
        assertTrue(!closed)
    }

    @Test
    fun aLifeServiceGuideShowsThatServicesCategories() {
        val viewModel = show(Intent().putExtra(GuideLifeServiceArgs.key, ServicePlan.DAEMYEONG))
        val state = viewModel.state.value
        assertEquals(ServicePlan.DAEMYEONG.fullName, state.title)
        assertEquals(listOf("명의", "해지"), state.categories!!.items!!.map { it.categoryName })
        viewModel.onAction(PrintAction.QueryChanged("해지"))
        local.waitFor { viewModel.state.value.contents?.items?.size == 2 }
        // Of several contents none is open until one is tapped; the image goes to the popup.
        assertEquals(listOf(false, false), viewModel.state.value.contents!!.items!!.map { it.isSelected })
        viewModel.onAction(PrintAction.TextChanged("3"))
        viewModel.onAction(PrintAction.Primary)
        local.waitFor { printed.isNotEmpty() }
        assertEquals(listOf(local.server.baseUrl() + "img/life_guide_3.png" to "해지 신청 방법"), printed)
    }
}
