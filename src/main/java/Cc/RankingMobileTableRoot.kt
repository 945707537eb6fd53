/*
 * Renders a ranked table of mobile plan items with Compose. RankingMobileTableRoot reads the
 * column list and UI state from PlanRankingViewModel and hands them to RankingMobileTable.
 * RankingMobileTable draws a header row of column titles and a LazyColumn of MobileItem rows. Each
 * row has a rank cell, a MobileModel cell, price cells shown only when showAll is false, and a
 * SangdamBtn unless isCounseling is set. The showAll and isCounseling flags pass unchanged from
 * the root through the table, row and model, so header visibility and row cells follow the same
 * two values. Taps create RankingMobileAction values that travel up through the onAction lambdas
 * to the root's caller.
 */
package Cc

import app.ranking.PlanRankingViewModel
import theme.AppTheme
import app.extensions.formatNumber
import app.extensions.ObserveAsEvents
import app.extensions.clickableWithIndication
import app.extensions.dpToSp
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.telecom.Carrier as TelecomType
import coil.compose.AsyncImage
import app.extensions.formatTelecom
import model.RankingList as AbstractPlan
import model.ItemInfo as CouponSelectionListener
import state.RankingColumn
import state.RankingEvent

/**
 * Entry point that connects the view model to the stateless table. Callers give only the
 * counseling flag and an action sink. Everything else is read from the view model, so the table
 * recomposes whenever ui emits a new state.
 */
@Composable
fun RankingMobileTableRoot(
    viewModel: PlanRankingViewModel,
    isCounseling: Boolean = false,
    onAction: (RankingMobileAction) -> Unit,
) {
    // mobileItems is passed on as allTableList, the header column definitions (RankingColumn). The
    // row data comes separately from state.rankingList.
    val list = viewModel.mobileItems
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. It gives
    // the latest ui value as Compose state, so each new emission recomposes this function.
    val state by viewModel.ui.collectAsStateWithLifecycle()

    ObserveAsEvents(viewModel.events) { event ->
        when (event) {
            is RankingEvent.Loaded -> Unit
            is RankingEvent.Error -> Unit
        }
    }

    // The table's showAll flag is taken directly from state.loading. That one boolean then decides
    // both which header columns appear and whether the price cells in each row are drawn.
    RankingMobileTable(
        viewModel = viewModel,
        showAll = state.loading,
        allTableList = list,
        rankingListState = state.rankingList,
        isCounseling = isCounseling,
        onAction = { action ->
            when (action) {
                is RankingMobileAction.Detail -> onAction.invoke(action)
                // Idle and Loading end here. Only Detail and Sangdam reach the caller's onAction.
                RankingMobileAction.Idle -> Unit
                RankingMobileAction.Loading -> Unit
                is RankingMobileAction.Sangdam -> onAction.invoke(action)
            }
        }
    )
}

/**
 * Compact two-line button that sends RankingMobileAction.Sangdam with the given item when tapped.
 * MobileItem places it in the last cell of a row when counseling mode is off.
 */
@Composable
fun SangdamBtn(
    item: CouponSelectionListener,
    onAction: (RankingMobileAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The interaction source is remembered, so the same instance lives across recompositions.
    // Without remember, a new source would be created on every recomposition, and the press and
    // ripple state tied to it would be lost.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(dimensionResource(id = 2131165270)))
            .background(AppTheme.colors.main)
            .clickableWithIndication(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = { onAction.invoke(RankingMobileAction.Sangdam(item)) },
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The label has an explicit line break and maxLines = 2, so it always takes exactly two
        // short lines. This keeps the button narrow inside its weighted cell.
        Text(
            text = "무선\n상담",
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = 2131165380),
                vertical = dimensionResource(id = 2131165377),
            ),
            color = AppTheme.colors.surface,
            fontSize = dpToSp(dimensionResource(id = 2131165389)),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 2,
        )
    }
}

/**
 * Header cell that fills the whole slot its parent gives it and paints it in the main theme color.
 * The caller's content is centered inside. RankingMobileTable sizes each cell by passing a weight
 * modifier.
 */
