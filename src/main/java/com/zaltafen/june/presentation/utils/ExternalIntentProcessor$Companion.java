/*
 * Companion holder with no members; only its single instance is exposed as
 * ExternalIntentProcessor.Companion.
 */
package com.zaltafen.june.presentation.utils;

public final class ExternalIntentProcessor$Companion {
    public ExternalIntentProcessor$Companion() {
    }
}
