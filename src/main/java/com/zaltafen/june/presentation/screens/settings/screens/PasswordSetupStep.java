/*
 * Two-stage state for password setup: CREATE takes the first entry and CONFIRM takes the repeated
 * one.
 */
package com.zaltafen.june.presentation.screens.settings.screens;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

enum PasswordSetupStep {
    CREATE,
    CONFIRM;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
