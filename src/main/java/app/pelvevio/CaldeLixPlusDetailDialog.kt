/*
 * Renders the care-plus detail dialog in Compose and ties it to its view model. DetailDialogRoot
 * creates the view model through createViewModel. It collects the view model's side effects in a
 * LaunchedEffect and hands each to handleSideEffect, and collects uiState so that DetailDialog
 * redraws when the QR image address or store code changes. User input goes the other way: the
 * three service cards and the header's close icon each emit a CaldeLixPlusDetailAction, which
 * handleAction turns into a dial intent or onClose and then passes on to the view model. The other
 * composables are stateless layout, except QrCodeSection, which keeps the measured title width to
 * size the QR image.
 */
@file:JvmName("CaldeLixPlusDetailDialogKt")

package app.pelvevio

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.extensions.toTextUnit
import app.util.LoadingDialog
import app.util.PrefUtil
import app.util.StringUtils
import app.util.ToastUtil
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import core.monkeysphone.R
import java.time.LocalDate
import theme.AppTheme

// The care plus detail dialog: a header, the service notice with three service items on the left
// and the sign-up QR code with the recommended store code on the right.

/**
 * Entry point that owns the view model, built for the store code of the logged-in member. It turns
 * side effects into loading, toast, error popup and page launches, and dialog actions into dial,
 * close and view-model calls.
 */
@Composable
fun DetailDialogRoot(onClose: () -> Unit, showErrorDialog: (String) -> Unit) {
    // The context is read once here and captured by the view-model factory, the loading dialog and
    // the action handler below.
    val context = LocalContext.current
    // viewModel { } runs its builder only when no view model of this type is stored for the
    // current owner, so createViewModel, with the member-index parse inside it, runs once per
    // owner rather than on every recomposition.
    val detailViewModel: CaldeLixPlusDetailViewModel = viewModel {
        createViewModel(context, CaldeLixPlusDetailViewModel.Factory(context.applicationContext))
    }
    // Keyed on context, so the same LoadingDialog survives recomposition and both ShowLoading and
    // HideLoading act on one dialog; a different context gets a fresh dialog.
    val loadingDialog = remember(context) { LoadingDialog(context) }
    // Collection restarts only when the view model or the loading dialog changes, and it is
    // cancelled when this composable leaves the composition, so effects sent after that are not
    // handled here.
    LaunchedEffect(detailViewModel, loadingDialog) {
        detailViewModel.sideEffect.collect { handleSideEffect(loadingDialog, context, showErrorDialog, it) }
    }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates are not read while the screen is in the background.
    val state by detailViewModel.uiState.collectAsStateWithLifecycle()
    // Layout composables only emit actions; handleAction supplies the context and onClose that
    // they do not hold.
    DetailDialog(state) { action -> handleAction(context, onClose, detailViewModel, action) }
}

/**
 * The store code is the member index plus 100222, so "7" becomes "100229". A non-numeric index
 * throws NumberFormatException out of view-model creation.
 */
fun createViewModel(context: Context, factory: CaldeLixPlusDetailViewModel.Factory): CaldeLixPlusDetailViewModel =
    factory.create((PrefUtil.getMemberIndex(context).toInt() + 100222).toString())

/**
 * Loading effects act on the dialog's loading indicator, messages go to showErrorDialog or a
 * toast, and the two page effects open the page; a page no app can show becomes a toast.
 */
