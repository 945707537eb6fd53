/*
 * Draws the sales ranking in Compose as a title bar, carrier and period chips, an instalment row
 * and the ranking table. The chips call PlanRankingViewModel directly (setTelecom, infoRate,
 * loadDayRanking), and anything that needs the activity goes out as a RankingEvent through
 * onEvent. The selected period lives in remembered local state, seeded from the view model's
 * periodValue. When isLoading is true, only the title and the table are drawn.
 */
package screen

import Cc.RankingMobileAction
import Cc.RankingMobileTableRoot
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ranking.PlanRankingViewModel
import app.telecom.Carrier
import model.ItemInfo
import theme.AppTheme

/** What the ranking screen asks of its activity. Back asks for the print dialog. */
sealed interface RankingEvent {
    /**
     * Sent by the 출력 chip in the title bar, not by a back gesture.
     */
    object Back : RankingEvent

    object ShowSelection : RankingEvent

    /**
     * Sent when the table reports a Detail action for a row.
     */
    data class ShowFilter(val item: ItemInfo) : RankingEvent

    /**
     * Sent when the table reports a Sangdam action for a row.
     */
    data class OpenDetail(val item: ItemInfo) : RankingEvent
}

/**
 * Looked up by the ordinal of viewModel.periodValue, so the labels must keep that enum's order and
 * cover each of its constants.
 */
private val PERIODS = listOf("실시간", "일간", "주간", "월간")

/**
 * The sales ranking: the all-carrier summary or one carrier's ranking with its prices, over a
 * period. isLoading is the print preview: the table alone, without the controls.
 */
@Composable
fun RankingScreen(viewModel: PlanRankingViewModel, isLoading: Boolean, onEvent: (RankingEvent) -> Unit) {
    // state.loading acts as the all-carrier flag on this screen: it selects the 전체 chip, deselects
    // every carrier chip and hides the instalment row.
    val state by viewModel.ui.collectAsStateWithLifecycle()
    // remember seeds the label only once, so a later change of periodValue made elsewhere is not
    // reflected until the label is tapped.
    var period by remember { mutableStateOf(PERIODS[viewModel.periodValue.ordinal]) }
    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().background(AppTheme.colors.main).padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("판매 랭킹", color = AppTheme.colors.surface, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Text(" " + viewModel.getPeriod, color = AppTheme.colors.surface, fontSize = 14.sp)
            Spacer(Modifier.weight(1f))
            // In print preview this chip is absent, so Back cannot be sent from there.
            if (!isLoading) Chip("출력", false) { onEvent(RankingEvent.Back) }
        }
        if (!isLoading) {
            Row(modifier = Modifier.padding(8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Passing true asks for the all-carrier summary; a carrier chip passes false after
                // setting the carrier.
                Chip("전체", state.loading) { viewModel.loadDayRanking(true) }
                for (carrier in listOf(Carrier.SKT, Carrier.KT, Carrier.LG)) {
                    // Filled only in carrier mode and only for the current carrier; with telecom
                    // KT and loading false, only KT is filled.
                    Chip(carrier.getName(), !state.loading && viewModel.telecom == carrier) {
                        // The carrier is set before the load is asked for.
                        viewModel.setTelecom(carrier)
                        viewModel.loadDayRanking(false)
                    }
                }
                Spacer(Modifier.weight(1f))
                for (label in PERIODS) {
                    // Updates the label, tells the view model the period, then reloads in the
                    // current mode: true while all-carrier, false for a carrier.
                    Chip(label, label == period) {
                        period = label
                        viewModel.infoRate(label)
                        viewModel.loadDayRanking(state.loading)
                    }
                }
            }
            if (!state.loading) {
                Row(modifier = Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Shows the instalment value; tapping asks the activity for its selection
                    // dialog.
                    Chip("할부 " + viewModel.halbu, false) { onEvent(RankingEvent.ShowSelection) }
                    Text("  " + viewModel.getDescribePlan(viewModel.telecom), fontSize = 13.sp)
                }
            }
        }
        // The print-preview flag is passed as isCounseling; row actions other than Detail and
        // Sangdam are dropped.
        RankingMobileTableRoot(viewModel = viewModel, isCounseling = isLoading) { action ->
            when (action) {
                is RankingMobileAction.Detail -> onEvent(RankingEvent.ShowFilter(action.item))
                is RankingMobileAction.Sangdam -> onEvent(RankingEvent.OpenDetail(action.item))
                else -> Unit
            }
        }
    }
}

/** A tab or button: filled in the main colour when selected. */
@Composable
private fun Chip(text: String, selected: Boolean, onClick: () -> Unit) {
    // Selected swaps the colours: surface text on main instead of main text on surface.
    Text(
        text,
        modifier = Modifier
            .background(if (selected) AppTheme.colors.main else AppTheme.colors.surface)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        color = if (selected) AppTheme.colors.surface else AppTheme.colors.main,
        fontSize = 14.sp,
    )
}
