/*
 * Reads a QuickTime/MP4 video through a FileChannel and returns a readable device name such as
 * "Apple iPhone 15 Pro", or null. extractVideoDeviceInfo walks the top-level boxes to load the
 * moov box. If that yields nothing it tries the last 2 MiB of the file, then the first 512 KiB,
 * and hands each byte array to parseDeviceInfoFromBuffer. That parser tries the keys/ilst metadata
 * first, then raw searches for the QuickTime make/model keys, then free-text iPhone/iPad scans,
 * then tiff:Model/tiff:Make tags. Every path ends in resolveDeviceName, and all members share only
 * the three regexes, so nothing carries over between calls except the channel position.
 */
package com.zaltafen.june.core.media.exif

import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.Locale

object VideoDeviceParser {

    /**
     * Rejects strings made only of digits and dots, such as "12.5", so version numbers or counters
     * are not taken as a model.
     */
    val REGEX_NUMBERS_ONLY = "^[0-9.]+$".toRegex()
    /**
     * A make must start with a letter and be 2 to 31 characters long, using letters, digits,
     * space, dot, apostrophe and hyphen; "HTC" passes, "3M" does not.
     */
    val REGEX_VALID_MAKE = "^[a-zA-Z][a-zA-Z0-9 .'-]{1,30}$".toRegex()
    /**
     * Splitting a lens description on these whole words keeps only the text before the first one;
     * "Pixel 7 back camera" yields "Pixel 7 ".
     */
    val REGEX_LENS_CANDIDATE = "(?i)\\b(back|front|camera|triple|dual|single|lens)\\b".toRegex()

    /**
     * Returns the first non-null result of three passes: the moov box, then the file tail, then
     * the file head. The channel is left positioned wherever the last read stopped.
     */
    fun extractVideoDeviceInfo(channel: FileChannel): String? {
        val fileSize = channel.size()
        // Files under 32 bytes are rejected before any read.
        if (fileSize < 32L) return null

        var moovBytes: ByteArray? = null
        var currentPos = 0L
        val headerBuf = ByteBuffer.allocate(16)

        // Each pass reads a box header at currentPos: a 32-bit big-endian size and a 4-byte type,
        // optionally followed by a 64-bit size.
        while (currentPos < fileSize - 8L) {
            channel.position(currentPos)
            headerBuf.clear()
            val bytesRead = channel.read(headerBuf)
            if (bytesRead < 8) break
            headerBuf.flip()

            // Masking treats the size as unsigned, so 0x80000000 becomes 2147483648 instead of a
            // negative number.
            val size32 = headerBuf.getInt().toLong() and 0xFFFFFFFFL
            val typeBytes = ByteArray(4)
            headerBuf.get(typeBytes)
            val type = String(typeBytes, Charsets.US_ASCII)

            // Size 1 means the real size is in the next 8 bytes; size 0 means the box runs to the
            // end of the file.
            val boxSize = when {
                size32 == 1L -> {
                    if (bytesRead < 16) channel.read(headerBuf)
                    headerBuf.long
                }
                size32 == 0L -> fileSize - currentPos
                else -> size32
            }

            // A box of 8 bytes or fewer ends the walk, so currentPos can never stand still or move
            // backwards.
            if (boxSize <= 8L && size32 != 0L) break

            if (type == "moov") {
                // The copy is capped at 4 MiB, so a 10 MiB moov box loads only its first 4 MiB.
                // The copy starts at the box header, so the array begins with the size and the
                // type.
                val safeSize = minOf(boxSize, 4L * 1024L * 1024L)
                moovBytes = ByteArray(safeSize.toInt())
                channel.position(currentPos)
                val buf = ByteBuffer.wrap(moovBytes)
                // Reads repeat until the array is full or a read returns 0 or -1; any unfilled
                // tail stays zero.
                while (buf.hasRemaining() && channel.read(buf) > 0) {
                }
                // Only the first moov box is used; the walk stops here whether or not parsing
                // later succeeds.
                break
            }
            currentPos += boxSize
        }

        // A null result falls through to the tail and head scans instead of returning.
        if (moovBytes != null) {
            val res = parseDeviceInfoFromBuffer(moovBytes.size, moovBytes)
            if (res != null) return res
        }

        // The tail covers the last 2 MiB, or the whole file when it is smaller; fRead limits
        // parsing to the bytes actually read.
        val footerReadSize = minOf(fileSize, 2 * 1024 * 1024L).toInt()
        val footerBytes = ByteArray(footerReadSize)
        channel.position(fileSize - footerReadSize)
        val footerBuf = ByteBuffer.wrap(footerBytes)
        var fRead = 0
        while (footerBuf.hasRemaining()) {
            val i = channel.read(footerBuf)
            if (i <= 0) break
            fRead += i
        }
        val footerDevice = parseDeviceInfoFromBuffer(fRead, footerBytes)
        if (footerDevice != null) return footerDevice

        // Last resort: the first 512 KiB, again parsed only up to the byte count read, and this
        // result is returned even when null.
        val headSize = minOf(fileSize, 512 * 1024L).toInt()
        val headBytes = ByteArray(headSize)
        channel.position(0L)
        val headBuf = ByteBuffer.wrap(headBytes)
        var hRead = 0
        while (headBuf.hasRemaining()) {
            val i = channel.read(headBuf)
            if (i <= 0) break
            hRead += i
        }
        return parseDeviceInfoFromBuffer(hRead, headBytes)
    }

