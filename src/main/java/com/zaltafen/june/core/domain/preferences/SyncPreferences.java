package com.zaltafen.june.core.domain.preferences;

/**
 * Declares no methods; only the shared Companion constant below.
 */
public interface SyncPreferences {
    /**
     * Same object as SyncPreferences$Companion.$$INSTANCE, so both names give one instance.
     */
    SyncPreferences$Companion Companion = SyncPreferences$Companion.$$INSTANCE;
}
