package com.zaltafen.june.core.data.importers;

import com.zaltafen.june.core.domain.importers.ImportSource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Detects the export format from raw stream bytes and a filename hint.
 *
 * Detection order:
 *  1. Filename extension hints for Diarium (.diag / .diary) and StoryPad (.sp)
 *  2. SQLite magic bytes → Diarium
 *  3. ZIP magic bytes → sniff zip entry names and JSON entry contents (DayOne / DailyYou / StoryPad)
 *  4. JSON content heuristics
 */
public abstract class FormatSniffer {

    public static final byte[] SQLITE_HEADER = "SQLite format 3".getBytes(StandardCharsets.US_ASCII);
    public static final byte[] ZIP_HEADER = new byte[]{0x50, 0x4B, 0x03, 0x04};

    /**
     * Attempt to identify the format of [inputStream] using [filenameHint] as an additional signal.
     *
     * When the content is a ZIP archive, the stream is closed after its entries have been read.
     *
     * @return [ImportSource] or null if the format cannot be determined.
     */
    public static ImportSource sniff(InputStream inputStream, String filenameHint) {
        try {
            // Extensions are checked before any byte is read, so a matching name decides the
            // format whatever the content. A null filenameHint throws NullPointerException here,
            // which this method does not catch.
            String hint = filenameHint.toLowerCase(Locale.ROOT);

            // --- 1. Filename-based hints ---
            if (hint.endsWith(".diag") || hint.endsWith(".diary")) {
                return ImportSource.Diarium;
            }
            if (hint.endsWith(".sp")) {
                return ImportSource.StoryPad;
            }

            // Wrap in a BufferedInputStream so we can safely mark/reset.
            InputStream stream = inputStream.markSupported() ? inputStream : new BufferedInputStream(inputStream);
            // Only the 32 header bytes are read before the reset, so this limit covers them with
            // room to spare. After wrapping, all reads must go through stream, not inputStream.
            stream.mark(65536);

            // --- 2. SQLite magic (must reset afterwards) ---
            byte[] headerBuf = new byte[32];
            int read = stream.read(headerBuf);
            // Fewer than 4 bytes cannot hold the ZIP signature, so the format is treated as
            // unknown.
            if (read < 4) {
                return null;
            }
            // Trims to the 15 bytes of SQLITE_HEADER. A shorter read leaves zero padding, which
            // never matches.
            byte[] headerStart = Arrays.copyOf(headerBuf, SQLITE_HEADER.length);
            if (Arrays.equals(headerStart, SQLITE_HEADER)) {
                return ImportSource.Diarium;
            }
            // Rewinds to byte 0 so the ZIP reader and the JSON sample both start at the beginning
            // of the content.
            stream.reset();

            // --- 3. ZIP magic ---
            if (headerBuf[0] == ZIP_HEADER[0] && headerBuf[1] == ZIP_HEADER[1]
                    && headerBuf[2] == ZIP_HEADER[2] && headerBuf[3] == ZIP_HEADER[3]) {
                // sniffZip closes the stream, including a caller-supplied one.
                return sniffZip(stream);
            }

            // --- 4. JSON content heuristics ---
            try {
                // Only the first 32768 bytes are sampled, so markers later in the file are not
                // seen. Read failures here give null rather than an exception.
                byte[] sampleBuf = new byte[32768];
                int sampleRead = stream.read(sampleBuf);
                if (sampleRead <= 0) {
                    return null;
                }
                String sample = new String(sampleBuf, 0, sampleRead, StandardCharsets.UTF_8);
                return sniffJsonContent(sample);
            } catch (Exception e) {
                return null;
            }
        } catch (IOException e) {
            // sneakyThrow throws by itself, and this throw only satisfies the compiler. The
            // IOException reaches the caller undeclared.
            throw sneakyThrow(e);
        }
    }

    /**
     * The first matching entry in archive order decides the format. A corrupt or unreadable
     * archive gives null.
     */
    private static ImportSource sniffZip(InputStream inputStream) {
        try (ZipInputStream zis = new ZipInputStream(inputStream)) {
            ZipEntry entry = zis.getNextEntry();
            while (entry != null) {
                // Lower-cased so names match regardless of case, e.g. Journal.json.
                String name = entry.getName().toLowerCase(Locale.ROOT);
                if (name.equals("journal.json") || name.endsWith("/journal.json")) {
                    return ImportSource.DayOne;
                }
                if (name.equals("daily_you_export.json") || name.endsWith("/daily_you_export.json")
                        || name.equals("daily_you.db") || name.endsWith("/daily_you.db")) {
                    return ImportSource.DailyYou;
                }
                if (name.endsWith(".json") || name.endsWith(".sp")) {
                    // Sniff the start of the entry for content clues.
                    byte[] buf = new byte[8192];
                    // A single read of at most 8192 bytes, so only this prefix of the entry is
                    // inspected.
                    int n = zis.read(buf);
                    if (n > 0) {
                        String text = new String(buf, 0, n, StandardCharsets.UTF_8);
                        if (text.contains("daily-you")) {
                            return ImportSource.DailyYou;
                        }
                        if (text.contains("stories")
                                && (text.contains("tables") || text.contains("data") || text.contains("meta_data"))) {
                            return ImportSource.StoryPad;
                        }
                    }
                }
                // Skips the unread rest of the entry before moving to the next one.
                zis.closeEntry();
                entry = zis.getNextEntry();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Checks run in priority order, so a sample holding both daily-you and stories is DailyYou. A
     * quoted "stories" alone is enough for StoryPad; an unquoted stories also needs tables or
     * data.
     */
    private static ImportSource sniffJsonContent(String sample) {
        // DailyYou
        if (sample.contains("daily-you") || sample.contains("mood_scale")) {
            return ImportSource.DailyYou;
        }

        // StoryPad: has "stories" together with "tables"/"data"
        if (sample.contains("\"stories\"")
                || sample.contains("tables") && sample.contains("stories")
                || sample.contains("data") && sample.contains("stories")) {
            return ImportSource.StoryPad;
        }

        // DayOne standalone JSON (no zip wrapper)
        if (sample.contains("entries")
                && (sample.contains("Journal") || sample.contains("creationDate") || sample.contains("uuid"))) {
            return ImportSource.DayOne;
        }

        return null;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so any Throwable is thrown without a throws clause being
        // required.
        throw (T) thrown;
    }
}
