/*
 * Holds an Android Context and a JournalRepository supplied at construction. No behaviour is
 * defined here beyond storing them and the static Companion instance.
 */
package com.zaltafen.june.presentation.utils;

import android.content.Context;

import com.zaltafen.june.core.domain.repository.JournalRepository;

public final class ExternalIntentProcessor {
    public static final ExternalIntentProcessor$Companion Companion = new ExternalIntentProcessor$Companion();
    public final Context context;
    public final JournalRepository journalRepo;

    public ExternalIntentProcessor(Context context, JournalRepository journalRepository) {
        this.context = context;
        this.journalRepo = journalRepository;
    }
}
