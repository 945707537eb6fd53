package sjw.core.monkeysphone.ui.screen.ranking

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.model.SideEffect
import app.ranking.PlanRankingViewModel
import app.spec.dialog.SpecDialogFragment
import app.telecom.Carrier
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
        // A button's label may sit inside the node that takes the click.
        generateSequence(find(root(screen.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)) { it.parent }
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Picks the carrier of that label in the carrier picker that a row's consultation button opened. */
    private fun pick(screen: RankingActivity, label: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val list = screen.supportFragmentManager.findFragmentByTag(SpecDialogFragment::class.java.simpleName)!!.requireView() as ListView
        val at = (0 until list.adapter.count).first { list.adapter.getItem(it) == label }
        list.performItemClick(list.adapter.getView(at, null, list), at, at.toLong())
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

    @Test
    fun aCarrierPickedAfterOneThatLacksThePhoneOpensOneConsultation() {
        val screen = fromHome(local, RankingActivity::class.java, app.R.id.main_button1)
        val viewModel = ViewModelProvider(screen, PlanRankingViewModel.factory(screen))[PlanRankingViewModel::class.java]
        local.waitFor { viewModel.ui.value.rankingList.listAll().isNotEmpty() }
        shown(screen)
        // The first row's phone, 갤럭시 S24: 세븐모바일 does not sell it, so the picker stays for
        // another carrier; SKT does.
        click(screen, "무선\n상담")
        pick(screen, "세븐모바일")
        local.waitFor { viewModel.itemFlow.value is SideEffect.Error }
        pick(screen, "SKT")
        local.waitFor { viewModel.itemFlow.value is SideEffect.Success }
        shadowOf(Looper.getMainLooper()).idle()
        // One consultation, on the carrier picked last.
        val started = generateSequence { shadowOf(screen).nextStartedActivity }.toList()
        assertEquals(listOf(Carrier.SKT), started.map { it.getSerializableExtra("telecom") })
    }
}
