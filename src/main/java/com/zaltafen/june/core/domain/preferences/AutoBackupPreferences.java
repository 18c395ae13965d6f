package com.zaltafen.june.core.domain.preferences;

import com.zaltafen.june.core.domain.model.enums.AutoBackupInterval;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Automatic backup settings. Getters are flows of the stored values (Kotlin callers read getX() as
 * property x, isX() as isX); the Continuation methods are suspend setters in Kotlin.
 */
public interface AutoBackupPreferences {
    Flow<Boolean> isAutoBackupEnabled();

    /** Tree URI of the backup folder, or null when none was picked. */
    Flow<String> getFolderUri();

    Flow<AutoBackupInterval> getInterval();

    /** How many backups are kept. */
    Flow<Integer> getRetentionCount();

    Flow<Boolean> isRequireCharging();

    /** Time of the last automatic backup, epoch millis; 0 before the first. */
    Flow<Long> getLastAutoBackupTime();

    Flow<Boolean> getIncludeMedia();

    Flow<Boolean> getIncludeAudios();

    Flow<Boolean> getIncludeSongs();

    Flow<Boolean> getIncludeSettings();

    /** A null uri removes the stored folder. */
    Object setFolderUri(String uri, Continuation<? super Unit> $completion);

    Object setAutoBackupEnabled(boolean enabled, Continuation<? super Unit> $completion);

    Object setInterval(AutoBackupInterval interval, Continuation<? super Unit> $completion);

    Object setRetentionCount(int count, Continuation<? super Unit> $completion);

    Object setRequireCharging(boolean requireCharging, Continuation<? super Unit> $completion);

    Object setLastAutoBackupTime(long timestamp, Continuation<? super Unit> $completion);

    Object setIncludeMedia(boolean enabled, Continuation<? super Unit> $completion);

    Object setIncludeAudios(boolean enabled, Continuation<? super Unit> $completion);

    Object setIncludeSongs(boolean enabled, Continuation<? super Unit> $completion);

    Object setIncludeSettings(boolean enabled, Continuation<? super Unit> $completion);
}
