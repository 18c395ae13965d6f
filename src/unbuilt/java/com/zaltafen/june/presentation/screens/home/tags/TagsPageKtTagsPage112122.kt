package com.zaltafen.june.presentation.screens.home.tags

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import com.zaltafen.june.core.utils.AppLanguage

/**
 * The constructor is private so that classId and the runtime type of fullTag always match; the
 * casts in invoke rely on this.
 */
class TagsPageKtTagsPage112122 private constructor(
    val classId: Int,
    val fullTag: Any,
    val isSelected: Boolean
) : (Composer, Int) -> Unit {

    /**
     * classId 0 always pairs with a String, which the first branch casts back.
     */
    constructor(fullTag: String, isSelected: Boolean) : this(0, fullTag, isSelected)

    /**
     * classId 1 always pairs with an AppLanguage, shown by its displayName.
     */
    constructor(language: AppLanguage, isSelected: Boolean) : this(1, language, isSelected)

    override fun invoke(composer: Composer, changed: Int) {
        // Same skip test as the category content: changed values with low bits 2 let the composer
        // skip, and others run the content.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            when (classId) {
                0 -> runContent(composer) {
                    // Selected tags use Medium weight rather than Bold, with bodyLarge style for
                    // both states.
                    Text(
                        text = fullTag as String,
                        fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
                else -> runContent(composer) {
                    // Selected languages use the primary color and Bold, and others use onSurface
                    // and Normal.
                    Text(
                        text = (fullTag as AppLanguage).displayName,
                        color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                    )
                }
            }
        } else {
            // Skipping leaves the last composed text in place for this group.
            composer.skipToGroupEnd()
        }
    }
}

// Runs composable content directly on the given composer
@Suppress("UNCHECKED_CAST")
private fun runContent(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, 0)
}
