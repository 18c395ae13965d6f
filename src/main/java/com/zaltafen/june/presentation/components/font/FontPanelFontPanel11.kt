package com.zaltafen.june.presentation.components.font

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

/**
 * Effects of the font panel, kept in one class.
 * With [classId] 0 it leaves the style tab when the font is not variable;
 * with [classId] 1 it stores the variable-font flag in the given state.
 */
@Suppress("UNCHECKED_CAST")
class FontPanelFontPanel11 : suspend (CoroutineScope) -> Unit {
    private val classId: Int
    private val selectedTab: MutableState<*>
    private val isVariableFont: Boolean

    constructor(isVariableFont: Boolean, selectedTab: MutableState<FontTab>) {
        this.classId = 0
        this.isVariableFont = isVariableFont
        this.selectedTab = selectedTab
    }

    /**
     * Both constructors take a Boolean and a MutableState. Only the parameter order tells them
     * apart.
     */
    constructor(selectedTab: MutableState<Boolean>, isVariableFont: Boolean) {
        this.classId = 1
        this.selectedTab = selectedTab
        this.isVariableFont = isVariableFont
    }

    override suspend fun invoke(scope: CoroutineScope) {
        val flag = isVariableFont
        val state = selectedTab as MutableState<Any?>
        when (classId) {
            0 -> {
                // A font that is not variable cannot stay on the style tab and falls back to
                // fonts. Any other tab is left unchanged.
                if (!flag && state.value as FontTab == FontTab.STYLE) {
                    state.value = FontTab.FONTS
                }
            }
            else -> {
                // Copies the flag into the state each time the effect runs.
                state.value = flag
            }
        }
    }
}
