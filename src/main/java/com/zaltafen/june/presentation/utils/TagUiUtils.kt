package com.zaltafen.june.presentation.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Tag
import androidx.compose.material.icons.filled.ViewCozy
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.zaltafen.june.core.domain.model.enums.TagCategory

/** How a tag category is drawn: its icons, description and the colour pair of its chips. */
object TagUiUtils {

    data class CategoryUiSpec(
        @param:DrawableRes val iconRes: Int,
        val icon: ImageVector,
        @param:StringRes val descriptionRes: Int,
        val color: Color,
        val containerColor: Color,
    )

    /** Spaces use the primary colours, People the secondary and Topics the tertiary ones. */
    @Composable
    fun getCategoryUiSpec(category: TagCategory): CategoryUiSpec {
        val scheme = MaterialTheme.colorScheme
        return when (category) {
            TagCategory.Spaces -> CategoryUiSpec(
                category.iconRes, Icons.Default.ViewCozy, category.descriptionRes,
                scheme.primary, scheme.primaryContainer,
            )
            TagCategory.People -> CategoryUiSpec(
                category.iconRes, Icons.Default.Groups, category.descriptionRes,
                scheme.secondary, scheme.secondaryContainer,
            )
            TagCategory.Topics -> CategoryUiSpec(
                category.iconRes, Icons.Default.Tag, category.descriptionRes,
                scheme.tertiary, scheme.tertiaryContainer,
            )
        }
    }

    object Category {
        /** The spec of the category the tag's prefix puts it in. */
        @Composable
        fun forTag(tag: String): CategoryUiSpec = getCategoryUiSpec(TagCategory.fromTag(tag))
    }

    /** The tag without its category prefix: "@anna" gives "anna", "#work" gives "work". */
    fun tagDisplay(tag: String): String = tag.removePrefix("@").removePrefix("#")
}

@Composable
fun getCategoryUiSpec(category: TagCategory): TagUiUtils.CategoryUiSpec = TagUiUtils.getCategoryUiSpec(category)
