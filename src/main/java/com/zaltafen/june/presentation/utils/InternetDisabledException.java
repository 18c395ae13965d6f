/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package com.zaltafen.june.presentation.utils;

public final class InternetDisabledException extends Exception {
    public InternetDisabledException(String message) {
        super(message);
    }
}
