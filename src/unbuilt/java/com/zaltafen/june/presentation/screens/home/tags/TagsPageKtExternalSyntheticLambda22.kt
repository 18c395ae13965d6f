package com.zaltafen.june.presentation.screens.home.tags

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zaltafen.june.core.domain.model.enums.TagCategory
import com.zaltafen.june.presentation.utils.getCategoryUiSpec

class TagsPageKtExternalSyntheticLambda22(
    val category: TagCategory,
    val isSelected: Boolean,
    val classId: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2, the first argument is false and the composer
        // may skip: changed 2 gives 2 and 3 = 2, while changed 0 gives 0, so content runs.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            when (classId) {
                0 -> runContent(composer) {
                    Text(
                        text = category.label,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                    )
                }
                else -> runContent(composer) {
                    // The icon resource comes from getCategoryUiSpec for the category, and
                    // selection switches the tint from primary to the error color.
                    Icon(
                        painter = painterResource(getCategoryUiSpec(category).iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = if (isSelected) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
                    )
                }
            }
        } else {
            // Skipping jumps the composer past this group, so no Text or Icon is emitted on this
            // pass.
            composer.skipToGroupEnd()
        }
    }
}

// Runs composable content directly on the given composer
@Suppress("UNCHECKED_CAST")
private fun runContent(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, 0)
}
