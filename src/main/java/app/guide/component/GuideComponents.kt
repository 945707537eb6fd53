package app.guide.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.guide.contract.PrintAction
import coil.compose.AsyncImage
import theme.AppTheme

/**
 * The print-help guide's frame: the title bar on top, the category list on the left (a third of
 * the width) and the contents on the right. Each slot gets the screen's action function.
 */
object GuideDialogFrame {
    @JvmStatic
    @Composable
    fun render(
        onAction: (PrintAction) -> Unit,
        title: @Composable ((PrintAction) -> Unit) -> Unit,
        categories: @Composable ((PrintAction) -> Unit) -> Unit,
        contents: @Composable ((PrintAction) -> Unit) -> Unit,
    ) {
        Column(Modifier.fillMaxSize().background(AppTheme.colors.surface)) {
            title(onAction)
            HorizontalDivider(color = AppTheme.colors.divider)
            Row(Modifier.fillMaxSize()) {
                Box(Modifier.fillMaxHeight().weight(1f)) { categories(onAction) }
                Box(Modifier.fillMaxHeight().weight(2f)) { contents(onAction) }
            }
        }
    }
}

/** The title bar: the title and a close button ("닫기"); iconRes, when given, leads the title. */
object GuideTitleBar {
    @JvmStatic
    @Composable
    fun render(
        hideClose: Boolean,
        title: String,
        iconRes: Int = 0,
        titleSizeSp: Int = 0,
        modifier: Modifier = Modifier,
        onClose: () -> Unit,
    ) {
        Row(
            modifier.fillMaxWidth().background(AppTheme.colors.main).padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (iconRes != 0) {
                androidx.compose.foundation.Image(painterResource(iconRes), null)
            }
            Text(
                title,
                Modifier.weight(1f),
                color = AppTheme.colors.surface,
                fontSize = if (titleSizeSp != 0) titleSizeSp.sp else 18.sp,
                fontWeight = FontWeight.Bold,
            )
            // The close button shows unless the caller asks for a bare title.
            if (!hideClose) {
                TextButton(onClick = onClose) { Text("닫기", color = AppTheme.colors.surface) }
            }
        }
    }
}

/** Holds the category list; the state keeps its scroll position. */
object GuideScrollable {
    @JvmStatic
    @Composable
    fun render(state: LazyListState, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
        Box(modifier.fillMaxSize()) { content() }
    }
}

/** Holds the content list, right of the categories. */
object GuideListContainer {
    @JvmStatic
    @Composable
    fun render(state: LazyListState, content: @Composable () -> Unit) {
        Box(Modifier.fillMaxSize().background(AppTheme.colors.divider)) { content() }
    }

    /** Several contents sit on a grey ground between them, a single one on white. */
    @JvmStatic
    fun background(modifier: Modifier, several: Boolean): Modifier =
        modifier.background(if (several) Color.LightGray else Color.White)
}

/** The divider under each category row. */
object GuideDivider {
    @JvmStatic
    @Composable
    fun render() {
        HorizontalDivider(thickness = 1.dp, color = AppTheme.colors.divider)
    }
}

/** One content's title row; a tap passes the content's idx. */
object GuideTitleItem {
    @JvmStatic
    @Composable
    fun render(contentIdx: String, contentTitle: String, isSelected: Boolean, onClick: (String) -> Unit) {
        Text(
            contentTitle,
            Modifier
                .fillMaxWidth()
                .background(if (isSelected) AppTheme.colors.main else AppTheme.colors.surface)
                .clickable { onClick(contentIdx) }
                .padding(16.dp),
            color = if (isSelected) AppTheme.colors.surface else AppTheme.colors.textColor,
        )
    }
}

/**
 * A content's details: its image (a tap hands title and image to onContentImage), its text with
 * links, and the print (primary) and fold (secondary) buttons.
 */
object GuideDetailActions {
    @JvmStatic
    @Composable
    fun render(
        contentTitle: String,
        contentImg: String,
        contentDetail: String,
        onContentImage: (String, String) -> Unit,
        onPrimary: () -> Unit,
        onSecondary: () -> Unit,
    ) {
        Column(Modifier.fillMaxWidth().background(AppTheme.colors.surface).padding(8.dp)) {
            if (contentImg.isNotEmpty()) {
                AsyncImage(
                    model = contentImg,
                    contentDescription = contentTitle,
                    modifier = Modifier.fillMaxWidth().clickable { onContentImage(contentTitle, contentImg) },
                )
            }
            // ClickableUrlText draws a text only when it holds a link; a text without one shows here.
            if (URL_PATTERN.find(contentDetail) == null) Text(contentDetail, color = AppTheme.colors.textColor)
            ClickableUrlText(contentDetail)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onPrimary) { Text("출력하기") }
                TextButton(onClick = onSecondary) { Text("접기") }
            }
        }
    }
}
