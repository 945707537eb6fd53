package app.garnevan

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalServerRule

/** Job 17, care plus: the plans that fit the phone, by category, and the one picked handed on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CaldeLixPlusListTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun plansFitTheirPhones_categoriesSwitchTheList_andAPickedPlanIsHandedOnAsTheCarePlan() {
        val viewModel = GarneVanViewModel(
            RuntimeEnvironment.getApplication(),
            SavedStateHandle(mapOf(GarneVanViewModel.specIdxKey to "3")),
        )
        server.waitFor { viewModel.state.value.items.isNotEmpty() }

        val state = viewModel.state.value
        assertEquals(listOf("케어플러스", "분실보장"), state.data)
        // Plan 12 is only for phones 1 and 2, so phone 3 is offered the other two.
        assertEquals(listOf(11), state.selected.map { it.idx })

        viewModel.onAction(InsuranceClickEvent.OnCategoryClick(1))
        val lossPlan = viewModel.state.value.selected.single()
        assertEquals(13, lossPlan.idx)

        viewModel.onAction(InsuranceClickEvent.OnItemClick(lossPlan))
        shadowOf(Looper.getMainLooper()).idle()
        val events = generateSequence { viewModel.eventChannel.tryReceive().getOrNull() }.toList()
        val picked = (events.last() as PopupEvent.GetSingleItem).insurance
        assertEquals("삼성케어(분실형)_13", picked.label)
        assertEquals(8900, picked.price)
        assertEquals("분실보장", picked.category)
    }
}
