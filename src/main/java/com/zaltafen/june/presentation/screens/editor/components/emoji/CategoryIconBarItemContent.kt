/*
 * Renders one button of the emoji picker's connected category bar. The owner gives it the
 * categories, the selected key and a click callback, then calls Content for each index. A button
 * is checked when its category key equals the selected key.
 */
package com.zaltafen.june.presentation.screens.editor.components.emoji

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonGroupDefaults
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ToggleButton
import androidx.compose.material3.ToggleButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3ExpressiveApi::class)
internal class CategoryIconBarItemContent(
    private val items: List<EmojiCategory>,
    private val selectedCategoryKey: String?,
    private val categories: List<EmojiCategory>,
    private val onCategoryClick: (EmojiCategory) -> Unit,
) {
    @Composable
    fun Content(index: Int) {
        val category = this.items.get(index)
        val selected = category.key == this.selectedCategoryKey
        // Index 0 always gets the leading shape, even when the bar holds one category. The
        // trailing shape is tested against the last index of categories, while the category itself
        // is read from items, so shape follows categories and label follows items.
        val shapes = if (index == 0) {
            ButtonGroupDefaults.connectedLeadingButtonShapes()
        } else if (index == this.categories.lastIndex) {
            ButtonGroupDefaults.connectedTrailingButtonShapes()
        } else {
            ButtonGroupDefaults.connectedMiddleButtonShapes()
        }
        val containerColor = MaterialTheme.colorScheme.surfaceContainerHigh
        val contentColor = MaterialTheme.colorScheme.onSurfaceVariant
        val checkedContainerColor = MaterialTheme.colorScheme.tertiaryContainer
        val checkedContentColor = MaterialTheme.colorScheme.onTertiaryContainer
        val colors = ToggleButtonDefaults.colors(
            containerColor = containerColor,
            contentColor = contentColor,
            checkedContainerColor = checkedContainerColor,
            checkedContentColor = checkedContentColor,
        )
        // Zero padding lets the label use the whole fixed 44 by 36 dp button.
        val contentPadding = PaddingValues(0.dp)
        val modifier = Modifier
        // The new checked value is ignored and the category is always reported, so tapping a
        // selected button calls onCategoryClick again; the check state changes only when the
        // caller passes a new selectedCategoryKey.
        ToggleButton(
            checked = selected,
            onCheckedChange = { this.onCategoryClick.invoke(category) },
            modifier = modifier
                .height(36.dp)
                .width(44.dp),
            shapes = shapes,
            colors = colors,
            contentPadding = contentPadding,
        ) {
            CategoryIconBarLabel(selected, category)
        }
    }
}
