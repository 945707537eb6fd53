package sjw.core.monkeysphone.ui.screen.ranking

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.ranking.PlanRankingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.fromHome
import stubs.server.LocalServerRule
import java.time.Duration

/** Job 33: the sales ranking, opened from the home screen's ranking menu, shows the phones most sold. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RankingActivityTest {
    @get:Rule
    val local = LocalServerRule()

    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { texts(it) }

    private fun shown(screen: RankingActivity): List<String> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Compose lays out what changed when it draws.
        screen.window.decorView.draw(Canvas(Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888)))
        return texts(root(screen.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun click(screen: RankingActivity, text: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
                ?: node.children.firstNotNullOfOrNull { find(it) }
        find(root(screen.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theRankingTableShowsThePhonesMostSold() {
        val screen = fromHome(local, RankingActivity::class.java, app.R.id.main_button1)
        val viewModel = ViewModelProvider(screen, PlanRankingViewModel.factory(screen))[PlanRankingViewModel::class.java]
        local.waitFor { viewModel.ui.value.rankingList.listAll().isNotEmpty() }
        // Every carrier's phones, most sold first: each row's type, then its name.
        fun names(texts: List<String>) = texts.indices.filter { texts[it] == "5G" || texts[it] == "4G" }.map { texts[it + 1] }
        val all = shown(screen)
        assertEquals(listOf("갤럭시 S24", "아이폰 15", "아이폰 15", "갤럭시 S24"), names(all).take(4))

        click(screen, "KT")
        local.waitFor { !viewModel.ui.value.loading }
        local.waitFor { viewModel.ui.value.rankingList.listAll().firstOrNull()?.modelName == "아이폰 15" }
        // KT's own ranks with their prices: the first phone's subsidy and what is left to pay; no
        // subsidy announced for the last.
        val kt = shown(screen)
        assertEquals(listOf("아이폰 15", "갤럭시 S24", "갤럭시 A15", "키즈폰 K1"), names(kt))
        val first = kt.subList(kt.indexOf("아이폰 15"), kt.indexOf("갤럭시 S24"))
        assertTrue(first.containsAll(listOf("1,250,000원", "400,000원", "850,000원")))
        assertTrue(kt.subList(kt.indexOf("키즈폰 K1"), kt.size).contains("확인불가"))
    }
}
