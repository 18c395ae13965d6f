/*
 * Groups what the lightbox shows about one media item: its metadata, the journal it belongs to,
 * whether it is backed up or waiting to sync, and the name of the sync provider. Every field is
 * final and set once in the constructor.
 */
package com.zaltafen.june.presentation.components.lightbox;

import com.zaltafen.june.core.domain.model.Journal;
import com.zaltafen.june.core.media.exif.model.MediaMetadata;

public final class LightboxMediaMetadataState {
    public final boolean isMediaBackedUp;
    public final boolean isPendingSync;
    public final MediaMetadata metadata;
    public final Journal parentJournal;
    public final String syncProvider;

    public LightboxMediaMetadataState(MediaMetadata mediaMetadata, Journal journal, boolean isMediaBackedUp, boolean isPendingSync, String syncProvider) {
        this.metadata = mediaMetadata;
        this.parentJournal = journal;
        this.isMediaBackedUp = isMediaBackedUp;
        this.isPendingSync = isPendingSync;
        this.syncProvider = syncProvider;
    }
}
