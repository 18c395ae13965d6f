/*
 * Builds a display record (AudioMetadata, VideoMetadata or PhotoMetadata) for one journal media
 * item that may arrive as a content URI, a file URI or a plain path. readMediaMetadata first
 * strips URL encoding, then takes one of two branches: content URIs are read through the
 * ContentResolver, and anything else is resolved to a File. Each branch picks the kind of media by
 * MIME type or extension, checks audio before video, and treats everything else as a photo. Audio
 * and video are read through MediaMetadataRetriever and the VideoMetadataParser and
 * VideoDeviceParser helpers, while photos go through a bounds-only BitmapFactory decode and
 * ExifInterface into parsePhotoExif. Most read failures are caught here and leave fields null or
 * set to fallback labels.
 */
package com.zaltafen.june.core.media.exif

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import coil.util.resolveMediaFile
import com.zaltafen.june.core.media.exif.model.AudioMetadata
import com.zaltafen.june.core.media.exif.model.MediaMetadata
import com.zaltafen.june.core.media.exif.model.PhotoMetadata
import com.zaltafen.june.core.media.exif.model.VideoMetadata
import com.zaltafen.june.core.media.storage.AudioStorageManager

import com.zaltafen.june.core.utils.FileUtils
import java.io.FileInputStream
import java.util.Locale

object MediaMetadataReader {
    /**
     * Extensions are matched against the end of a path or display name, including the dot, so
     * "clip.mp4" matches but "mp4" alone does not.
     */
    val VIDEO_EXTENSIONS = setOf(".mp4", ".mov", ".m4v", ".mkv", ".webm", ".3gp", ".avi", ".ts")
    val AUDIO_EXTENSIONS = setOf(
        ".m4a", ".mp3", ".aac", ".wav", ".ogg", ".flac", ".opus", ".m4r", ".wma", ".amr"
    )

    /**
     * Matching ignores case, so "VOICE.M4A" counts as audio.
     */
    fun isAudioPath(path: String): Boolean =
        AUDIO_EXTENSIONS.any { path.endsWith(it, true) }

