package com.zaltafen.june.presentation.screens.editor

import android.content.Context

/**
 * Collects the editor view model's UI events with a collector bound to [context].
 * [classId] is passed to the collector to choose which event handling it applies.
 */
suspend fun collectEditorUiEvents(
    viewModel: EditorVM,
    context: Context,
    classId: Int,
) {
    // Suspends until the event flow ends or the calling coroutine is cancelled; each call builds a
    // fresh collector.
    viewModel.uiEvent.collect(
        ToastCollector(
            context = context,
            classId = classId,
        )
    )
}
