package guide.normal

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.page.CouponSelectionListener
import app.telecom.Carrier
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.LocalServerRule
import ui.guide.print.BaseGulhabFragment

/** The data room: a carrier's categories and the selected category's material from the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GuideNormalDataRoomTest {
    @get:Rule
    val local = LocalServerRule()

    @Test
    fun categoriesAndTheirMaterialLoadForTheCarrierAndKind() {
        val intent = Intent().putExtra(GuideNormalViewModel.titleKey, "자료실")
            .putExtra(GuideNormalViewModel.primaryKey, Carrier.KT).putExtra(GuideNormalViewModel.freeKey, true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java, intent).setup().get()
        activity.setContentView(ComposeView(activity).apply {
            setContent { BaseGulhabFragment(true, {}, {}, {}, {}, { _, _ -> }) }
        })
        val viewModel = ViewModelProvider(activity)[GuideNormalViewModel::class.java]
        local.waitFor { viewModel.state.value.contents.isNotEmpty() }
        var state = viewModel.state.value
        assertEquals("자료실", state.title)
        assertEquals(CouponSelectionListener.PHONE, state.pageType)
        assertEquals(listOf("요금 안내", "가입 안내"), state.categories.map { it.memo })
        assertEquals(listOf("요금제 비교표"), state.contents.map { it.title })
        assertEquals(local.server.baseUrl() + "img/material_plans.png", state.contents[0].imageUrl)

        viewModel.selectCategory(1)
        local.waitFor { viewModel.state.value.contents.isNotEmpty() }
        assertEquals(listOf("가입 절차 안내"), viewModel.state.value.contents.map { it.title })

        // Another carrier pair and kind start again from the first category.
        viewModel.setTelecomIdx(Carrier.getTelecomIdx(Carrier.Hello, Carrier.LG), CouponSelectionListener.CABLE.name)
        local.waitFor { viewModel.state.value.contents.isNotEmpty() }
        state = viewModel.state.value
        assertEquals(Carrier.Hello, state.telecom)
        assertEquals(Carrier.LG, state.subTelecom)
        assertEquals(CouponSelectionListener.CABLE, state.pageType)
        assertEquals(0, state.selectedCategory)
    }
}