    /**
     * dataLength bounds every search, so a partly filled array is never scanned past its valid
     * bytes. Exceptions from malformed sizes are swallowed, and parsing continues with whatever
     * was collected.
     */
    fun parseDeviceInfoFromBuffer(dataLength: Int, data: ByteArray): String? {
        // Maps the 1-based position of each key in the keys box to its name, matching the key id
        // stored in each ilst entry.
        val metaStrings = mutableMapOf<Int, String>()

        val keysPattern = "keys".toByteArray(Charsets.US_ASCII)
        val ilstPattern = "ilst".toByteArray(Charsets.US_ASCII)

        // Both searches take the first occurrence anywhere in the buffer; the size checks and
        // catch blocks below absorb layouts that do not fit.
        val keysIndex = indexOfBytes(data, dataLength, keysPattern, 0)
        val ilstIndex = indexOfBytes(data, dataLength, ilstPattern, 0)

        var detectedModel: String? = null
        var detectedMake: String? = null
        var detectedLens: String? = null

        // An index of at least 4 leaves room for the 4-byte size that precedes the type name in a
        // box header.
        if (keysIndex >= 4 && ilstIndex >= 4) {
            try {
                // The view starts at the box size field, so the first int read is the keys box
                // size.
                val kBuf = ByteBuffer.wrap(data, keysIndex - 4, dataLength - (keysIndex - 4))
                val kBoxSize = kBuf.int
                if (kBoxSize > 12 && kBuf.remaining() >= 8) {
                    // Skips the type name and the version/flags word, then reads the entry count.
                    kBuf.int
                    kBuf.int
                    val entryCount = kBuf.int
                    // A count of zero or less gives an empty range; a huge count is bounded by the
                    // remaining-bytes checks.
                    for (i in 1..entryCount) {
                        if (kBuf.remaining() < 8) break
                        // Each record is a size, a 4-byte namespace, then the name; a 33-byte
                        // record holds a 25-byte name such as "com.apple.quicktime.model".
                        val recordSize = kBuf.int
                        if (recordSize < 8 || kBuf.remaining() < recordSize - 4) break
                        kBuf.int
                        val stringLen = recordSize - 8
                        // An empty name or one of 129 bytes or more ends the loop, and all later
                        // keys are dropped.
                        if (stringLen <= 0 || stringLen >= 129 || kBuf.remaining() < stringLen) break
                        val sBytes = ByteArray(stringLen)
                        kBuf.get(sBytes)
                        metaStrings[i] = String(sBytes, Charsets.UTF_8).trim()
                    }
                }
            } catch (e: Exception) {
            }

            // ilst values mean nothing without key names, so the ilst box is skipped when no key
            // was read.
            if (metaStrings.isNotEmpty()) {
                try {
                    // Same layout as keys: start at the size field, then skip the ilst type name.
                    val iBuf = ByteBuffer.wrap(data, ilstIndex - 4, dataLength - (ilstIndex - 4))
                    val iBoxSize = iBuf.int
                    if (iBoxSize > 8 && iBuf.remaining() >= 4) {
                        iBuf.int
                        // Clamps the ilst box to the valid data, so a box claiming more bytes than
                        // were loaded is walked only up to dataLength.
                        val absoluteEnd = minOf(dataLength, ilstIndex - 4 + iBoxSize)
                        while (iBuf.position() < absoluteEnd - 8) {
                            val entryPos = iBuf.position()
                            // Each ilst entry is a size plus a key id; an id with no name in
                            // metaStrings gives null, and its value is read but never stored.
                            val entrySize = iBuf.int
                            if (entrySize < 8 || entryPos + entrySize > absoluteEnd) break
                            val keyId = iBuf.int
                            val mappedKeyName = metaStrings[keyId]

                            // Scans the child atoms of one entry until a data atom is found,
                            // skipping other atoms by their size.
                            while (iBuf.position() < entryPos + entrySize - 8) {
                                val dataSize = iBuf.int
                                val dataType = iBuf.int
                                // 1684108385 is the "data" atom type
                                if (dataType == 1684108385) {
                                    // A data atom holds size, type, a type-indicator word and a
                                    // locale word, then the value; a 30-byte atom carries a
                                    // 14-byte string.
                                    if (dataSize >= 16 && iBuf.position() + dataSize - 8 <= entryPos + entrySize) {
                                        iBuf.int
                                        iBuf.int
                                        val stringDataLen = dataSize - 16
                                        // Empty values and values of 129 bytes or more are
                                        // skipped.
                                        if (stringDataLen > 0 && stringDataLen < 129) {
                                            val valBytes = ByteArray(stringDataLen)
                                            iBuf.get(valBytes)
                                            val parsedValue = String(valBytes, Charsets.UTF_8).trim()

                                            if (mappedKeyName != null && isValidMetadataString(parsedValue)) {
                                                // Matching is case-insensitive. A name ending in
                                                // ".model" counts unless it mentions lens, so a
                                                // lens-model key never sets the model.
                                                val isModelKey = mappedKeyName.equals("com.apple.quicktime.model", ignoreCase = true) ||
                                                        mappedKeyName.equals(
                                                            "com.android.model",
                                                            ignoreCase = true
                                                        ) ||
                                                        mappedKeyName.equals("model", ignoreCase = true) ||
                                                        (mappedKeyName.endsWith(
                                                            ".model",
                                                            ignoreCase = true
                                                        ) && !mappedKeyName.contains(
                                                            "lens",
                                                            ignoreCase = true
                                                        ))

                                                // Names ending in .make or .manufacturer count
                                                // unless they contain "maker".
                                                val isManufacturerKey =
                                                    mappedKeyName.equals("com.apple.quicktime.make", ignoreCase = true) ||
                                                            mappedKeyName.equals(
                                                                "com.android.manufacturer",
                                                                ignoreCase = true
                                                            ) ||
                                                            mappedKeyName.equals("make", ignoreCase = true) ||
                                                            mappedKeyName.equals(
                                                                "manufacturer",
                                                                ignoreCase = true
                                                            ) ||
                                                            ((mappedKeyName.endsWith(
                                                                ".make",
                                                                ignoreCase = true
                                                            ) || mappedKeyName.endsWith(
                                                                ".manufacturer",
                                                                ignoreCase = true
                                                            )) && !mappedKeyName.contains(
                                                                "maker",
                                                                ignoreCase = true
                                                            ))

                                                // Lens keys match by substring, so any name
                                                // containing lens_model or lensmodel qualifies.
                                                val isLensKey =
                                                    mappedKeyName.contains("lens_model", ignoreCase = true) ||
                                                            mappedKeyName.contains(
                                                                "lensmodel",
                                                                ignoreCase = true
                                                            )

                                                // Branches are tried in order, and a later entry
                                                // with the same role overwrites the earlier value. A
                                                // manufacturer value failing isValidMakeString is
                                                // not stored as the make.
                                                when {
                                                    isModelKey -> detectedModel = parsedValue
                                                    isManufacturerKey && isValidMakeString(parsedValue) -> detectedMake =
                                                        parsedValue

                                                    isLensKey -> detectedLens = parsedValue
                                                }
                                            }
                                        }
                                    }
                                    // Only the first data atom of an entry is considered.
                                    break
                                } else if (dataSize > 8) {
                                    // A non-data atom larger than its 8-byte header is skipped
                                    // whole; one of 8 bytes or less cannot be stepped over, so the
                                    // scan of this entry ends.
                                    iBuf.position(iBuf.position() + dataSize - 8)
                                } else {
                                    break
                                }
                            }
                            // Jumping to the entry's declared end keeps the walk aligned however
                            // far the inner scan read.
                            iBuf.position(entryPos + entrySize)
                        }
                    }
                } catch (e: Exception) {
                }

                // With no model but a lens text, the words before the first lens term become the
                // model; "iPhone 15 Pro back triple camera" gives "iPhone 15 Pro". Results under 3
                // characters are dropped.
                if (detectedModel == null && detectedLens != null) {
                    detectedModel =
                        detectedLens.split(REGEX_LENS_CANDIDATE).firstOrNull()?.trim()
                            ?.takeIf {
                                it.isNotBlank() &&
                                        isValidMetadataString(it) &&
                                        it.length >= 3
                            }
                }
                // The make is inferred only from iPhone, iPad and Pixel prefixes.
                if (detectedMake == null && detectedModel != null) {
                    when {
                        detectedModel.startsWith("iPhone", ignoreCase = true) ||
                                detectedModel.startsWith("iPad", ignoreCase = true) ->
                            detectedMake =
                                "Apple"

                        detectedModel.startsWith("Pixel", ignoreCase = true) -> detectedMake =
                            "Google"
                    }
                }
            }
        }

        // Raw byte search is only used when no keys/ilst metadata was found
        if (metaStrings.isEmpty()) {
            // Finds the model key text itself, then looks for a following "data" tag within 512
            // bytes of the key.
            if (detectedModel == null) {
                val modelPattern = "com.apple.quicktime.model".toByteArray(Charsets.US_ASCII)
                val modelKeyIndex = indexOfBytes(data, dataLength, modelPattern, 0)
                if (modelKeyIndex != -1) {
                    val dataTagPattern = "data".toByteArray(Charsets.US_ASCII)
                    val searchLimit = minOf(dataLength, modelKeyIndex + 512)
                    var search = modelKeyIndex + modelPattern.size
                    while (true) {
                        val nextData = indexOfBytes(data, searchLimit, dataTagPattern, search)
                        // The value is taken 12 bytes after the tag and runs over bytes in the
                        // 32..126 range, at most 64 of them.
                        if (nextData == -1 || nextData + 12 >= dataLength) break
                        val start = nextData + 12
                        var end = start
                        val absoluteLimit = minOf(dataLength, nextData + 76)
                        while (end < absoluteLimit && data[end] >= 32 && data[end] < 127) end++
                        val candidate =
                            String(data, start, end - start, Charsets.UTF_8).trim()
                        // A rejected candidate moves the search 4 bytes past that tag, so the next
                        // data tag inside the 512-byte window is tried.
                        if (isValidMetadataString(candidate) && candidate.length in 3..40) {
                            detectedModel = candidate
                            break
                        }
                        search = nextData + 4
                    }
                }
            }
            // The make is searched only when the model is missing or is not an iPhone/iPad, since
            // those get "Apple" in the final step anyway.
            if (detectedMake == null && (detectedModel == null || (!detectedModel.startsWith("iPhone", ignoreCase = true) && !detectedModel.startsWith(
                    "iPad",
                    ignoreCase = true
                )))
            ) {
                val makePattern = "com.apple.quicktime.make".toByteArray(Charsets.US_ASCII)
                val makeKeyIndex = indexOfBytes(data, dataLength, makePattern, 0)
                if (makeKeyIndex != -1) {
                    val dataTagPattern = "data".toByteArray(Charsets.US_ASCII)
                    val searchLimit = minOf(dataLength, makeKeyIndex + 512)
                    var search = makeKeyIndex + makePattern.size
                    while (true) {
                        val nextData = indexOfBytes(data, searchLimit, dataTagPattern, search)
                        if (nextData == -1 || nextData + 12 >= dataLength) break
                        val start = nextData + 12
                        var end = start
                        val absoluteLimit = minOf(dataLength, nextData + 76)
                        while (end < absoluteLimit && data[end] >= 32 && data[end] < 127) end++
                        val candidate =
                            String(data, start, end - start, Charsets.UTF_8).trim()
                        // Make candidates need at least 2 characters and must pass
                        // isValidMakeString.
                        if (isValidMakeString(candidate) && candidate.length in 2..40) {
                            detectedMake = candidate
                            break
                        }
                        search = nextData + 4
                    }
                }
            }
        }

        // Fallback order: the structured or raw-key result, then an iPhone string anywhere in the
        // buffer, then iPad, then tiff:Model with tiff:Make. Each step runs only if the one before
        // it gave null.
        return resolveDeviceName(
            detectedMake = if (detectedModel?.startsWith("iPhone", ignoreCase = true) == true ||
                detectedModel?.startsWith(
                    "iPad",
                    ignoreCase = true
                ) == true
            ) "Apple" else detectedMake,
            detectedModel = detectedModel
        )
            ?: searchAppleDevicePattern(data, dataLength, "iPhone")
            ?: searchAppleDevicePattern(data, dataLength, "iPad")
            ?: extractXmlTagContent(data, dataLength, "tiff:Model")?.let { cleanModel ->
                if (isValidMetadataString(cleanModel)) {
                    // tiff:Make may be null or invalid; resolveDeviceName then returns the model
                    // alone.
                    val cleanMake = extractXmlTagContent(data, dataLength, "tiff:Make")
                    resolveDeviceName(cleanMake, cleanModel)
                } else null
            }
    }