@Composable
fun TitleTap(content: @Composable () -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .background(AppTheme.colors.main)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

/**
 * Shows text at a fixed width taken from a template string. Every row that uses the same hint then
 * gets the same text width, so values stay lined up in a column even when their lengths differ.
 */
@Composable
fun HintedText(text: String, hint: String, modifier: Modifier = Modifier) {
    // Starts at IntSize.Zero, so the visible text is laid out with zero width on the first pass.
    // onGloballyPositioned then stores the real hint size, which triggers a recomposition with the
    // measured width.
    var hintSize by remember { mutableStateOf(IntSize.Zero) }
    Box(modifier = modifier) {
        // The hint is drawn invisibly only to measure the width the visible text should take.
        Text(
            hint,
            modifier = Modifier
                .wrapContentSize()
                .padding(start = dimensionResource(id = 2131165379))
                .onGloballyPositioned { coordinates ->
                    hintSize = coordinates.size
                }
                .alpha(0f),
            fontSize = dpToSp(dimensionResource(id = 2131165388)),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // This Text is placed over the invisible hint in the same Box. Its start padding comes
        // before width(), matching the hint, whose size is measured inside its own padding. Both
        // texts therefore start at the same offset and have the same content width.
        Text(
            text,
            modifier = Modifier
                .padding(start = dimensionResource(id = 2131165379))
                .width(with(LocalDensity.current) { hintSize.width.toDp() })
                .wrapContentHeight(),
            fontSize = dpToSp(dimensionResource(id = 2131165388)),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * One table row. The Row children share the width by weight. The rank cell takes 0.6, the model
 * cell 4, the four price cells 1, 2, 1 and 1 when showAll is false, and the Sangdam cell 1 when
 * isCounseling is false. With everything shown the total is 10.6, so the model cell gets about 38%
 * of the width.
 */
@Composable
fun MobileItem(
    viewModel: PlanRankingViewModel,
    isCounseling: Boolean,
    showAll: Boolean,
    item: CouponSelectionListener,
    index: Int,
    onAction: (RankingMobileAction) -> Unit,
) {
    // Resolved once and reused by every large text in the row, so they share one size.
    val fontSizeLarge = dpToSp(dimensionResource(id = 2131165388))

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = 2131165290)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The first three positions get medal images: index 0, index 1, and index 2 through the
        // else branch. The order of the resource ids in the when decides which image each of the
        // top three gets.
        if (index < 3) {
            val icon = when (index) {
                0 -> painterResource(id = 2131231352)
                1 -> painterResource(id = 2131231353)
                else -> painterResource(id = 2131231351)
            }
            Image(
                painter = icon,
                contentDescription = "medal",
                modifier = Modifier
                    .weight(0.6f)
                    .padding(dimensionResource(id = 2131165379)),
            )
        } else {
            // From the fourth row on, the rank is written as a number with a suffix. For example,
            // index 3 shows "4위" because the index is zero-based.
            Text(
                "${index + 1}위",
                modifier = Modifier
                    .weight(0.6f)
                    .padding(dimensionResource(id = 2131165379)),
                fontSize = fontSizeLarge,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }

        // MobileModel receives showAll as well. It uses it to switch between a centered layout and
        // a spaced-out layout.
        MobileModel(
            item = item,
            showAll = showAll,
            isCounseling = isCounseling,
            onAction = onAction,
            modifier = Modifier.weight(4f),
        )

        // All four price cells are left out when showAll is true. The header's visibleInSummary
        // filter is what hides the matching titles in that case.
        if (!showAll) {
            Text(
                text = "${formatNumber(item.price)}원",
                modifier = Modifier.weight(1f),
                fontSize = fontSizeLarge,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Column(
                modifier = Modifier.weight(2f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The carrier label in parentheses comes from viewModel.telecom, the view
                    // model's carrier, not from item.telecom.
                    Text(
                        text = "(${formatTelecom(viewModel.telecom, null)})",
                        modifier = Modifier.weight(0.5f),
                        fontSize = dpToSp(dimensionResource(id = 2131165386)),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.End,
                    )
                    // Both HintedText cells use the same "0,000,000원" hint. Each value line
                    // therefore gets the width of a seven-digit amount, and the two values in this
                    // cell line up in every row.
                    HintedText(
                        text = viewModel.priceInfo(item),
                        hint = "0,000,000원",
                        modifier = Modifier.weight(0.7f),
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "(선택약정)",
                        modifier = Modifier.weight(0.5f),
                        fontSize = dpToSp(dimensionResource(id = 2131165386)),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.End,
                    )
                    // The monthly figure is computed by the view model from item.plan alone. The
                    // other figures in this row are computed from the whole item.
                    HintedText(
                        text = "${formatNumber(viewModel.monthlyPayment(item.plan))}원",
                        hint = "0,000,000원",
                        modifier = Modifier.weight(0.7f),
                    )
                }
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = viewModel.planTypeLabel(item),
                    fontSize = fontSizeLarge,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = "${formatNumber(item.price)}원",
                    fontSize = fontSizeLarge,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The discounted amount combines item.price, item.discount(true) and
                // item.additionalDiscount through viewModel.calculatePrice. Any change to that
                // formula belongs in the view model.
                Text(
                    text = "${
                        formatNumber(
                            viewModel.calculatePrice(item.price, item.discount(true), item.additionalDiscount)
                        )
                    }원",
                    fontSize = fontSizeLarge,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = "${formatNumber(viewModel.monthlyTotal(item))}원",
                    fontSize = fontSizeLarge,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
        }

        // The Sangdam button cell appears only outside counseling mode. This matches the header,
        // which drops the column whose title contains "무선상담" when isCounseling is true.
        if (!isCounseling) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                SangdamBtn(
                    item = item,
                    onAction = onAction,
                )
            }
        }
    }
}

/**
 * Middle cell of a row. It shows a column with the carrier icon and device code tag, a
 * cross-fading device image, the two text lines, and a detail icon button. The row's layout
 * depends on showAll, and the detail icon depends on isCounseling.
 */
@Composable
fun MobileModel(
    item: CouponSelectionListener,
    showAll: Boolean,
    isCounseling: Boolean,
    onAction: (RankingMobileAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val fontSize = dpToSp(dimensionResource(id = 2131165388))
    // When showAll is true, weight-1 spacers are also added at both ends. They share the leftover
    // width equally with the weight-1 text column, so the content is spread across the cell.
    // Otherwise the content is packed in the center.
    val horizontalArrangement = if (showAll) Arrangement.SpaceEvenly else Arrangement.Center
    // Used only by the detail icon's clickable. It is remembered so the press state survives
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showAll) {
            Spacer(modifier = Modifier.weight(1f))
        }

        Row(
            modifier = Modifier.padding(start = dimensionResource(id = 2131165377)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.width(dimensionResource(id = 2131165284)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val shape = RoundedCornerShape(dimensionResource(id = 2131165272))
                // Maps the three known carriers to their icon resources and any other value to 0.
                val telecomIcon = when (item.telecom) {
                    TelecomType.SKT -> 2131231437
                    TelecomType.KT -> 2131231433
                    TelecomType.LG -> 2131231435
                    else -> 0
                }
                // The carrier image is drawn only when item.telecom is non-null. A null carrier
                // leaves just the tag box in this column.
                if (item.telecom != null) {
                    Image(
                        painter = painterResource(id = telecomIcon),
                        contentDescription = "Telecom",
                        modifier = Modifier
                            .width(dimensionResource(id = 2131165284))
                            .padding(bottom = dimensionResource(id = 2131165377)),
                    )
                }
                Box(
                    modifier = Modifier
                        .clip(shape)
                        .border(
                            BorderStroke(dimensionResource(id = 2131166431), AppTheme.colors.main),
                            shape,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The tag Text is drawn only for a non-empty device code. An empty code leaves
                    // the bordered Box with no content.
                    val tag = item.device.code
                    if (tag.isNotEmpty()) {
                        Text(
                            text = tag,
                            modifier = Modifier.padding(dimensionResource(id = 2131165377)),
                            fontSize = dpToSp(dimensionResource(id = 2131166515)),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
            // When item.imageUrl changes, the old and new images cross-fade over 500 ms instead of
            // switching at once. AsyncImage loads each URL.
            Crossfade(
                targetState = item.imageUrl,
                animationSpec = tween(500),
                label = "",
            ) { imageUrl ->
                AsyncImage(model = imageUrl, contentDescription = null)
            }
        }

        // Weight 1 makes this column take the width left after the fixed-width items. The carrier
        // category may wrap to two lines, and the special text is cut to one line.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                item.carrierCategory,
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
            )
            Text(
                item.specialText,
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
            )
        }

        // The detail button appears only outside counseling mode. Tapping it sends
        // RankingMobileAction.Detail with this item.
        if (!isCounseling) {
            Box(
                modifier = Modifier.padding(end = dimensionResource(id = 2131165376)),
                contentAlignment = Alignment.Center,
            ) {
                val iconShape = RoundedCornerShape(dimensionResource(id = 2131165272))
                // Modifier order matters here. size sets the square that is clipped, bordered and
                // made clickable, and the padding comes last. The icon is therefore drawn smaller
                // inside the square, while the whole square still receives taps.
                Icon(
                    painter = painterResource(id = 2131230990),
                    contentDescription = "detail_icon",
                    modifier = Modifier
                        .clip(iconShape)
                        .background(AppTheme.colors.surface, iconShape)
                        .size(dimensionResource(id = 2131165284))
                        .border(
                            BorderStroke(dimensionResource(id = 2131166429), AppTheme.colors.divider),
                            iconShape,
                        )
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(color = AppTheme.colors.ripple),
                            onClick = { onAction.invoke(RankingMobileAction.Detail(item)) },
                        )
                        .padding(dimensionResource(id = 2131165377)),
                )
            }
        }

        if (showAll) {
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Stateless table. It draws a rounded, bordered frame holding the header row, a divider, and
 * either an empty-state message or the scrolling list of rows. Visibility and row layout are
 * driven by the showAll and isCounseling flags.
 */
@Composable
fun RankingMobileTable(
    viewModel: PlanRankingViewModel,
    showAll: Boolean,
    allTableList: List<RankingColumn>,
    rankingListState: AbstractPlan,
    isCounseling: Boolean = false,
    onAction: (RankingMobileAction) -> Unit,
) {
    // Remembered at table level, so the scroll position persists across recompositions. The
    // LaunchedEffect below can reset it when the data changes.
    val scrollState = rememberLazyListState()
    val borderWidth = dimensionResource(id = 2131166431)
    val borderColor = AppTheme.colors.divider
    val shape = RoundedCornerShape(dimensionResource(id = 2131165377))

    // clip runs before background and border. The surface fill and the divider-colored border both
    // follow the rounded shape, and rows scrolled to the corners are clipped.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = dimensionResource(id = 2131165379),
                end = dimensionResource(id = 2131165379),
                bottom = dimensionResource(id = 2131165379),
            )
            .clip(shape)
            .background(AppTheme.colors.surface)
            .border(BorderStroke(borderWidth, borderColor), shape)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = 2131165286))
        ) {
            // Visibility example: if showAll is true and a column has visibleInSummary = false, it
            // is hidden. If isCounseling is true, any column whose title contains "무선상담" is hidden
            // in both modes. Only the visible columns take up weighted header space.
            allTableList.forEachIndexed { index, column ->
                // In the summary view only marked columns are shown; counseling hides the consultation column.
                val visible = if (showAll) {
                    column.visibleInSummary && (!isCounseling || !column.title.contains("무선상담"))
                } else {
                    !isCounseling || !column.title.contains("무선상담")
                }
                if (visible) {
                    TitleTap(
                        content = {
                            Row(
                                modifier = Modifier.fillMaxSize(),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Box(
                                    modifier = Modifier.weight(column.weight),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    Text(
                                        column.title,
                                        color = AppTheme.colors.surface,
                                        fontSize = dpToSp(dimensionResource(id = 2131165387)),
                                    )
                                }
                                // The vertical separator is drawn after every column whose index
                                // is not the last in allTableList. The count is over the whole
                                // list, not only the visible columns.
                                if (index != allTableList.size - 1) {
                                    VerticalDivider(
                                        modifier = Modifier.padding(vertical = dimensionResource(id = 2131165380)),
                                        thickness = dimensionResource(id = 2131166431),
                                        color = AppTheme.colors.surface,
                                    )
                                }
                            }
                        },
                        modifier = Modifier.weight(column.weight),
                    )
                }
            }
        }

        // Separates the header from the body across the full width, with the same width and color
        // as the outer border.
        HorizontalDivider(Modifier.fillMaxWidth(), borderWidth, borderColor)

        // An empty listAll() result replaces the list with a centered message meaning no matching
        // data. In that case no LazyColumn is composed and the scroll state is not reset.
        if (rankingListState.listAll().isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    "일치하는 데이터가 없습니다.",
                    color = AppTheme.colors.main,
                    fontSize = dpToSp(dimensionResource(id = 2131166474)),
                )
            }
        } else {
            val items = rankingListState.listAll()
            // Jump back to the top whenever the list changes.
            LaunchedEffect(items) {
                if (scrollState.firstVisibleItemIndex != 0) {
                    scrollState.scrollToItem(0)
                }
            }
            // Each row is drawn by MobileItem and followed by a thin full-width divider. The index
            // from itemsIndexed is the rank that decides the medal or the "N위" label.
            LazyColumn(state = scrollState) {
                val list = rankingListState.listAll()
                itemsIndexed(list) { index, item ->
                    MobileItem(viewModel, isCounseling, showAll, item, index, onAction)
                    HorizontalDivider(
                        Modifier.fillMaxWidth(),
                        dimensionResource(id = 2131166429),
                        AppTheme.colors.divider,
                    )
                }
            }
        }
    }
}
