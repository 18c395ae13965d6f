/*
 * Wraps a string in an in-memory okio Buffer as UTF-8 bytes, so callers can read it through the
 * BufferedSource interface.
 */
package com.charleskorn.kaml.internal;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class OkioUtilsKt {
    public static final BufferedSource bufferedSource(String input) {
        Buffer bufferedSource = new Buffer();
        bufferedSource.write(ByteString.Companion.encodeUtf8(input));
        return bufferedSource;
    }
}
