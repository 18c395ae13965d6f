/*
 * Holds the values and callbacks for the API credentials section and renders them through
 * ApiCredentialsSection when Content is composed. Every argument is passed straight through under
 * a new name where needed: selected becomes showEdit, and onClick, loading and hint become the
 * action click, loading and hint.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.runtime.Composable

class ApiCredentialsSectionContent(
    private val key: String,
    private val onKeyChange: (String) -> Unit,
    private val keyInvalid: Boolean,
    private val onSecretChange: (String) -> Unit,
    private val secretInvalid: Boolean,
    private val onRegionChange: (String) -> Unit,
    private val region: String,
    private val regionInvalid: Boolean,
    private val selected: Boolean?,
    private val onClick: () -> Unit,
    private val loading: Boolean,
    private val hint: String
) {
    @Composable
    fun Content() {
        ApiCredentialsSection(
            key = key,
            onKeyChange = onKeyChange,
            keyInvalid = keyInvalid,
            onSecretChange = onSecretChange,
            secretInvalid = secretInvalid,
            onRegionChange = onRegionChange,
            region = region,
            regionInvalid = regionInvalid,
            showEdit = selected,
            onActionClick = onClick,
            actionLoading = loading,
            actionHint = hint
        )
    }

}