    /**
     * Returns null for a missing or invalid model, or one under 3 characters. A known id is
     * replaced through AppleDeviceMap.APPLE_MODEL_MAP, otherwise the trimmed text is kept.
     */
    fun resolveDeviceName(detectedMake: String?, detectedModel: String?): String? {
        if (!isValidMetadataString(detectedModel) || detectedModel!!.trim().length < 3) return null

        val mappedModel = detectedModel.trim().let { trimmed ->
            val lookupClean = trimmed.trim()
            AppleDeviceMap.APPLE_MODEL_MAP[lookupClean] ?: lookupClean
        }

        // iPhone/iPad models ignore the given make and get an Apple prefix, so "iPhone 13" becomes
        // "Apple iPhone 13".
        if (mappedModel.startsWith("iPhone", ignoreCase = true) || mappedModel.startsWith(
                "iPad",
                ignoreCase = true
            )
        ) {
            return if (mappedModel.startsWith("Apple", ignoreCase = true)) {
                mappedModel
            } else {
                "Apple $mappedModel"
            }
        }

        // The make is trimmed, validated, and has its first letter title-cased with the default
        // locale, so "samsung" becomes "Samsung".
        val parsedMake = detectedMake?.trim()?.takeIf { isValidMakeString(it) }?.let { raw ->
            if (raw.isNotEmpty()) {
                val first = raw[0]
                val head = if (first.isLowerCase()) first.titlecase(Locale.getDefault()) else first.toString()
                head + raw.substring(1)
            } else raw
        }

        // The make is prefixed only when the model does not already start with it. Make "Google"
        // with model "Google Pixel 8" stays "Google Pixel 8", while "Samsung" with "SM-S918B"
        // gives "Samsung SM-S918B".
        return if (parsedMake.isNullOrBlank()) {
            mappedModel
        } else if (mappedModel.startsWith(parsedMake, ignoreCase = true)) {
            mappedModel
        } else {
            "$parsedMake $mappedModel"
        }
    }

