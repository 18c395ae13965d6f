/*
 * Declares a static composition local, LocalHyphenRawClipboard, whose default value comes from the
 * factory built in the static initializer.
 */
package com.zaltafen.hyphen.ui;

import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.work.Worker$$ExternalSyntheticLambda1;

public abstract class HyphenClipboardKt {
    public static final StaticProvidableCompositionLocal LocalHyphenRawClipboard;

    static {
        Worker$$ExternalSyntheticLambda1 factory = new Worker$$ExternalSyntheticLambda1(12);

        LocalHyphenRawClipboard = new StaticProvidableCompositionLocal(1, factory);
    }
}
