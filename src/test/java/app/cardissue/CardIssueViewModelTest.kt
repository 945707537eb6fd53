package app.cardissue

import app.di2.NetworkModule
import app.model.SideEffect
import card.CardInfo
import cards.RemoteCardRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import product.ProductItem
import stubs.server.LocalServerRule

/**
 * Job 16: a card's detail dialog loads the card by its idx from the server, and the payment-card
 * button finds the carrier's payment card to open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CardIssueViewModelTest {
    @get:Rule
    val local = LocalServerRule()

    private val repository = RemoteCardRepository(NetworkModule.provideApiService(RuntimeEnvironment.getApplication()))

    @Test
    fun theDialogsCardArrivesWithItsChargeAndInstallmentChoices() {
        val viewModel = CardIssueViewModel(repository)

        viewModel.loadCard("1")
        local.waitFor { viewModel.cardState().value is SideEffect.Success }

        val card = (viewModel.cardState().value as SideEffect.Success<CardInfo>).value
        assertEquals("T 할인카드", card.cardName)
        assertEquals(10000, card.minChargeAmount)
        assertEquals("1588-0000", card.phone)
        assertArrayEquals(intArrayOf(1, 3, 6), card.installmentMonths)
    }

    @Test
    fun aCarriersPaymentCardIsFoundByTypeAndCarrier() = runBlocking {
        val result = repository.updateField(mapOf("dcd_type" to CardInfo.CardType.STORAGECARD.code, "tk_idx" to "1"))

        assertEquals("Y", result.resultCode)
        assertEquals(listOf("3"), result.items.map { (it as ProductItem).productCode })
    }
}