    /**
     * Finds the first exact opening tag, then looks for the closing tag only within 64 bytes after
     * it. Content that is longer, absent or empty returns null.
     */
    fun extractXmlTagContent(data: ByteArray, length: Int, tag: String): String? {
        val openTagPattern = "<$tag>".toByteArray(Charsets.UTF_8)
        val closeTagPattern = "</$tag>".toByteArray(Charsets.UTF_8)
        val openIndex = indexOfBytes(data, length, openTagPattern, 0)
        if (openIndex == -1) return null

        val contentStart = openIndex + openTagPattern.size
        val closeIndex =
            indexOfBytes(data, minOf(length, contentStart + 64), closeTagPattern, contentStart)
        return if (closeIndex > contentStart) {
            String(data, contentStart, closeIndex - contentStart, Charsets.UTF_8).trim()
        } else {
            null
        }
    }

    /**
     * Returns the first index at or after start where the whole pattern fits within both length
     * and data.size. Returns -1 for an empty pattern, a negative start or no match, and costs up
     * to length times pattern size comparisons.
     */
    fun indexOfBytes(data: ByteArray, length: Int, pattern: ByteArray, start: Int): Int {
        if (pattern.isEmpty() || length < pattern.size || start < 0) return -1
        val searchEnd = minOf(length, data.size) - pattern.size
        if (start > searchEnd) return -1

        for (i in start..searchEnd) {
            var match = true
            for (j in pattern.indices) {
                if (data[i + j] != pattern[j]) {
                    match = false
                    break
                }
            }
            if (match) return i
        }
        return -1
    }