fun handleSideEffect(
    loadingDialog: LoadingDialog,
    context: Context,
    showErrorDialog: (String) -> Unit,
    sideEffect: CaldeLixPlusDetailSideEffect,
) {
    // PopupMessage and ToastMessage are matched by their bare names, unlike the nested cases; a
    // PopupMessage whose message is null shows nothing, since let skips the callback.
    when (sideEffect) {
        CaldeLixPlusDetailSideEffect.HideLoading -> loadingDialog.dismiss()
        CaldeLixPlusDetailSideEffect.ShowLoading -> loadingDialog.show()
        is PopupMessage -> sideEffect.message?.let(showErrorDialog)
        is ToastMessage -> ToastUtil.show(context, sideEffect.message)
        is CaldeLixPlusDetailSideEffect.OpenServicePage -> openPage(context, sideEffect.url)
        is CaldeLixPlusDetailSideEffect.OpenMyInsurancePage -> openPage(context, sideEffect.url)
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Both page effects share this launcher: StringUtils.createViewIntent builds the intent from the
 * url, and any exception from startActivity, such as no activity taking the intent, ends in a
 * toast instead of a crash.
 */
private fun openPage(context: Context, url: String) {
    try {
        context.startActivity(StringUtils.createViewIntent(url))
    } catch (e: Exception) {
        // The same fixed toast text is shown whatever the exception was.
        ToastUtil.show(context.applicationContext, "\ud398\uc774\uc9c0\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.")
    }
}

/**
 * Call opens the dialer with the call centre's number and Close runs onClose; then every action,
 * these two included, goes on to the view model.
 */
fun handleAction(
    context: Context,
    onClose: () -> Unit,
    detailViewModel: CaldeLixPlusDetailViewModel,
    action: CaldeLixPlusDetailAction,
) {
    // Call and Close are data objects, so equality here is a check for the one instance of each;
    // at most one of the two branches runs.
    if (action == CaldeLixPlusDetailAction.Call) {
        // The number is fixed here and does not come from the view model's state.
        try {
            // ACTION_DIAL fills in the number and leaves placing the call to the user.
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:15664590")))
        } catch (e: Exception) {
            // A device that cannot dial logs the stack trace and gets a fixed toast; the action
            // still reaches the view model below.
            e.printStackTrace()
            ToastUtil.show(
                context.applicationContext,
                "\ud574\ub2f9 \ub2e8\ub9d0\uae30\ub85c\ub294 \uc804\ud654 \uc5f0\uacb0\uc744 \ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.",
            )
        }
    } else if (action == CaldeLixPlusDetailAction.Close) {
        // onClose runs before the view model hears of Close, so the caller's own dismissal happens
        // first.
        onClose()
    }
    // Reached for every action after its dial or close step, including when the dial attempt
    // failed.
    detailViewModel.onAction(action)
}

/** Top-level layout: the header, then a row holding ServiceSection and QrCodeSection. */
@Composable
fun DetailDialog(state: CaldeLixPlusGuideState, onAction: (CaldeLixPlusDetailAction) -> Unit) {
    // The column fills the dialog and paints the theme's surface colour behind the header and both
    // sections.
    Column(modifier = Modifier.fillMaxSize().background(AppTheme.colors.surface)) {
        // Closing from the header goes through onAction, so the view model sees Close too.
        Header(onClose = { onAction(CaldeLixPlusDetailAction.Close) })
        // Both sections take weight 1f, so they split evenly the width left after the spacer; for
        // example 800 px with a 20 px spacer gives each 390 px.
        Row {
            ServiceSection(onAction, Modifier.weight(1f))
            Spacer(Modifier.width(dimensionResource(R.dimen.care_detail_padding)))
            // The QR section reads straight from state, so a new qrCodeImage or storeCode in
            // uiState redraws it.
            QrCodeSection(state.qrCodeImage, state.storeCode, Modifier.weight(1f))
        }
    }
}

/** Fixed-height top bar: the title and a close icon, then a divider. */
@Composable
fun Header(onClose: () -> Unit) {
    // Title and close icon are both aligned inside one Box, so the title stays centred whatever
    // width the icon has at the end.
    Box(
        modifier = Modifier.fillMaxWidth().height(dimensionResource(R.dimen.care_detail_header_height)).background(Color.White),
    ) {
        Text(
            text = "\uc0bc\uc131\ucf00\uc5b4\ud50c\ub7ec\uc2a4",
            modifier = Modifier.align(Alignment.Center),
            fontSize = dimensionResource(R.dimen.care_detail_header_text).toTextUnit(),
            fontWeight = FontWeight.Bold,
        )
        // Modifier order matters here: the outer padding moves the icon off the edge, width and
        // height size the touch area, clickable covers that whole area, and the inner padding then
        // shrinks the drawn vector inside it.
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_care_close),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = dimensionResource(R.dimen.care_detail_close_end))
                .width(dimensionResource(R.dimen.care_detail_close_width))
                .height(dimensionResource(2131165289))
                .clickable(onClick = onClose)
                .padding(dimensionResource(R.dimen.care_detail_close_padding)),
        )
    }
    // The divider is a sibling after the Box, so it sits under the header in whichever column
    // hosts Header.
    Box(Modifier.fillMaxWidth().height(dimensionResource(R.dimen.care_detail_border)).background(AppTheme.colors.divider))
}

