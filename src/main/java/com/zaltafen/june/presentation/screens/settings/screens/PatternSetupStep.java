/*
 * Two-stage state for pattern setup: CREATE takes the first drawing and CONFIRM takes the repeat.
 */
package com.zaltafen.june.presentation.screens.settings.screens;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

enum PatternSetupStep {
    CREATE,
    CONFIRM;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
