/*
 * Holds the single shared instance that SyncPreferences exposes as Companion.
 */
package com.zaltafen.june.core.domain.preferences;

/** Singleton companion of SyncPreferences. */
public final class SyncPreferences$Companion {
    public static final SyncPreferences$Companion $$INSTANCE = new SyncPreferences$Companion();
}
