/*
 * Holds six ComposableLambdaImpl instances as static finals, created once when the class loads and
 * then shared by every reader.
 */
package com.zaltafen.june.presentation.screens.editor.components.emoji;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$EmojiTileKt {
    /**
     * Each field wraps the same lambda class, told apart only by the number 13 to 18 passed to it.
     * The integer key equals the digits in the field name, and a leading underscore in the name
     * marks a negative key.
     */
    public static final ComposableLambdaImpl lambda$2069945912 = new ComposableLambdaImpl(new JournalEmojiPickerSheetKt$$ExternalSyntheticLambda27(13), 2069945912, false);
    public static final ComposableLambdaImpl lambda$2122237500 = new ComposableLambdaImpl(new JournalEmojiPickerSheetKt$$ExternalSyntheticLambda27(14), 2122237500, false);
    public static final ComposableLambdaImpl _lambda$_482322687 = new ComposableLambdaImpl(new JournalEmojiPickerSheetKt$$ExternalSyntheticLambda27(15), -482322687, false);
    public static final ComposableLambdaImpl lambda$1959405995 = new ComposableLambdaImpl(new JournalEmojiPickerSheetKt$$ExternalSyntheticLambda27(16), 1959405995, false);
    public static final ComposableLambdaImpl _lambda$_1511688512 = new ComposableLambdaImpl(new JournalEmojiPickerSheetKt$$ExternalSyntheticLambda27(17), -1511688512, false);
    public static final ComposableLambdaImpl lambda$52591095 = new ComposableLambdaImpl(new JournalEmojiPickerSheetKt$$ExternalSyntheticLambda27(18), 52591095, false);
}
