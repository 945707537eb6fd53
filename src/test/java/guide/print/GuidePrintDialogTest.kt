package guide.print

import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.guide.contract.PrintAction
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

/** The print-help guide: categories and contents from the local server, a content's image handed on to print. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GuidePrintDialogTest {
    @get:Rule
    val local = LocalServerRule()

    @Test
    fun categoriesLoadAndTheOpenContentIsHandedOnToPrint() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val printed = ArrayList<Pair<String, String>>()
        var closed = false
        activity.setContentView(ComposeView(activity).apply {
            setContent {
                GuidePrintDialogKt.GuidePrintDialog(false, { closed = true }, { url: String, title: String -> printed.add(url to title) }, null, currentComposer, 0, 8)
            }
        })
        val viewModel = ViewModelProvider(activity)[ConfirmDialog::class.java]
        local.waitFor { viewModel.state.value.contents != null }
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
}
