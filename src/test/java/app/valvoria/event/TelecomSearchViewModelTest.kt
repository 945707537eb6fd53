/*
 * Checks TelecomSearchViewModel against the local server for carrier KT. load() asks for the list
 * as member 7 and polls sortFlow for a Success, while sorted() asks for a re-sort and drains the
 * effects channel until an ItemsUpdated arrives. The setters change the sort, issue and type state
 * that the next load or sort applies.
 */
package app.valvoria.event

import androidx.lifecycle.SavedStateHandle
import org.robolectric.RuntimeEnvironment
import app.di2.NetworkModule
import app.model.SideEffect
import app.telecom.Carrier
import kotlinx.coroutines.channels.Channel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.TelecomRepository
import stubs.server.LocalServerRule

/** The device search's rules: the carrier's devices, the member's bookmarks, the type filter, the subsidy sort and the event tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TelecomSearchViewModelTest {
    @get:Rule
    val local = LocalServerRule()

    /**
     * A new view model is made for each test instance, with KT put in its saved state under
     * KEY_TELECOM.
     */
    private val viewModel = TelecomSearchViewModel(
        TelecomRepository(NetworkModule.provideApiService(RuntimeEnvironment.getApplication())),
        SavedStateHandle(mapOf(TelecomSearchViewModel.KEY_TELECOM to Carrier.KT))
    )

    @Suppress("UNCHECKED_CAST")
    private fun load(): List<ProductInfo> {
        viewModel.loadTelecomValvoriaList(false, "7")
        var list: List<ProductInfo>? = null
        // Polls until sortFlow holds a Success; any other state keeps the wait going.
        local.waitFor { list = (viewModel.sortFlow.value as? SideEffect.Success)?.value as List<ProductInfo>?; list != null }
        return list!!
    }

    private fun sorted(): List<ProductInfo> {
        viewModel.updateSortedItems()
        var items: List<ProductInfo>? = null
        local.waitFor {
            // tryReceive takes one effect per poll without suspending, and effects other than
            // ItemsUpdated are dropped.
            val effect = (viewModel.effects as Channel<Any>).tryReceive().getOrNull()
            if (effect is UiEffect.ItemsUpdated) items = effect.items
            items != null
        }
        return items!!
    }

    @Test
    fun listsTheCarriersDevicesWithBookmarksTypeFilterAndSorts() {
        // Member 7, the one load() asks for, bookmarks product 2, so the second device comes back
        // checked.
        local.post("_app/bookMarker/modeSaveBookMarker", "fn_memberIdx" to "7", "serviceType" to "VALVORIA", "productIdx" to "2")
        val all = load()
        assertEquals(listOf("갤럭시 S24", "갤럭시 A15", "아이폰 15"), all.map { it.name })
        assertEquals(listOf(false, true, false), all.map { it.checked })

        viewModel.setEnabled(true)
        viewModel.setCompareType("지원금순")
        assertEquals(listOf("3", "2", "1"), sorted().map { it.psIdx })

        // Only the device with events on the carrier.
        viewModel.setIssueType("이벤트")
        assertEquals(listOf("1"), sorted().map { it.psIdx })

        viewModel.setIssueType("전체")
        viewModel.setTypeFilter("5G")
        // The type filter is applied by a fresh load, not by sorted(): 5G leaves products 3 and 1.
        assertEquals(listOf("3", "1"), load().map { it.psIdx })
    }
}
