/*
 * Table that maps each CompressionPreset ordinal to a case number from 1 to 4 for a switch over
 * presets.
 */
package com.zaltafen.june.core.media.compress;

import com.zaltafen.june.core.media.compress.model.CompressionPreset;

public abstract class PhotoCompressor$generatePhotoPreview$2$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to the current number of constants. A slot left at 0 marks a constant with no
        // case.
        int[] mapping = new int[CompressionPreset.values().length];
        try {
            // NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0 instead of
            // failing class initialisation.
            mapping[CompressionPreset.LOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CompressionPreset.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CompressionPreset.HIGH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CompressionPreset.ORIGINAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
