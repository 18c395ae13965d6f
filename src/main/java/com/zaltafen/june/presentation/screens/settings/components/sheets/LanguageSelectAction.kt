package com.zaltafen.june.presentation.screens.settings.components.sheets

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.zaltafen.june.core.utils.AppLanguage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler for one row in the language sheet.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class LanguageSelectAction(
    sheetState: SheetState,
    selectedCode: MutableState<String?>,
    language: AppLanguage,
    onDismiss: () -> Unit,
    onLanguageSelected: (AppLanguage) -> Unit,
    scope: CoroutineScope
) : Function0<Unit> {
    val language: AppLanguage = language
    val scope: CoroutineScope = scope
    val selectedCode: MutableState<String?> = selectedCode
    val onLanguageSelected: (AppLanguage) -> Unit = onLanguageSelected
    val sheetState: SheetState = sheetState
    val onDismiss: () -> Unit = onDismiss

    override fun invoke() {
        val language = language
        val code = language.code
        // The selected code is set synchronously, before the coroutine starts. The row therefore
        // shows as selected at once, while the language is applied and the sheet closes
        // afterwards.
        selectedCode.value = code
        // Applies the language and closes the sheet in a coroutine
        // If the scope is already cancelled, the callback and dismiss may not run, yet
        // selectedCode stays updated.
        scope.launch {
            onLanguageSelected(language)
            sheetState.hide()
            onDismiss()
        }
    }
}
