package receipt

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import org.robolectric.RuntimeEnvironment
import app.model.UiState
import app.telecom.Carrier
import data.ImageSet
import data.MonthType
import data.PaymentType
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/** Payment request: nothing is sent without a billing item; a full request closes with its values. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReceiptViewModelTest {
    @Test
    fun requestNeedsAnItemAndCarriesTheEnteredValues() {
        val app = RuntimeEnvironment.getApplication()
        val handle = SavedStateHandle(mapOf(ChildFragmentManager.memberIdx to "7", ChildFragmentManager.telecom to Carrier.SKT, ChildFragmentManager.receipt to ImageSet()))
        val vm = ChildFragmentManager(app, handle)
        assertEquals("7", vm.state.value.receipt.requestId)
        val effects = mutableListOf<UiEffect>()
        vm.viewModelScope.launch { vm.sideEffects.collect { effects += it } }
        val submit = { items: ArrayList<MonthType> ->
            vm.submit("7", "매장", "7", "2026-01-02", items, 35000, null, null, null, null, PaymentType.CARD, "신한카드",
                "12/29", "홍길동", 3, "1234", "0102", "1111", "2222", "3333", "4444", "김고객", "010-1234-5678")
        }
        submit(arrayListOf())
        assertTrue(vm.events.value is UiState.Error)
        assertTrue(effects.isEmpty())

        submit(arrayListOf(MonthType.CURRENT_MONTH))
        shadowOf(Looper.getMainLooper()).idle()
        val receipt = (effects.single() as UiEffect.Close).receipt
        assertEquals(35000, receipt.currentFee)
        assertEquals(PaymentType.CARD, receipt.paymentMethod)
        assertEquals(3, receipt.installmentMonths)
        assertEquals(Carrier.SKT, receipt.carrier)
        assertEquals("김고객", (vm.events.value as UiState.Success).result.status.name())
    }
}
