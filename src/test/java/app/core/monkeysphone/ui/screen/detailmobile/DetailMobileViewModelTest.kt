/*
 * Checks DetailMobileViewModel's early-termination rows and discount for two carriers, and two
 * flows that load data through the local server. The first two tests build the view model with
 * in-test repository stubs, so only the schedule arithmetic runs. The last two wire remote
 * repositories to the API service from NetworkModule. They keep the view model's flows collected
 * in a MainScope job while local.waitFor polls for the expected state, then cancel the job and
 * assert.
 */
package app.core.monkeysphone.ui.screen.detailmobile

import androidx.lifecycle.SavedStateHandle
import app.telecom.Carrier
import banner.BannerRepository
import card.CardInfo
import cards.CardRepository
import formstate.MobileDetailState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import app.di2.NetworkModule
import banner.RemoteBannerRepository
import cards.RemoteCardRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import stubs.server.LocalServerRule
import yakjung.RemoteStandardHalbuYakjungRepository
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import product.ProductResult
import remoteconfig.RemoteConfigRepository
import renewal.RenewalDanmalRepository
import yakjung.StandardHalbuYakjungRepository

/**
 * Job 19's early-termination table on the consultation screen: the rows the view model works out
 * from the elapsed share of the support, which SKT pays back falling and the others rising.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DetailMobileViewModelTest {
    @get:Rule
    val local = LocalServerRule()

    /**
     * Card, config and banner stubs return empty defaults. The two stubs that throw
     * UnsupportedOperationException make any call to them fail the test, which shows the schedule
     * methods never reach those repositories. The carrier reaches the view model only through the
     * SavedStateHandle key "telecom".
     */
    private fun viewModel(telecom: Carrier) = DetailMobileViewModel(
        object : CardRepository {
            override suspend fun fetchCard(idx: String) = CardInfo()
            override suspend fun updateField(field: Map<String, String>) = ProductResult()
        },
        object : RemoteConfigRepository {
            override suspend fun fetchFlag() {}
            override fun getBoolean(key: String) = false
            override fun observeConfig(): Flow<Map<String, String>> = emptyFlow()
        },
        object : BannerRepository {
            override suspend fun fetchBannerDetail(tkIdx: String, telecomIdx: String) {}
            override suspend fun fetchBanner(tkIdx: String) = MobileDetailState()
            override suspend fun fetchSelect(tkIdx: String) = BannerRepository.BannerSelection(null)
            override fun isDialogVisible(isDetail: Boolean, tkIdx: String) = false
            override fun saveDialogDate(isDetail: Boolean, tkIdx: String, date: String) {}
        },
        object : StandardHalbuYakjungRepository {
            override suspend fun getStandardHalbuYakjung(mIdx: String, tkIdx: String) = throw UnsupportedOperationException()
        },
        object : RenewalDanmalRepository {
            override suspend fun requestDiscount(params: Map<String, String>) = throw UnsupportedOperationException()
        },
        SavedStateHandle(mapOf("telecom" to telecom)),
    )

    @Test
    fun sktRowsFallFromTheRemainingShareToNothing() {
        // The expected values fit 120,000 × remaining months / 24. For example, 18/24 gives 90,000
        // at month 6 and 17/24 gives 85,000 at month 7. Month 24 leaves 0, and months 6 through 24
        // make the 19 rows.
        val rows = viewModel(Carrier.SKT).buildInstallmentSchedule(24, 6, 120000, 24)

        assertEquals(19, rows.size)
        assertEquals("6개월 이내", rows[0].label)
        assertEquals("90,000", rows[0].value)
        assertEquals("7개월 째", rows[1].label)
        assertEquals("85,000", rows[1].value)
        assertEquals("0", rows.last().value)
    }

    @Test
    fun ktTwelveMonthTermStartsAfterThreeMonthsAndRisesToThePrice() {
        val viewModel = viewModel(Carrier.KT)
        // The last argument is 12 here instead of 24. The first row's label moves to 3 months, and
        // the values rise to the full 120,000 instead of falling to 0.
        val rows = viewModel.buildInstallmentSchedule(24, 6, 120000, 12)

        assertEquals("3개월 이내", rows[0].label)
        assertEquals("90,000", rows[0].value)
        assertEquals("4개월 째", rows[1].label)
        assertEquals("120,000", rows.last().value)
        // The amount charged after 12 of 24 months: the support less two thirds of its used share.
        assertEquals(100000, viewModel.calculateDiscount(24, 6, 120000, 12, 24))
    }

    /** The consultation opens with the carrier's banner and the member's standard installment. */
    @Test
    fun theCarriersBannerAndTheMembersStandardInstallmentReachTheScreen() = runBlocking {
        val application = RuntimeEnvironment.getApplication()
        // The API service comes from the same module the app uses, so its requests go to the local
        // server started by the rule.
        val api = NetworkModule.provideApiService(application)
        // The "36개월" and "24개월" given here are the installment and agreement names asserted at the
        // end, so this setup call is where they come from.
        api.saveDataSetup("7", "1", "36개월", "2", "24개월", "1")
        val viewModel = DetailMobileViewModel(
            RemoteCardRepository(api), app.repository.RemoteConfigRepository(), RemoteBannerRepository(application, api),
            RemoteStandardHalbuYakjungRepository(api),
            object : RenewalDanmalRepository {
                override suspend fun requestDiscount(params: Map<String, String>) = throw UnsupportedOperationException()
            },
            SavedStateHandle(mapOf("telecom" to Carrier.SKT)),
        )
        // Both flows are collected for the length of the wait, so their values update while
        // waitFor polls. The job is cancelled once both hold data, so it ends no later than the
        // test.
        val job = MainScope().launch {
            launch { viewModel.form.collect {} }
            launch { viewModel.counter.collect {} }
        }

        // The id "1" passed here is the tkIdx asserted below on the counter state.
        viewModel.fetchTkInfo("1")
        viewModel.loadMobileInfo("7", Carrier.SKT, null)
        // The wait ends only when the banner title is non-empty and at least one result is
        // counted. A reply that fills just one of them keeps the test waiting.
        local.waitFor { viewModel.form.value.title.isNotEmpty() && viewModel.counter.value.resultCount > 0 }
        job.cancel()

        assertEquals("SKT 배너", viewModel.form.value.title)
        assertTrue(viewModel.form.value.imageUrl.endsWith("img/banner_1.png"))
        assertEquals("1", viewModel.counter.value.tkIdx)
        assertEquals("36개월", viewModel.counter.value.halbuName)
        assertEquals("24개월", viewModel.counter.value.yakjungName)
    }

    /**
     * A saved consultation is restored: the renewal row of its device on its carrier comes back
     * with the agreement asked, and each saved card is asked for by its key and comes back under it.
     */
    @Test
    fun theSavedDeviceRowAndTheSavedCardComeBackUnderTheirKeys() {
        val application = RuntimeEnvironment.getApplication()
        val api = NetworkModule.provideApiService(application)
        val viewModel = DetailMobileViewModel(
            RemoteCardRepository(api), app.repository.RemoteConfigRepository(), RemoteBannerRepository(application, api),
            RemoteStandardHalbuYakjungRepository(api), renewal.RemoteRenewalDanmalRepository(api),
            SavedStateHandle(mapOf("telecom" to Carrier.SKT)),
        )
        // Only items is collected here. The selection state is read through its value without a
        // collector.
        val job = MainScope().launch { viewModel.items.collect {} }

        // The device row is requested for key "1" with the CHOICE agreement on the same carrier.
        // selectKey then asks for the saved card under the same key.
        viewModel.requestDiscount("1", app.model.AgreementType.CHOICE, Carrier.SKT, null)
        viewModel.selectKey("1")
        // Both results arrive on their own, so the wait needs the selected item and a Success
        // value on items before either is checked.
        local.waitFor { viewModel.selection.value.item != null && viewModel.items.value is app.model.SideEffect.Success<*> }
        job.cancel()

        val device = viewModel.selection.value.item!!
        assertEquals("SM-S921N", device.category)
        // networkLevel holds the device price as the string "1155000", not a number.
        assertEquals("1155000", device.networkLevel)
        assertEquals(app.model.AgreementType.CHOICE, viewModel.selection.value.discountType)
        // The Success value is cast to CardInfo. Its key "1" matches the key given to selectKey.
        val card = (viewModel.items.value as app.model.SideEffect.Success<*>).value as CardInfo
        assertEquals("1", card.cardKey)
        assertEquals("T 할인카드", card.name)
    }
}