/** Left-hand column: ServiceNotice above ServiceItems, whose clicks become actions. */
@Composable
fun ServiceSection(onAction: (CaldeLixPlusDetailAction) -> Unit, modifier: Modifier = Modifier) {
    // The notice has weight 0.9f and the items 1f, so of the height left after the spacer the
    // notice takes 0.9 of 1.9, about 47%, and the item row about 53%.
    Column(modifier = modifier) {
        ServiceNotice(Modifier.weight(0.9f))
        Spacer(Modifier.height(dimensionResource(R.dimen.care_detail_padding)))
        ServiceItems(
            onCall = { onAction(CaldeLixPlusDetailAction.Call) },
            onShowServicePage = { onAction(CaldeLixPlusDetailAction.ShowServicePage) },
            onShowMyInsurancePage = { onAction(CaldeLixPlusDetailAction.ShowMyInsurancePage) },
            modifier = Modifier.weight(1f),
        )
    }
}

/** Fixed explanatory box: a title, a description, a marked line, a caution heading and two notes. */
@Composable
fun ServiceNotice(modifier: Modifier = Modifier) {
    // One inner padding value serves every text's inset and the gap under the title.
    val inner = dimensionResource(R.dimen.care_detail_inner_padding)
    // Padding comes before background and border, so the white fill and the border sit inside the
    // start and top gap rather than reaching the column's edge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = dimensionResource(R.dimen.care_detail_padding), top = dimensionResource(R.dimen.care_detail_padding))
            .background(Color.White)
            .border(dimensionResource(R.dimen.care_detail_border), AppTheme.colors.border),
    ) {
        Text(
            text = "\uc0bc\uc131\ucf00\uc5b4\ud50c\ub7ec\uc2a4\ub780?",
            modifier = Modifier.padding(start = inner, top = inner),
            color = AppTheme.colors.textColor,
            fontSize = dimensionResource(R.dimen.care_detail_text_18).toTextUnit(),
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(inner))
        Text(
            text = "\uc0bc\uc131 \uac24\ub7ed\uc2dc \uc804\ubb38\uac00\uc5d0\uac8c \ubc1b\ub294 \ud504\ub9ac\ubbf8\uc5c4 \ucf00\uc5b4\uc11c\ube44\uc2a4\ub85c \uae30\ubcf8 \ubcf4\uc99d \uae30\uac04 \uc774\ud6c4\uc5d0\ub3c4 \ucd5c\ub300 3\ub144\ub3d9\uc548 \uc6b0\ubc1c\uc801 \ud30c\uc190 \ubc0f \uace0\uc7a5\uc5d0 \ub300\ud574 \uc644\ubcbd\ud55c \ubcf4\ud638\ub97c \uc81c\uacf5\ud558\ub294 \ubcf4\ud5d8 \uc11c\ube44\uc2a4\uc785\ub2c8\ub2e4.",
            modifier = Modifier.padding(horizontal = inner),
            color = AppTheme.colors.textColor,
            fontSize = dimensionResource(R.dimen.care_detail_text_14).toTextUnit(),
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.care_detail_padding)))
        // Each font size is a dimension resource turned into a TextUnit by toTextUnit, so the text
        // scales with the same resources as the layout.
        Text(
            text = "* \ud1b5\uc2e0\uc0ac\uc5d0\uc11c \uac00\uc785\ud558\ub294 \ub2e8\ub9d0\uae30 \ubcf4\ud5d8\uc774 \uc544\ub2cc \uc0bc\uc131\uc804\uc790\uc758 \ubcf4\ud5d8\uc5f0\uacc4\uc0c1\ud488\uc785\ub2c8\ub2e4.",
            modifier = Modifier.padding(horizontal = inner),
            color = AppTheme.colors.textColor,
            fontSize = dimensionResource(R.dimen.care_detail_text_13b).toTextUnit(),
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.care_detail_item_gap)))
        // The caution heading uses the theme's main colour, while the two notes below it are plain
        // black.
        Text(
            text = "\u203b \uc8fc\uc758\uc0ac\ud56d",
            modifier = Modifier.padding(start = inner),
            color = AppTheme.colors.main,
            fontSize = dimensionResource(R.dimen.care_detail_text_14).toTextUnit(),
            fontWeight = FontWeight.Bold,
        )
        // The notes are padded at both start and end, so long lines wrap inside the bordered box.
        Text(
            text = "\u00b7\uc0bc\uc131\ucf00\uc5b4\ud50c\ub7ec\uc2a4 \uc6d4\uc815\uc561 \uc694\uae08\uc740 \uc0ac\uc804 \ud1b5\uc9c0 \uc5c6\uc774 \ubcc0\uacbd\ub420 \uc218 \uc788\uc2b5\ub2c8\ub2e4.",
            modifier = Modifier.padding(start = inner, top = dimensionResource(R.dimen.care_detail_caution_gap), end = inner),
            color = Color.Black,
            fontSize = dimensionResource(R.dimen.care_detail_text_12b).toTextUnit(),
        )
        Text(
            text = "\u00b7\uc0bc\uc131\ucf00\uc5b4\ud50c\ub7ec\uc2a4\uc758 \ubcf4\uc0c1 \ubc94\uc704\ub294 \uad6d\uac00 \ubc0f \ubaa8\ub378\uc5d0 \ub530\ub77c \ub2e4\ub97c \uc218 \uc788\uc73c\uba70, \uc790\uae30\ubd80\ub2f4\uae08\uc774 \ubd80\uacfc\ub420 \uc218 \uc788\uc2b5\ub2c8\ub2e4.",
            modifier = Modifier.padding(start = inner, top = dimensionResource(R.dimen.care_detail_note_gap), end = inner),
            color = Color.Black,
            fontSize = dimensionResource(R.dimen.care_detail_text_12b).toTextUnit(),
        )
    }
}

