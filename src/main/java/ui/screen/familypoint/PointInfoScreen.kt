/*
 * Shows the point dialog's contents as one lazy column built from PointInfoViewModel's state.
 * Nothing here writes the state; each button hands values to a caller callback. pointInfoContent
 * adds the title row, then one PointSection for the point park and one for the family points, then
 * the skip and apply row. PointSection picks its coupons, amount, link and images by isFamily, so
 * both kinds share one layout.
 */
package ui.screen.familypoint

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.telecom.Carrier
import app.util.StringUtils
import theme.AppTheme

/**
 * The point dialog's screen: for the point park and for the family points, the coupons and the
 * amount applied, with buttons for the guide images, the web page, coupon entry and amount entry;
 * then apply, or go on without points.
 */
@Composable
fun PointInfoScreen(
    onShowCouponDialog: (Carrier?, List<String>, Boolean) -> Unit,
    onShowImages: (Carrier?, List<String>, Boolean) -> Unit,
    onOpenLink: (String) -> Unit,
    onShowPointInput: (Int, Boolean) -> Unit,
    onSubmit: (Int, List<String>, Int, List<String>) -> Unit,
    onSubmitWithoutCoupon: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Comes from the nearest ViewModelStoreOwner; state collection pauses while the lifecycle is
    // below STARTED.
    val viewModel: PointInfoViewModel = viewModel()
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The cast is checked only against the function interface, not the receiver type, hence the
    // suppression.
    @Suppress("UNCHECKED_CAST")
    val content = ContentLambda(
        context, onShowCouponDialog, onShowImages, onOpenLink, onShowPointInput, state,
        onSubmit, onSubmitWithoutCoupon, onDismiss,
    ) as LazyListScope.() -> Unit
    LazyColumn(modifier = modifier.fillMaxWidth().background(Color.White), content = content)
}

/** The screen's rows: the title bar, one section per point kind, and the two closing buttons. */
fun pointInfoContent(
    context: Context,
    onShowCouponDialog: (Carrier?, List<String>, Boolean) -> Unit,
    onShowImages: (Carrier?, List<String>, Boolean) -> Unit,
    onOpenLink: (String) -> Unit,
    onShowPointInput: (Int, Boolean) -> Unit,
    state: PointInfoUiState,
    onSubmit: (Int, List<String>, Int, List<String>) -> Unit,
    onSubmitWithoutCoupon: () -> Unit,
    onDismiss: () -> Unit,
    scope: LazyListScope,
) {
    // The title and the close text share one Box: the title is centred and close sits at the end
    // edge of the same row.
    scope.item {
        Box(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(
                text = context.getString(app.R.string.point_info_title),
                modifier = Modifier.align(Alignment.Center),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = context.getString(app.R.string.point_info_close),
                modifier = Modifier.align(Alignment.CenterEnd).clickable(onClick = onDismiss).padding(8.dp),
                color = AppTheme.colors.main,
            )
        }
    }
    // Two items with keys false and true: the point park section first, then the family section.
    for (isFamily in listOf(false, true)) {
        scope.item(key = isFamily) {
            PointSection(context, state, isFamily, onShowCouponDialog, onShowImages, onOpenLink, onShowPointInput)
        }
    }
    scope.item {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Skip calls its callback with no values; apply passes the state's current amounts and
            // coupon lists.
            PointButton(context.getString(app.R.string.point_info_skip), Modifier.weight(1f), onSubmitWithoutCoupon)
            PointButton(context.getString(app.R.string.point_info_apply), Modifier.weight(1f)) {
                // The order is point amount, point coupons, family amount, family coupons,
                // matching onSubmit's parameters.
                onSubmit(state.pointValue, state.pointCoupons, state.familyValue, state.familyCoupons)
            }
        }
    }
}

/** One point kind: what is applied, and its four buttons. */
@Composable
private fun PointSection(
    context: Context,
    state: PointInfoUiState,
    isFamily: Boolean,
    onShowCouponDialog: (Carrier?, List<String>, Boolean) -> Unit,
    onShowImages: (Carrier?, List<String>, Boolean) -> Unit,
    onOpenLink: (String) -> Unit,
    onShowPointInput: (Int, Boolean) -> Unit,
) {
    // Each value is chosen by isFamily, so the same layout serves both kinds.
    val coupons = if (isFamily) state.familyCoupons else state.pointCoupons
    val value = if (isFamily) state.familyValue else state.pointValue
    val link = if (isFamily) state.familyLink else state.pointLink
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(8.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = context.getString(if (isFamily) app.R.string.point_info_family else app.R.string.point_info_point_park),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            color = AppTheme.colors.textColor,
        )
        // The count and the comma-joined codes fill the resource's arguments; an empty list gives
        // 0 and an empty string.
        Text(
            text = context.getString(app.R.string.point_info_coupons, coupons.size, coupons.joinToString(", ")),
            color = AppTheme.colors.textColor,
        )
        // The amount is widened to Long for formatNumber.
        Text(
            text = context.getString(app.R.string.point_info_amount, StringUtils.formatNumber(value.toLong())),
            color = AppTheme.colors.textColor,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            PointButton(context.getString(app.R.string.point_info_guide), Modifier.weight(1f)) {
                // The images are picked by isFamily here, apart from the values read above.
                onShowImages(state.carrier, if (isFamily) state.familyImages else state.pointImages, isFamily)
            }
            // Without a link, the row has three buttons instead of four, and the equal weights
            // share the width among them.
            if (link.isNotEmpty()) {
                PointButton(context.getString(app.R.string.point_info_page), Modifier.weight(1f)) { onOpenLink(link) }
            }
            PointButton(context.getString(app.R.string.point_info_coupon_entry), Modifier.weight(1f)) {
                onShowCouponDialog(state.carrier, coupons, isFamily)
            }
            PointButton(context.getString(app.R.string.point_info_amount_entry), Modifier.weight(1f)) {
                // The state's maxFor result for this kind goes out with the kind flag, for the
                // amount input.
                onShowPointInput(state.maxFor(isFamily), isFamily)
            }
        }
    }
}

@Composable
private fun PointButton(text: String, modifier: Modifier, onClick: () -> Unit) {
    // The background is drawn before clickable and the padding comes last, so taps land anywhere
    // in the box, padding included.
    Box(
        modifier = modifier
            .background(AppTheme.colors.main, RoundedCornerShape(6.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, color = Color.White)
    }
}
