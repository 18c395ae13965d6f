/*
 * Shows a full-screen lazy list whose items all come from dataSyncSettingsItems. It passes through
 * the caller's primary and secondary item lists, the context and the shared isSyncing state
 * unchanged.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Composable
fun RecoverySetupQuestionItems(
    paddingValues: PaddingValues,
    primaryItems: List<*>,
    secondaryItems: List<*>,
    context: Context,
    isSyncing: MutableState<Boolean>
) {
    // The top inset is padding on the list itself, while the bottom inset goes into contentPadding
    // so the last item can scroll clear of it. Horizontal insets from paddingValues are not
    // applied.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = paddingValues.calculateTopPadding()),
        contentPadding = PaddingValues(bottom = paddingValues.calculateBottomPadding())
    ) {
        dataSyncSettingsItems(
            primaryItems = primaryItems,
            secondaryItems = secondaryItems,
            context = context,
            isSyncing = isSyncing
        )
    }
}