/** Row of three clickable items: the call centre, the service page and the my-insurance page. */
@Composable
fun ServiceItems(
    onCall: () -> Unit,
    onShowServicePage: () -> Unit,
    onShowMyInsurancePage: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The row's bottom padding and each card's start padding space the cards from the box's edge
    // and from each other; nothing pads the last card's end in this row.
    Row(modifier = modifier.fillMaxWidth().padding(bottom = dimensionResource(R.dimen.care_detail_padding))) {
        // The three items share the same weight and start padding.
        val itemModifier = Modifier.weight(1f).fillMaxHeight().padding(start = dimensionResource(R.dimen.care_detail_padding))
        // The three cards share itemModifier, so they are equal in width and fill the row's
        // height.
        ServiceItem(onCall, itemModifier) { CallItem() }
        // padded = true gives this label side padding, so its lines wrap in a narrower width than
        // the third card's.
        ServiceItem(onShowServicePage, itemModifier) {
            PageItem(R.drawable.ic_service_detail, "서비스 혜택", "이용 요금 및 주요 혜택\n상세페이지", padded = true)
        }
        ServiceItem(onShowMyInsurancePage, itemModifier) {
            PageItem(R.drawable.ic_care_my_insurance, "가입상품 조회", "나의 가입상품\n조회하기", padded = false)
        }
    }
}

