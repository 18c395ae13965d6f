/*
 * Four image compression presets, ordered from the lowest quality to the original. Each preset has
 * a display label and a step index.
 */
package com.zaltafen.june.core.media.compress.model;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/**
 * Quality preset for image compression, with a display label and a step index.
 */
public enum CompressionPreset {
    /**
     * Step indexes run 0 to 3 in declaration order and equal each constant's ordinal. Reordering
     * the constants would break that match.
     */
    LOW("Low", 0),
    MEDIUM("Medium", 1),
    HIGH("High", 2),
    ORIGINAL("Original", 3);

    /**
     * Built once from values(), so getEntries returns the same object on every call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final CompressionPreset$Companion Companion = new CompressionPreset$Companion();
    private final String label;
    private final int stepIndex;

    CompressionPreset(String label, int stepIndex) {
        this.label = label;
        this.stepIndex = stepIndex;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getLabel() {
        return label;
    }

    public final int getStepIndex() {
        return stepIndex;
    }

}
