/*
 * Renders one pager page of the journal preview, choosing a map, song, audio or image layout by
 * the type of the item at that page. invoke is an operator extension on PagerScope, so an instance
 * can be called as the pager's page content. Each editing callback is passed only when not
 * read-only and is null otherwise, so child views get no edit actions in read-only mode. Images
 * are split into chunks of three and laid out in a LazyRow through JournalItemsLazyContent.
 */
package com.zaltafen.june.presentation.screens.editor.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaltafen.june.core.domain.model.JournalTheme
import com.zaltafen.june.presentation.components.journal.MediaOperations
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.layout.Arrangement

internal class JournalItemsPagerContent(
    private val items: List<JournalPreviewItem>,
    private val operations: MediaOperations,
    private val readOnly: Boolean,
    private val processingMediaPaths: Set<String>,
    private val onAudioClickOverride: ((String) -> Unit)?,
    private val theme: JournalTheme?,
    private val processingAudioPaths: Set<String>
) {
    @Composable
    operator fun PagerScope.invoke(page: Int) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // getOrNull sends a page index beyond items to the null branch, which draws an
                // empty box instead of throwing.
                when (val item = items.getOrNull(page)) {
                    is JournalPreviewItem.Map -> {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 16.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // Tapping the map opens the location dialog, but only in edit mode.
                            JournalMapItem(
                                location = item.location,
                                onClick = if (!readOnly) {
                                    { operations.onLocationDialogToggle(true) }
                                } else null,
                                onRemove = if (!readOnly) operations.onRemoveLocation else null,
                                modifier = Modifier.fillMaxSize()
                            )
                        }
                    }

                    is JournalPreviewItem.Song -> {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 16.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // Removing, editing and trimming the song, and opening the song sheet,
                            // are wired only when editable. The theme is passed through in both
                            // modes.
                            JournalSongItem(
                                details = item.details,
                                false,
                                onRemove = if (!readOnly) operations.onRemoveSong else null,
                                onEdit = if (!readOnly) operations.onEditJournalSong else null,
                                onClick = if (!readOnly) {
                                    { operations.onSongSheetToggle(true) }
                                } else null,
                                onTrimRegionChange = if (!readOnly) operations.onTrimSong else null,
                                theme = theme,
                                modifier = Modifier.fillMaxSize()
                            )
                        }
                    }

                    is JournalPreviewItem.Audios -> {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 16.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            JournalAudioItem(
                                audios = item.audios,
                                onAudioClick = if (!readOnly) onAudioClickOverride ?: operations.onAudioClick else null,
                                onRemoveAudio = if (!readOnly) operations.onRemoveAudio else null,
                                theme = theme,
                                processingIds = processingAudioPaths,
                                modifier = Modifier.fillMaxSize()
                            )
                        }
                    }

                    is JournalPreviewItem.Images -> {
                        val paths = item.paths
                        // Paths are reversed before chunking, so the last path comes first. For
                        // example, [a,b,c,d,e] gives [[e,d,c],[b,a]]. remember recomputes this
                        // only when paths changes.
                        val chunks = remember(paths) { paths.reversed().chunked(3) }
                        val isMultiPage = chunks.size > 1
                        // With several chunks each card takes 95% of the row's width instead of
                        // all of it.
                        val widthFraction = if (isMultiPage) 0.95f else 1f
                        // Keyed on operations and readOnly, so a new object is built only when
                        // either one changes. In read-only mode the mosaic still receives the
                        // long-click and front-path values.
                        val effectiveOperations = remember(operations, readOnly) {
                            if (readOnly) {
                                // Read-only: the first editing callbacks become no-ops, the rest are kept.
                                MediaOperations(
                                    {},
                                    {},
                                    {},
                                    null,
                                    onMediaLongClick = operations.onMediaLongClick,
                                    frontMediaPath = operations.frontMediaPath,
                                    onRemoveSong = operations.onRemoveSong,
                                    onSongSheetToggle = operations.onSongSheetToggle,
                                    onTrimSong = operations.onTrimSong,
                                    onEditJournalSong = operations.onEditJournalSong,
                                    onRemoveLocation = operations.onRemoveLocation,
                                    onLocationDialogToggle = operations.onLocationDialogToggle,
                                    onAudioClick = operations.onAudioClick,
                                    onRemoveAudio = operations.onRemoveAudio
                                )
                            } else {
                                operations
                            }
                        }

                        LazyRow(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = if (chunks.size == 1) 16.dp else 0.dp),
                            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
                            content = JournalItemsLazyContent(
                                list = chunks,
                                widthFraction = widthFraction,
                                operations = effectiveOperations,
                                processingMediaPaths = processingMediaPaths,
                                readOnly = readOnly,
                            )
                        )
                    }

                    null -> Unit
                }
            }
    }
}
