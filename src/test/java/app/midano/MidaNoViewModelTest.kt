/*
 * Each test builds a MidaNoViewModel from a SavedStateHandle that holds a starting MidaNoState
 * under MidaNoViewModel.key. It then calls the tab's setters and applies the selection. The test
 * reads the state the view model hands back in its first ApplyState effect.
 */
package app.midano

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.filter.MidaNoTab
import app.filter.PriceKind
import app.setting.MidaNoState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The simple settings of the change list: what each tab hands back to the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MidaNoViewModelTest {
    private fun viewModel(state: MidaNoState) = MidaNoViewModel(SavedStateHandle(mapOf(MidaNoViewModel.key to state)))

    /**
     * Collection starts only after applySelection returns, so the ApplyState effect must still be
     * there for a later collector. Any other effects that come before it are skipped.
     */
    private fun applied(viewModel: MidaNoViewModel): MidaNoState = runBlocking {
        viewModel.applySelection()
        viewModel.effects.first { it is MidaNoSideEffect.ApplyState }.let { (it as MidaNoSideEffect.ApplyState).state }
    }

    @Test
    fun daysAreHandedBackInOrder() {
        val viewModel = viewModel(MidaNoState(tab = MidaNoTab.DATE))
        // The start, 10 March, is later than the end, 1 February, but the applied range comes back
        // with the earlier day first.
        viewModel.setStartDate(2024, 3, 10, 0)
        viewModel.setEndDate(2024, 2, 1, 0)
        viewModel.confirmRange()
        val date = applied(viewModel).date!!
        assertEquals(listOf("2024.02.01", "2024.03.10"), listOf(date.start!!.formatted, date.end!!.formatted))
    }

    @Test
    fun changeKindsToggleAndNoneChosenMeansAll() {
        val viewModel = viewModel(MidaNoState(tab = MidaNoTab.CHANGE))
        viewModel.toggleGongsi(PriceKind.GONGSI_DOWN)
        viewModel.toggleGongsi(PriceKind.PRE_RESERVATION)
        // Toggling GONGSI_DOWN a second time removes it again, so only PRE_RESERVATION is left,
        // with the code "reservation".
        viewModel.toggleGongsi(PriceKind.GONGSI_DOWN)
        val changes = applied(viewModel).changes
        assertFalse(changes.isAll)
        assertEquals("reservation", changes.toCodes())
        viewModel.clearGongsi()
        assertTrue(applied(viewModel).changes.isAll)
    }
}
