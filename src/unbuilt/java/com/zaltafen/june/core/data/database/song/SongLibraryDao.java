package com.zaltafen.june.core.data.database.song;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface SongLibraryDao {

    /**
     * These are suspend functions: they return Object because a call may return the suspension
     * marker instead of its result.
     */
    Object upsert(SongLibraryEntity entity, Continuation<? super Unit> continuation);

    Object getByHash(String hash, Continuation<? super SongLibraryEntity> continuation);

    Object getBySourceUrl(String sourceUrl, Continuation<? super SongLibraryEntity> continuation);

    Object getByTitleAndArtist(String title, String artist, Continuation<? super SongLibraryEntity> continuation);

    /**
     * This one does not suspend; the Flow emits again whenever the queried table changes.
     */
    Flow<List<SongLibraryEntity>> observeAll();

    Object getAll(Continuation<? super List<SongLibraryEntity>> continuation);

    Object deleteByHash(String hash, Continuation<? super Unit> continuation);

    Object updateMetadata(String hash, String title, String artist, String album, String genre, String coverArtUrl, Continuation<? super Unit> continuation);
}
