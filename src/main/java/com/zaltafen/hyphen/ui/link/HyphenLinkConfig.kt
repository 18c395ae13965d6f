/*
 * Bundles two optional composable slots for link UI: dropdown content, given the text state, a
 * popup closer, the URL and a link remover, and dialog content, given a link range with dismiss
 * and save callbacks.
 */
package com.zaltafen.hyphen.ui.link

import androidx.compose.runtime.Composable
import com.zaltafen.hyphen.model.MarkupStyleRange
import com.zaltafen.hyphen.state.HyphenTextState

class HyphenLinkConfig(
    val dropdownContent: (@Composable (
        state: HyphenTextState,
        closePopup: () -> Unit,
        url: String,
        removeLink: () -> Unit
    ) -> Unit)? = null,

    val dialogContent: (@Composable (
        link: MarkupStyleRange,
        onDismiss: () -> Unit,
        onSave: (url: String, text: String) -> Unit
    ) -> Unit)? = null
) {
    /**
     * Two configs are equal only when each slot pair is equal function objects or both null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HyphenLinkConfig) return false
        return dropdownContent == other.dropdownContent &&
                dialogContent == other.dialogContent
    }

    /**
     * Each null slot adds 0, so a config with both slots null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = dropdownContent?.hashCode() ?: 0
        result = 31 * result + (dialogContent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HyphenLinkConfig(" +
                "onFollowLink=null, " +
                "dropdownContent=$dropdownContent, " +
                "dialogContent=$dialogContent" +
                ")"
    }
}
