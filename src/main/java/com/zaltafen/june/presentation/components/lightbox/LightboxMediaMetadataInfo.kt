/*
 * Reads media metadata for the lightbox info panel on the IO dispatcher, filling gaps from the
 * parent journal held in a MutableState.
 */
package com.zaltafen.june.presentation.components.lightbox

import kotlinx.coroutines.withContext

/**
 * Reads EXIF / media metadata for the lightbox info panel.
 */
internal suspend fun readLightboxMediaMetadata(
    context: android.content.Context,
    currentPath: String?,
    fallbackDateTime: Long?,
    isMediaBackedUp: Boolean,
    parentJournal: androidx.compose.runtime.MutableState<
                com.zaltafen.june.core.domain.model.Journal?>,
) : com.zaltafen.june.core.media.exif.model.MediaMetadata =
        withContext(kotlinx.coroutines.Dispatchers.IO) {
                // A null path is passed as an empty string. The date falls back to the journal's
                // dateTime when fallbackDateTime is null. The image count is 0 when there is no
                // journal or no image list.
                com.zaltafen.june.core.media.exif.MediaMetadataReader.readMediaMetadata(
                    context,
                    currentPath.orEmpty(),
                    fallbackDateTime
                            ?: parentJournal
                                    .value
                                    ?.dateTime,
                    parentJournal
                            .value
                            ?.title,
                    parentJournal
                            .value
                            ?.images
                            ?.size
                            ?: 0,
                    isMediaBackedUp,
            )
            }
