package guide

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What a Compose screen in a view tree shows as text, and a tap on a shown text, as a user reads and taps it. */
object ComposeScreen {
    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun nodes(view: View) = roots(view).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Lets a frame pass first (the main looper's clock stands still otherwise) and lays the screen
     * out as its drawing would (no window is drawn here), so a changed state is shown.
     */
    fun texts(view: View): List<String> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        roots(view).forEach { it.measureAndLayoutForTest() }
        return nodes(view).flatMap { it.texts() }
    }

    /** Taps the nearest clickable holder of the text. */
    fun click(view: View, text: String) {
        texts(view)
        var node: SemanticsNode? = nodes(view).first { text in it.texts() }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config.getOrNull(SemanticsActions.OnClick)!!.action!!.invoke()
    }
}
