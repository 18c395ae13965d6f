package com.zaltafen.june.presentation.components.color

/**
 * Represents the current source of the dynamic theme color.
 */
sealed interface ColorSource {
    /** The theme was explicitly set by the user. */
    object Custom : ColorSource
    
    /** The theme was automatically extracted from media content. */
    data class Media(
        val sourceLabel: String,
        val mediaUri: Any?,
        val seedColor: Int
    ) : ColorSource
    
    /** The default application color. */
    object App : ColorSource
}
