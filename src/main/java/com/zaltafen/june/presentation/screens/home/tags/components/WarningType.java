/*
 * Package-private enum with three constants, None, Switch and Merge, and a private entries list.
 */
package com.zaltafen.june.presentation.screens.home.tags.components;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

enum WarningType {
    None, Switch, Merge;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
