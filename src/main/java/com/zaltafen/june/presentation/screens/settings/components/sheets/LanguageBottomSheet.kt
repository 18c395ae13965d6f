/*
 * Shows the app's languages as radio rows in a modal sheet that opens at full height, and hands
 * each row's tap to a remembered LanguageSelectAction. The highlighted code is local state, seeded
 * once from LanguageHelper.getCurrentLanguageCode(), so the highlight follows this sheet's own
 * state rather than a fresh read of the current language. Each action receives that state holder
 * together with the sheet state, the coroutine scope and both callbacks.
 */
package com.zaltafen.june.presentation.screens.settings.components.sheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.zaltafen.june.core.utils.AppLanguage
import com.zaltafen.june.core.utils.LanguageHelper

/**
 * The app language list (source form of UpdateSheetKt.LanguageBottomSheet with LanguageSheetItem /
 * LanguageSelectAction): the row is marked at once, then the language is applied and the sheet
 * closes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LanguageBottomSheet(onDismiss: () -> Unit, onLanguageSelected: (AppLanguage) -> Unit) {
    // skipPartiallyExpanded opens the sheet straight to full height instead of stopping half-open
    // first.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // The state is seeded only on first composition, and its type is nullable: a null code matches
    // no row, so no row is highlighted.
    val selectedCode = remember { mutableStateOf<String?>(LanguageHelper.getCurrentLanguageCode()) }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        LazyColumn {
            // Keying by code ties each row's remembered action to its language, so the action
            // follows the language if the list order changes.
            items(LanguageHelper.languages, key = { it.code }) { language ->
                val selected = language.code == selectedCode.value
                // The action is rebuilt only when one of these keys changes. selectedCode is not a
                // key because the same state holder is passed on every recomposition.
                val onClick = remember(language, scope, onLanguageSelected, sheetState, onDismiss) {
                    LanguageSelectAction(sheetState, selectedCode, language, onDismiss, onLanguageSelected, scope)
                }
                // The row and its radio button run the same action, so a tap anywhere on the row
                // selects the language.
                ListItem(
                    modifier = Modifier.clickable(onClick = onClick),
                    headlineContent = { Text(language.displayName) },
                    leadingContent = { RadioButton(selected = selected, onClick = onClick) },
                    colors = ListItemDefaults.colors(
                        containerColor = if (selected) MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.7f)
                        else MaterialTheme.colorScheme.surfaceContainerHigh,
                    ),
                )
            }
        }
    }
}
