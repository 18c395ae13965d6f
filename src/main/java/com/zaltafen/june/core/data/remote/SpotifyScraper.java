package com.zaltafen.june.core.data.remote;

import okhttp3.OkHttpClient;

/**
 * Keeps the HTTP client passed in; this class builds no client of its own.
 */
public final class SpotifyScraper {
    public final OkHttpClient client;

    public SpotifyScraper(OkHttpClient client) {
        this.client = client;
    }

}