    /**
     * Accepts non-blank text with no U+FFFD (the replacement left by malformed UTF-8 decoding) and
     * no control characters other than tab and newline. Text made only of digits and dots is also
     * rejected.
     */
    fun isValidMetadataString(str: String?): Boolean {
        return !(str == null || str.isBlank() || str.contains(
            '\uFFFD',
            ignoreCase = false
        )) && str.none { it < ' ' && it != '\t' && it != '\n' } && !str.matches(
            REGEX_NUMBERS_ONLY
        )
    }

    /**
     * Stricter than isValidMetadataString: it also rejects +, /, \, : and =, and the trimmed text
     * must match REGEX_VALID_MAKE.
     */
    fun isValidMakeString(str: String?): Boolean {
        return !(str == null || str.isBlank() || str.contains('\uFFFD') || str.contains(
            '+',
            ignoreCase = false
        ) || str.contains('/') || str.contains(
            '\\',
            ignoreCase = false
        ) || str.contains(':', ignoreCase = false) || str.contains(
            '=',
            ignoreCase = false
        )) && str.none { it < ' ' && it != '\t' && it != '\n' } && str.trim().matches(
            REGEX_VALID_MAKE
        )
    }

    /**
     * Tries each occurrence of pattern and takes up to 30 bytes from it. The text is cut at a stop
     * byte or at the first character that is not a letter, digit, space or comma, and the first
     * candidate that passes is returned with an Apple prefix.
     */
    fun searchAppleDevicePattern(
        data: ByteArray,
        length: Int,
        pattern: String
    ): String? {
        val patternBytes = pattern.toByteArray(Charsets.UTF_8)
        var search = 0
        while (search < length - 8) {
            val patternIndex = indexOfBytes(data, length, patternBytes, search)
            if (patternIndex == -1) return null

            val start = patternIndex
            var end = start + patternBytes.size
            val limit = minOf(length, start + 30)
            while (end < limit && data[end] >= 32 && data[end] < 127) {
                val byte = data[end]
                // Three stop bytes end the candidate early, as does any byte outside 32..126.
                if (byte == 47.toByte() || byte == 60.toByte() || byte == 62.toByte()) break
                end++
            }

            var candidate = String(data, start, end - start, Charsets.UTF_8).trim()
            for (i in candidate.indices) {
                val c = candidate[i]
                if (!c.isLetterOrDigit() && c != ' ' && c != ',') {
                    candidate = candidate.substring(0, i)
                    break
                }
            }
            candidate = candidate.trim()

            // OS names such as "iPhone OS" or "iPadOS" are skipped.
            val isOsName = candidate.startsWith(
                "$pattern OS",
                ignoreCase = true
            ) || candidate.startsWith("${pattern}OS", ignoreCase = true)
            // An iPhone candidate needs at least 6 characters and a digit, so a bare "iPhone"
            // fails; an iPad one needs 5, so a bare "iPad" fails.
            val minLen = if (pattern == "iPhone") 6 else 5
            val hasNumber = if (pattern == "iPhone") candidate.any { it.isDigit() } else true

            if (!isOsName && candidate.length in minLen..28 && hasNumber && isValidMetadataString(candidate)) {
                val clean = candidate.trim()
                val mapped = AppleDeviceMap.APPLE_MODEL_MAP[clean] ?: clean
                return if (mapped.startsWith("Apple", ignoreCase = true)) mapped else "Apple $mapped"
            }
            // The next search starts just past this match, so each occurrence is tried once.
            search = patternIndex + patternBytes.size
        }
        return null
    }
}
