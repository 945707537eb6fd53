/*
 * Builds the data room screen from GuideNormalViewModel's state flow, which is collected with
 * lifecycle awareness. The only write back to the view model is selectCategory, called from a
 * category tap. Every other button and content tap goes to the caller's callbacks. Categories fill
 * the left third of the lower area and the selected category's contents fill the right two thirds.
 */
package ui.guide.print

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.guide.component.CategoryItem
import app.guide.component.GuideTitleBar
import app.api.response.CategoryListResponseParser.ProductType
import coil.compose.AsyncImage
import guide.normal.GuideNormalViewModel
import theme.AppTheme

/**
 * The data room's screen: the title bar, a row with the material kind (when it may be changed),
 * the carrier and the print button, then the categories on the left and the selected category's
 * contents on the right. A content's tap hands its title and image to onContentSelected.
 */
@Composable
fun GuideNormalScreen(
    hasChoosePrintType: Boolean,
    onCloseClicked: () -> Unit,
    onPrintClicked: () -> Unit,
    onTypeClicked: () -> Unit,
    onPageTypeClicked: () -> Unit,
    onContentSelected: (String, String) -> Unit,
) {
    // viewModel() returns the instance from the nearest ViewModelStoreOwner, so recomposition
    // reuses the same view model.
    val viewModel: GuideNormalViewModel = viewModel()
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Whether the page is about phones picks both the kind label and the carrier's display name.
    val phone = state.pageType == ProductType.PHONE
    Column(Modifier.fillMaxSize().background(AppTheme.colors.surface)) {
        GuideTitleBar.render(hideClose = false, title = state.title, onClose = onCloseClicked)
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            if (hasChoosePrintType) {
                // The label names the current kind, so it reads "무선자료" while on phone material.
                TextButton(onClick = onTypeClicked) { Text(if (phone) "무선자료" else "유선자료") }
            }
            TextButton(onClick = onPageTypeClicked) {
                // With no carrier chosen, a prompt text is shown in its place.
                Text(state.telecom?.getDisplayName(phone) ?: "통신사 선택")
            }
            // A weighted empty box takes the free width, which pushes the print button to the
            // row's end.
            Box(Modifier.weight(1f))
            TextButton(onClick = onPrintClicked) { Text("출력") }
        }
        HorizontalDivider(color = AppTheme.colors.divider)
        // The message appears only when there are no categories to show.
        if (state.message.isNotEmpty() && state.categories.isEmpty()) {
            Text(state.message, Modifier.padding(16.dp), color = AppTheme.colors.textColor)
        }
        Row(Modifier.fillMaxSize()) {
            // Weights 1 and 2 split the width one third for categories and two thirds for
            // contents.
            LazyColumn(Modifier.fillMaxHeight().weight(1f)) {
                // A row counts as selected when its index equals selectedCategory; a tap hands
                // that index to the view model.
                itemsIndexed(state.categories) { index, category ->
                    CategoryItem(category.memo ?: "", category.phone ?: "", index == state.selectedCategory,
                        Modifier.fillMaxWidth()) { viewModel.selectCategory(index) }
                }
            }
            LazyColumn(Modifier.fillMaxHeight().weight(2f)) {
                itemsIndexed(state.contents) { _, content ->
                    val title = content.title ?: ""
                    // Null title or image URL become empty strings, which is also what
                    // onContentSelected then receives.
                    val image = content.imageUrl ?: ""
                    Column(Modifier.fillMaxWidth().clickable { onContentSelected(title, image) }.padding(8.dp)) {
                        Text(title, color = AppTheme.colors.textColor)
                        // With an empty URL, only the title is shown and no image load starts.
                        if (image.isNotEmpty()) {
                            AsyncImage(model = image, contentDescription = title, modifier = Modifier.fillMaxWidth())
                        }
                    }
                    // Every content, the last one included, is followed by a divider.
                    HorizontalDivider(color = AppTheme.colors.divider)
                }
            }
        }
    }
}