    fun isVideoPath(path: String): Boolean =
        VIDEO_EXTENSIONS.any { path.endsWith(it, true) }
    /**
     * Matches strings made only of digits and dots, such as "1.0" or "20230101". Such strings are
     * rejected as video device names further down.
     */
    val REGEX_NUMBERS_ONLY = "^[0-9.]+$".toRegex()
    /**
     * Returns a record filled as far as the media can be read. dateTaken is only a fallback, used
     * when the media's own date is missing or too small. journalTitle, journalMediaCount and
     * isBackedUp are copied straight into the result.
     */
    fun readMediaMetadata(
        context: Context,
        path: String,
        dateTaken: Long?,
        journalTitle: String?,
        journalMediaCount: Int,
        isBackedUp: Boolean
    ): MediaMetadata {
        var cleanPath = path
        while (cleanPath.contains("%2F", true) || cleanPath.contains("%3A", true)) {
            val decoded = try {
                Uri.decode(cleanPath)
            } catch (e: Exception) {
                cleanPath
            }
            // Stops when decoding no longer changes the string, which also covers the case where
            // Uri.decode throws and the path comes back unchanged.
            if (decoded == cleanPath) break
            cleanPath = decoded
        }

        val filePath = if (cleanPath.startsWith("file://")) cleanPath.removePrefix("file://") else cleanPath
        if (filePath.startsWith("content://")) {
            val uri = Uri.parse(filePath)
            val rawName = FileUtils.getDisplayName(context, uri) ?: "media"
            // Strip everything before the last "_media_" marker
            val name = if (rawName.contains("_media_")) "media_" + rawName.substringAfterLast("_media_") else rawName
            val mimeType = context.contentResolver.getType(uri)
            // Audio is tested before video in the branches below, so an item that passes both
            // tests, such as a "video/..." MIME type with a ".m4a" name, is read as audio.
            val isAudio = mimeType?.startsWith("audio") == true || isAudioPath(name) || isAudioPath(filePath)
            val isVideo = mimeType?.startsWith("video") == true || isVideoPath(name) || isVideoPath(filePath)
            // The size comes from the descriptor's statSize. A null descriptor or any exception
            // gives 0, which formatBytes then formats.
            val size = runCatching { context.contentResolver.openFileDescriptor(uri, "r")?.use { it.statSize } ?: 0L }.getOrDefault(0L)
            val sizeDisplay = FileUtils.formatBytes(size)

            if (isAudio) {
                var durationMs = 0L
                var bitrate: Long? = null
                var sampleRate: Int? = null
                var artistName: String? = null
                var authorName: String? = null
                var titleName: String? = null
                var metaDate: Long? = null

                val retriever = android.media.MediaMetadataRetriever()
                try {
                    retriever.setDataSource(context, uri)
                    // A missing or non-numeric duration becomes 0, and the duration display is
                    // then left null.
                    durationMs = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
                    bitrate = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toLongOrNull()
                    sampleRate = retriever.extractMetadata(38)?.toIntOrNull()
                    titleName = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_TITLE)?.takeIf { it.isNotBlank() }
                    artistName = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_ARTIST)?.takeIf { it.isNotBlank() }
                    authorName = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_AUTHOR)?.takeIf { it.isNotBlank() }
                    // Blank dates and dates starting with "1904" or "1970" are treated as absent
                    // before parsing.
                    metaDate = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DATE)
                        ?.takeIf { it.isNotBlank() && !it.startsWith("1904") && !it.startsWith("1970") }
                        ?.let { parseIsoDate(it) }
                } catch (_: Exception) {
                } finally {
                    // Release runs in finally so the retriever is freed even when setDataSource or
                    // an extract call throws. An exception inside the try leaves the fields read
                    // so far and nulls for the rest.
                    try { retriever.release() } catch (_: Exception) {}
                }

                // The date is chosen in this order, and each candidate must exceed the same
                // threshold: the embedded date, then the document's last-modified time, then the
                // caller's dateTaken, and finally the current time.
                val dateTakenToUse = if (metaDate != null && metaDate > 946684800000L) {
                    metaDate
                } else {
                    FileUtils.getDocumentLastModified(context, uri)
                        ?.takeIf { it > 946684800000L }
                        ?: dateTaken?.takeIf { it > 946684800000L }
                        ?: System.currentTimeMillis()
                }
                // Bits per second are integer-divided by 1000, so 128000 gives "128 kbps" and 999
                // gives "0 kbps". Zero or negative values give null.
                val bitrateDisplay = bitrate?.takeIf { it > 0 }?.let { "${it / 1000L} kbps" }
                val sampleRateDisplay = sampleRate?.takeIf { it > 0 }?.let {
                    // Rates of 1000 and above are shown in kHz with one decimal, so 44100 gives
                    // "44.1 kHz"; lower rates stay in Hz, so 800 gives "800 Hz". Formatting
                    // follows the default locale.
                    if (it >= 1000) String.format(Locale.getDefault(), "%.1f kHz", it / 1000f) else "${it} Hz"
                }

                // The device name falls back from artist to author to "Audio Recording". The
                // format comes from the name's extension (for example "MP3") or, failing that,
                // from an "audio/" MIME subtype, so "audio/ogg" gives "OGG".
                return AudioMetadata(
                    fileName = name,
                    filePath = filePath,
                    fileSizeBytes = size,
                    fileSizeFormatted = sizeDisplay,
                    dateTaken = FileUtils.toExifDateTimeDisplay(dateTakenToUse),
                    dateTakenMillis = dateTakenToUse,
                    deviceName = artistName ?: authorName ?: "Audio Recording",
                    isBackedUp = isBackedUp,
                    journalTitle = journalTitle,
                    journalMediaCount = journalMediaCount,
                    trackTitle = titleName,
                    duration = if (durationMs > 0L) FileUtils.toAudioTimestamp(durationMs) else null,
                    durationMs = durationMs,
                    bitrate = bitrateDisplay,
                    sampleRate = sampleRateDisplay,
                    channels = null,
                    audioFormat = if (isAudioPath(name)) name.substringAfterLast('.').uppercase(Locale.ROOT)
                    else mimeType?.takeIf { it.startsWith("audio/") }?.substringAfter('/')?.uppercase(Locale.ROOT)
                )
            } else if (isVideo) {
                // One retriever serves both parseVideoMetadata and the HDR check, and it is
                // released only after both. A failed setDataSource is ignored and the retriever is
                // still passed on.
                val retriever = android.media.MediaMetadataRetriever()
                try {
                    retriever.setDataSource(context, uri)
                } catch (_: Exception) {
                }

                val videoMeta = VideoMetadataParser.parseVideoMetadata(retriever, dateTaken)
                val dateTakenToUse = videoMeta.dateTakenMillis

                // HDR detection
                var hasHdrToUse = false
                var hdrDescToUse: String? = null
                try {
                    // When the ContentResolver returns no descriptor, the HDR check runs on the
                    // retriever alone. Any exception leaves HDR false with no description.
                    val hdrMeta = context.contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
                        VideoMetadataParser.isHdrVideo(retriever, pfd)
                    } ?: VideoMetadataParser.isHdrVideo(retriever)
                    hasHdrToUse = hdrMeta.first
                    hdrDescToUse = hdrMeta.second
                } catch (_: Exception) {
                }
                try {
                    retriever.release()
                } catch (_: Exception) {
                }

                var deviceInfo: String? = null

                // Attempt to get device info from the FileDescriptor channel
                try {
                    val descriptor = context.contentResolver.openFileDescriptor(uri, "r")
                    if (descriptor != null) {
                        // The descriptor is closed by use after the channel parse, whether the
                        // parse returns a value or throws.
                        deviceInfo = descriptor.use { pfd ->
                            try {
                                FileInputStream(pfd.fileDescriptor).use { fis ->
                                    VideoDeviceParser.extractVideoDeviceInfo(fis.channel)
                                }
                            } catch (_: Exception) {
                                null
                            }
                        }
                    }

                    // Fallback: scan the start of the stream if the channel approach found nothing
                    if (deviceInfo == null) {
                        // This scan runs when the channel parse found nothing or no descriptor was
                        // opened. Only the bytes returned by a single read call are parsed, and 32
                        // bytes or fewer give no result.
                        deviceInfo = context.contentResolver.openInputStream(uri)?.use { input ->
                            try {
                                val buffer = ByteArray(512 * 1024) // Read first 512KB
                                val read = input.read(buffer)
                                if (read > 32) VideoDeviceParser.parseDeviceInfoFromBuffer(read, buffer) else null
                            } catch (_: Exception) {
                                null
                            }
                        }
                    }
                } catch (_: Exception) {
                    // Any exception while opening the descriptor or stream discards whatever
                    // device info was found.
                    deviceInfo = null
                }

                if (deviceInfo != null) {
                    deviceInfo = deviceInfo?.trim()
                    // After trimming, purely numeric strings and strings shorter than 3 characters
                    // are dropped. For example, "1.0" and "X1" both lead to "Video Details".
                    if (deviceInfo?.matches(REGEX_NUMBERS_ONLY) == true ||
                        (deviceInfo?.length ?: 0) < 3
                    ) {
                        deviceInfo = null
                    }
                }

                return VideoMetadata(
                    journalMediaCount = journalMediaCount,
                    width = videoMeta.width,
                    height = videoMeta.height,
                    fileSizeBytes = size,
                    dateTakenMillis = dateTakenToUse,
                    fileName = name,
                    filePath = filePath,
                    fileSizeFormatted = sizeDisplay,
                    dateTaken = FileUtils.toExifDateTimeDisplay(dateTakenToUse),
                    deviceName = deviceInfo ?: "Video Details",
                    journalTitle = journalTitle,
                    resolution = videoMeta.resolution,
                    duration = videoMeta.durationStr,
                    fps = videoMeta.fps,
                    bitrate = videoMeta.bitrate,
                    qualityLabel = videoMeta.qualityLabel,
                    hdrFormat = hdrDescToUse,
                    isBackedUp = isBackedUp,
                    isHdr = hasHdrToUse
                )
            } else {
                // The sizes stay 0 if the stream cannot be opened or the bounds decode throws.
                var width = 0
                var height = 0
                try {
                    context.contentResolver.openInputStream(uri)
                        .use { stream ->
                            val options =
                                BitmapFactory.Options().apply {
                                    // Only the header is read to fill outWidth and outHeight, and
                                    // no bitmap is allocated.
                                    inJustDecodeBounds = true
                                }
                            BitmapFactory.decodeStream(stream, null, options)
                            width = options.outWidth
                            height = options.outHeight
                        }
                } catch (e: Exception) {
                }

                var exif: ExifInterface? = null
                try {
                    // A second stream is opened because the first one was consumed by the bounds
                    // decode. A null stream makes the !! throw, and the catch turns that into a
                    // null exif.
                    context.contentResolver.openInputStream(uri).use { stream ->
                        exif = ExifInterface(stream!!)
                    }
                } catch (e: Exception) {
                    exif = null
                }

                // The screenshot flag comes from the display name containing "Screenshot" in any
                // case. Width, height, device name and date are all taken from parsePhotoExif's
                // result.
                val photoInfo = parsePhotoExif(exif, width, height, name.contains("Screenshot", ignoreCase = true), dateTaken)
                val dateTakenToUse = photoInfo.dateTakenMillis

                return PhotoMetadata(
                    journalMediaCount = journalMediaCount,
                    width = photoInfo.width,
                    height = photoInfo.height,
                    fileSizeBytes = size,
                    dateTakenMillis = dateTakenToUse,
                    fileName = name,
                    filePath = filePath,
                    fileSizeFormatted = sizeDisplay,
                    dateTaken = FileUtils.toExifDateTimeDisplay(dateTakenToUse),
                    deviceName = photoInfo.deviceName,
                    journalTitle = journalTitle,
                    megapixels = photoInfo.megapixels,
                    resolution = photoInfo.resolution,
                    aperture = photoInfo.aperture,
                    shutterSpeed = photoInfo.shutterSpeed,
                    focalLength = photoInfo.focalLength,
                    iso = photoInfo.iso,
                    isBackedUp = isBackedUp,
                    isHdr = photoInfo.isHdr
                )
            }
        } else {
            val isAudio = isAudioPath(filePath)
            // Audio paths are resolved through AudioStorageManager and all other paths through
            // resolveMediaFile, so the returned filePath is the resolved file's absolute path
            // rather than the input string.
            val file = if (isAudio) AudioStorageManager.resolveAudioFile(context, filePath)
            else resolveMediaFile(context, filePath)
            // Strip everything before the last "_media_" marker
            val rawName = file.name
            // The same "_media_" stripping as in the content branch, applied to the resolved
            // file's name.
            val name = if (rawName.contains("_media_")) "media_" + rawName.substringAfterLast("_media_") else rawName
            // A missing file gives size 0, which sends it to the placeholder branch below.
            val size = if (file.exists()) file.length() else 0L
            val sizeDisplay = FileUtils.formatBytes(size)
            // The video test uses both the cleaned name and the original path, while the audio
            // test above uses only the path.
            val isVideo = isVideoPath(name) || isVideoPath(filePath)

            // Real parsing happens only for files that exist and are non-empty. Other audio or
            // video paths fall through to the placeholder branch.
            if (isAudio && file.exists() && size > 0L) {
                val audioMeta = parseAudioMetadata(context, file, dateTaken)
                val dateTakenToUse = audioMeta.dateTakenMillis

                return AudioMetadata(
                    fileName = name,
                    filePath = file.absolutePath,
                    fileSizeBytes = size,
                    fileSizeFormatted = sizeDisplay,
                    dateTaken = FileUtils.toExifDateTimeDisplay(dateTakenToUse),
                    dateTakenMillis = dateTakenToUse,
                    deviceName = audioMeta.deviceName,
                    isBackedUp = isBackedUp,
                    journalTitle = journalTitle,
                    journalMediaCount = journalMediaCount,
                    trackTitle = audioMeta.title,
                    duration = if (audioMeta.durationMs > 0L) FileUtils.toAudioTimestamp(audioMeta.durationMs) else null,
                    durationMs = audioMeta.durationMs,
                    bitrate = audioMeta.bitrate,
                    sampleRate = audioMeta.sampleRate,
                    channels = audioMeta.channels,
                    audioFormat = audioMeta.format
                )
            } else if (isVideo && file.exists() && size > 0L) {
                // As in the content branch, a failed setDataSource is ignored, and the retriever
                // is still used for parsing and the HDR check before it is released.
                val retriever = android.media.MediaMetadataRetriever()
                try {
                    retriever.setDataSource(file.absolutePath)
                } catch (_: Exception) {
                }

                // Without a caller date, the file's last-modified time is passed as the fallback.
                val videoMeta = VideoMetadataParser.parseVideoMetadata(retriever, dateTaken ?: file.lastModified())
                val dateTakenToUse = videoMeta.dateTakenMillis

                // HDR detection
                val hdrMeta = VideoMetadataParser.isHdrVideo(retriever, file = file)
                val hasHdrToUse = hdrMeta.first
                val hdrDescToUse = hdrMeta.second

                try {
                    retriever.release()
                } catch (_: Exception) {
                }

                // Read device info through the file channel
                var deviceInfo: String? = null
                // Files under 32 bytes skip the device lookup entirely.
                if (file.exists() && file.length() >= 32L) {
                    deviceInfo = try {
                        // Here the buffer scan runs only when the channel parse throws, not when
                        // it returns null.
                        FileInputStream(file).use { fis ->
                            VideoDeviceParser.extractVideoDeviceInfo(fis.channel)
                        }
                    } catch (_: Exception) {
                        // Fallback to a buffer scan if the channel read failed
                        try {
                            FileInputStream(file).use { fis ->
                                try {
                                    val buffer = ByteArray(512 * 1024) // Read up to first 512KB
                                    val read = fis.read(buffer)
                                    // As in the content branch, only one read call is parsed, and
                                    // 32 bytes or fewer give null.
                                    if (read > 32) VideoDeviceParser.parseDeviceInfoFromBuffer(read, buffer) else null
                                } catch (_: Exception) {
                                    null
                                }
                            }
                        } catch (_: Exception) {
                            null
                        }
                    }
                }

                // Applies the same rules as the content branch: the value is trimmed, and
                // numeric-only strings or strings shorter than 3 characters become null.
                deviceInfo = deviceInfo?.trim()?.takeIf { !it.matches(REGEX_NUMBERS_ONLY) && it.length >= 3 }

                return VideoMetadata(
                    journalMediaCount = journalMediaCount,
                    width = videoMeta.width,
                    height = videoMeta.height,
                    fileSizeBytes = size,
                    dateTakenMillis = dateTakenToUse,
                    fileName = name,
                    filePath = file.absolutePath,
                    fileSizeFormatted = sizeDisplay,
                    dateTaken = FileUtils.toExifDateTimeDisplay(dateTakenToUse),
                    deviceName = deviceInfo ?: "Video Details",
                    journalTitle = journalTitle,
                    resolution = videoMeta.resolution,
                    duration = videoMeta.durationStr,
                    fps = videoMeta.fps,
                    bitrate = videoMeta.bitrate,
                    qualityLabel = videoMeta.qualityLabel,
                    hdrFormat = hdrDescToUse,
                    isBackedUp = isBackedUp,
                    isHdr = hasHdrToUse
                )
            } else if (!file.exists() || size == 0L) {
                // Placeholder records use the caller's date or, without one, the current time.
                // Video is checked before audio, and anything else becomes a photo.
                val dt = dateTaken ?: System.currentTimeMillis()
                if (isVideo) {
                    return VideoMetadata(
                        journalMediaCount = journalMediaCount,
                        width = 0,
                        height = 0,
                        fileSizeBytes = size,
                        dateTakenMillis = dt,
                        fileName = name,
                        filePath = file.absolutePath,
                        fileSizeFormatted = sizeDisplay,
                        dateTaken = FileUtils.toExifDateTimeDisplay(dt),
                        deviceName = "Video Details",
                        journalTitle = journalTitle,
                        resolution = null,
                        duration = null,
                        fps = null,
                        bitrate = null,
                        qualityLabel = null,
                        hdrFormat = null,
                        isBackedUp = isBackedUp,
                        isHdr = false
                    )
                }
                if (isAudio) {
                    return AudioMetadata(
                        fileName = name,
                        filePath = file.absolutePath,
                        fileSizeBytes = size,
                        fileSizeFormatted = sizeDisplay,
                        dateTaken = FileUtils.toExifDateTimeDisplay(dt),
                        dateTakenMillis = dt,
                        deviceName = "Audio Recording",
                        isBackedUp = isBackedUp,
                        journalTitle = journalTitle,
                        journalMediaCount = journalMediaCount,
                        trackTitle = null,
                        duration = null,
                        durationMs = 0L,
                        bitrate = null,
                        sampleRate = null,
                        channels = null,
                        audioFormat = null
                    )
                }
                return PhotoMetadata(
                    journalMediaCount = journalMediaCount,
                    width = 0,
                    height = 0,
                    fileSizeBytes = size,
                    dateTakenMillis = dt,
                    fileName = name,
                    filePath = file.absolutePath,
                    fileSizeFormatted = sizeDisplay,
                    dateTaken = FileUtils.toExifDateTimeDisplay(dt),
                    deviceName = "Photo Details",
                    journalTitle = journalTitle,
                    megapixels = null,
                    resolution = null,
                    aperture = null,
                    shutterSpeed = null,
                    focalLength = null,
                    iso = null,
                    isBackedUp = isBackedUp,
                    isHdr = false
                )
            }

            // Reached only for an existing, non-empty file that is neither audio nor video, so any
            // other extension is read as a photo.
            val options =
                BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
            try {
                // A bounds-only decode. A failure is ignored, and outWidth and outHeight keep
                // whatever values the options object holds.
                BitmapFactory.decodeFile(file.absolutePath, options)
            } catch (e: Exception) {
            }

            var exif: ExifInterface? = null
            try {
                // The path-based constructor is tried first, and a stream-based read is the
                // fallback. If both fail, exif stays null and parsePhotoExif gets null.
                exif = ExifInterface(file.absolutePath)
            } catch (e: Exception) {
                try {
                    exif = FileInputStream(file).use { stream ->
                        ExifInterface(stream)
                    }
                } catch (e2: Exception) {
                }
            }

            // Uses the file's last-modified time as the date fallback when the caller passes none,
            // as in the video branch.
            val photoInfo = parsePhotoExif(exif, options.outWidth, options.outHeight, name.contains("Screenshot", ignoreCase = true), dateTaken ?: file.lastModified())
            val dateTakenToUse = photoInfo.dateTakenMillis

            return PhotoMetadata(
                journalMediaCount = journalMediaCount,
                width = photoInfo.width,
                height = photoInfo.height,
                fileSizeBytes = size,
                dateTakenMillis = dateTakenToUse,
                fileName = name,
                filePath = file.absolutePath,
                fileSizeFormatted = sizeDisplay,
                dateTaken = FileUtils.toExifDateTimeDisplay(dateTakenToUse),
                deviceName = photoInfo.deviceName,
                journalTitle = journalTitle,
                megapixels = photoInfo.megapixels,
                resolution = photoInfo.resolution,
                aperture = photoInfo.aperture,
                shutterSpeed = photoInfo.shutterSpeed,
                focalLength = photoInfo.focalLength,
                iso = photoInfo.iso,
                isBackedUp = isBackedUp,
                isHdr = photoInfo.isHdr
            )
        }
    }
}