/** A white, bordered, rounded card that runs onClick when tapped. */
@Composable
private fun ServiceItem(onClick: () -> Unit, modifier: Modifier, content: @Composable () -> Unit) {
    // One shape serves clip and border, and clip comes before clickable, so the press ripple stays
    // inside the rounded corners.
    val shape = RoundedCornerShape(12.dp)
    Box(
        modifier = modifier
            .clip(shape)
            .background(Color.White)
            .border(dimensionResource(R.dimen.care_detail_border), AppTheme.colors.border, shape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { content() }
}

/** The call centre: its icon, number and opening hours. */
@Composable
private fun CallItem() {
    // The number sits in its own Box; it is centred through the column's horizontal alignment.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_care_call_center),
            contentDescription = "콜센터",
            modifier = Modifier.size(dimensionResource(R.dimen.care_detail_call_icon)),
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.care_detail_item_gap)))
        Box {
            Text(
                text = "1566-4590",
                color = AppTheme.colors.textColor,
                fontSize = dimensionResource(R.dimen.care_detail_text_16).toTextUnit(),
                fontWeight = FontWeight.Bold,
            )
        }
        Spacer(Modifier.height(dimensionResource(R.dimen.care_detail_item_gap)))
        Text(
            text = "삼성케어플러스\n전용 콜센터\n(24시간 상담 가능)",
            color = AppTheme.colors.textColor,
            fontSize = dimensionResource(R.dimen.care_detail_text_13).toTextUnit(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}

/** A page item: its icon, title and a centred label, padded at the sides when asked. */
@Composable
private fun PageItem(icon: Int, title: String, label: String, padded: Boolean) {
    // Unlike CallItem, this column does not fill the width, so the card's centred content
    // alignment positions it.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            imageVector = ImageVector.vectorResource(icon),
            contentDescription = "콜센터",
            modifier = Modifier.size(dimensionResource(R.dimen.care_detail_item_icon)),
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.care_detail_item_gap)))
        Text(
            text = title,
            color = AppTheme.colors.textColor,
            fontSize = dimensionResource(R.dimen.care_detail_text_16).toTextUnit(),
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.care_detail_item_gap)))
        // Side padding applies only when padded is set; otherwise a bare Modifier leaves the label
        // at its natural width.
        Text(
            text = label,
            modifier = if (padded) Modifier.padding(horizontal = dimensionResource(R.dimen.care_detail_padding)) else Modifier,
            color = AppTheme.colors.textColor,
            fontSize = dimensionResource(R.dimen.care_detail_text_12).toTextUnit(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Card with a title, the QR image sized from the title's measured width and, until the date gate
 * below passes, the store-code block.
 */
@Composable
fun QrCodeSection(imageUrl: String, storeCode: String, modifier: Modifier = Modifier) {
    // Starts at 0 and is set once the title has been laid out, so the first frame gives the image
    // zero width and a later one its final size.
    var titleWidth by remember { mutableIntStateOf(0) }
    val density = LocalDensity.current
    val context = LocalContext.current
    val shape = RoundedCornerShape(12.dp)
    Column(
        modifier = modifier
            .padding(vertical = dimensionResource(R.dimen.care_detail_padding))
            .padding(end = dimensionResource(R.dimen.care_detail_padding))
            .fillMaxHeight()
            .clip(shape)
            .background(Color.White)
            .border(dimensionResource(R.dimen.care_detail_border), AppTheme.colors.border, shape),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // onGloballyPositioned comes before the top padding, so the size it reports includes that
        // padding, which adds height but no width; the reported width is the text's own.
        Text(
            text = "QR\ucf54\ub4dc\ub85c \uac00\uc785\ud398\uc774\uc9c0 \ubc14\ub85c\uac00\uae30",
            modifier = Modifier
                .onGloballyPositioned { titleWidth = it.size.width }
                .padding(top = dimensionResource(R.dimen.care_detail_close_width)),
            color = Color.Black,
            fontSize = dimensionResource(R.dimen.care_detail_text_17).toTextUnit(),
            fontWeight = FontWeight.Bold,
        )
        // The image is 80% of the title's width, and is requested at that size.
        val imageSize = (titleWidth * 0.8f).toInt()
        // maxOf keeps the requested size at 1 px or more while titleWidth is still 0; for example
        // a 300 px title gives a 240 px request and a 240 px-wide slot that density converts to
        // dp.
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(context).data(imageUrl).size(maxOf(imageSize, 1)).build(),
            contentDescription = null,
            modifier = Modifier
                .width(with(density) { (titleWidth * 0.8f).toDp() })
                .weight(1f)
                .padding(vertical = dimensionResource(R.dimen.care_detail_qr_gap)),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
            error = { QrImageFailure() },
        )
        // The store-code block is shown only while today is earlier than the date passed here;
        // from that day on, the card holds just the title and the image.
        if (!isDatePassed(2025, 4, 8)) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = "\ucd94\ucc9c \ub9e4\uc7a5 \ucf54\ub4dc",
                    color = Color.Black,
                    fontSize = dimensionResource(R.dimen.care_detail_text_16).toTextUnit(),
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.care_detail_qr_gap)))
                Text(
                    text = storeCode,
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.care_detail_close_width)),
                    color = AppTheme.colors.main,
                    fontSize = dimensionResource(R.dimen.care_detail_text_22).toTextUnit(),
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/** Shown in place of a QR image that failed to load. */
@Composable
private fun QrImageFailure() {
    // fillMaxSize makes the message take the slot the image would have filled, so the card keeps
    // its layout when loading fails.
    Box(modifier = Modifier.fillMaxSize()) {
        Text(
            text = stringResource(R.string.care_detail_qr_failure),
            modifier = Modifier.align(Alignment.Center),
            color = Color.Black,
            fontSize = dimensionResource(R.dimen.care_detail_qr_failure_text).toTextUnit(),
        )
    }
}

/** Whether today is the given day (month 1 to 12) or later. */
private fun isDatePassed(year: Int, month: Int, day: Int): Boolean =
    !LocalDate.now().isBefore(LocalDate.of(year, month, day))
