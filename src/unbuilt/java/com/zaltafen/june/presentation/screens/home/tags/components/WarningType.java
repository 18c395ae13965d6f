package com.zaltafen.june.presentation.screens.home.tags.components;

import kotlin.UnsignedKt;
import kotlin.enums.EnumEntries;

enum WarningType {
    None, Switch, Merge;

    /**
     * Built from values(), so entries keep the declaration order None, Switch, Merge.
     */
    private static final EnumEntries entries = UnsignedKt.enumEntries(values());
}
