/*
 * Wraps SyncContent in a Material3 Scaffold whose top bar shows the fixed sync title and a close
 * button wired to onClose. The scaffold's inner padding is passed down so the content sits below
 * the bar, and every other argument goes through unchanged.
 */
package com.zaltafen.june.presentation.screens.settings.screens.sync.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import com.zaltafen.june.core.domain.sync.SyncAnalysis
import com.zaltafen.june.presentation.components.JuneCloseButton
import com.zaltafen.june.presentation.components.JuneTopAppBar

/**
 * Accepts any NestedScrollConnection, while SyncMatrixOverlay narrows it to
 * SyncNestedScrollConnection.
 */
@Composable
fun SyncOverviewScaffold(
    onClose: () -> Unit,
    connection: NestedScrollConnection,
    analysis: SyncAnalysis,
    maxCollapseDistancePx: Float,
    selectedCategory: MutableState<SyncCategory>,
    listState: LazyListState
) {
    // The scaffold fills the overlay with the surface colour behind the content.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            JuneTopAppBar(
                title = { Text(text = appBarTitle()) },
                actions = { JuneCloseButton(onClose) }
            )
        },
        containerColor = MaterialTheme.colorScheme.surface
    ) { innerPadding ->
        SyncContent(
            innerPadding = innerPadding,
            connection = connection,
            analysis = analysis,
            maxCollapseDistancePx = maxCollapseDistancePx,
            selectedCategory = selectedCategory,
            listState = listState
        )
    }
}
