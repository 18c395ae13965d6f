/*
 * Contract for starting automatic backups at a chosen interval, optionally only while storage
 * isn't low, and for stopping them.
 */
package com.zaltafen.june.core.domain.backup;

import com.zaltafen.june.core.domain.model.enums.AutoBackupInterval;

public interface AutoBackupScheduler {
    void schedule(AutoBackupInterval interval, boolean requiresStorageNotLow);
    void cancel();
}
