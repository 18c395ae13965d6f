package com.zaltafen.june.core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.security.MessageDigest
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Date and media-file helpers shared by the screens. Epoch milliseconds are read in the device time zone.
 */
object FileUtils {

    /**
     * The emoji in [text] (trimmed), or null when the text is blank or starts with a letter or a
     * digit, i.e. is a word such as a mood label rather than an emoji.
     */
    fun fromText(text: String?): String? {
        val trimmed = text?.trim().orEmpty()
        if (trimmed.isEmpty()) return null
        val first = trimmed.codePointAt(0)
        return if (Character.isLetterOrDigit(first)) null else trimmed
    }

    /** The display name the content provider gives for [uri], or null when it has none. */
    fun getDisplayName(context: android.content.Context, uri: android.net.Uri): String? =
        runCatching {
            context.contentResolver.query(uri, arrayOf(android.provider.OpenableColumns.DISPLAY_NAME), null, null, null)?.use { c ->
                if (c.moveToFirst()) c.getString(0) else null
            }
        }.getOrNull() ?: uri.lastPathSegment

    /** The calendar date of [millis] in the device time zone. */
    fun toLocalDate(millis: Long): LocalDate =
        Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()

    /**
     * Epoch millis of [date] (today when null) at [time]; a null time takes the current time of
     * day, so a new entry on a past day keeps the hour it was written.
     */
    fun combineDateAndTime(date: LocalDate?, time: LocalTime?): Long =
        LocalDateTime.of(date ?: LocalDate.now(), time ?: LocalTime.now())
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()

    /** Day of month of [millis], e.g. "7". */
    fun toDayOfMonth(millis: Long): String = toLocalDate(millis).dayOfMonth.toString()

    /** Short month name of [millis] in the default locale, e.g. "Mar". */
    fun toShortMonth(millis: Long): String =
        toLocalDate(millis).month.getDisplayName(TextStyle.SHORT, Locale.getDefault())

    /**
     * The cells of a month grid whose weeks start on [startOfWeek] (Sunday when null): null cells
     * before the first day, then every day of the month, then nulls up to a full week, so the size
     * is a multiple of 7 (35 or 42 for most months, 28 for a February that starts the week).
     */
    fun getDaysInMonthGrid(month: YearMonth, startOfWeek: DayOfWeek?): List<LocalDate?> {
        val firstDay = startOfWeek ?: DayOfWeek.SUNDAY
        val leading = (month.atDay(1).dayOfWeek.value - firstDay.value + 7) % 7
        val cells = ArrayList<LocalDate?>()
        repeat(leading) { cells.add(null) }
        for (day in 1..month.lengthOfMonth()) cells.add(month.atDay(day))
        while (cells.size % 7 != 0) cells.add(null)
        return cells
    }

    /** [millis] as a player timestamp: "m:ss", or "h:mm:ss" from one hour on; negatives give "0:00". */
    fun toAudioTimestamp(millis: Long): String {
        val totalSeconds = millis.coerceAtLeast(0L) / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds) else "%d:%02d".format(minutes, seconds)
    }

    /** A song's length in words: "45s", "3m 05s", "1h 02m"; negatives give "0s". */
    fun toSongDurationString(millis: Long): String {
        val totalSeconds = millis.coerceAtLeast(0L) / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return when {
            hours > 0 -> "%dh %02dm".format(hours, minutes)
            minutes > 0 -> "%dm %02ds".format(minutes, seconds)
            else -> "${seconds}s"
        }
    }

    /**
     * Hash stored for a lock pattern: lowercase hex SHA-256 of the dot indices (0-8, row-major)
     * written one after another, e.g. [0, 4, 8] hashes "048".
     */
    fun hashPattern(pattern: List<*>): String =
        MessageDigest.getInstance("SHA-256").digest(pattern.joinToString("").toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    /** Hash stored for a recovery answer: lowercase hex SHA-256 of the answer as typed. */
    fun hashAnswer(answer: String): String =
        MessageDigest.getInstance("SHA-256").digest(answer.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    /**
     * Imports the picked or captured media at [uri] into the app's media folder (filesDir/media)
     * and returns the new file's absolute path, or null when it cannot be read.
     *
     * A video ([isVideo] true, or null with a video/ MIME type) is copied as it is. A photo is
     * scaled down so its longest side is at most [maxSize] and saved as JPEG at [backgroundQuality]
     * (PNG when [isLossless]); data that does not decode as a bitmap is copied unchanged.
     * [autoTitleEnabled] is taken as the callers pass it; no automatic title is made here.
     */
    suspend fun processLocalImage(
        context: Context,
        uri: Uri,
        isVideo: Boolean?,
        autoTitleEnabled: Boolean,
        backgroundQuality: Int,
        isLossless: Boolean,
        maxSize: Int,
    ): String? = withContext(Dispatchers.IO) {
        runCatching {
            val resolver = context.contentResolver
            val mimeType = resolver.getType(uri)
            val video = isVideo ?: (mimeType?.startsWith("video/") == true)
            val dir = File(context.filesDir, "media").apply { mkdirs() }
            val baseName = "${if (video) "VID" else "IMG"}_${System.currentTimeMillis()}_${UUID.randomUUID().toString().take(8)}"

            val exif = if (video) null else runCatching { resolver.openInputStream(uri)?.use { ExifInterface(it) } }.getOrNull()
            val bitmap = if (video) null else decodeScaled(context, uri, maxSize)?.let { applyOrientation(it, exif) }
            val file = if (bitmap != null) {
                val file = File(dir, baseName + if (isLossless) ".png" else ".jpg")
                file.outputStream().use { out ->
                    val format = if (isLossless) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                    check(bitmap.compress(format, backgroundQuality.coerceIn(0, 100), out))
                }
                if (!isLossless && exif != null) runCatching { copyExif(exif, file) }
                bitmap.recycle()
                file
            } else {
                val extension = mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
                    ?: uri.lastPathSegment?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() && it.length <= 5 }
                    ?: if (video) "mp4" else "jpg"
                val file = File(dir, "$baseName.$extension")
                val input = resolver.openInputStream(uri) ?: return@runCatching null
                input.use { source -> file.outputStream().use { source.copyTo(it) } }
                file
            }
            file.absolutePath
        }.getOrNull()
    }

    /** The image at [uri] decoded with its longest side at most [maxSize]; null if it is no image. */
    private fun decodeScaled(context: Context, uri: Uri, maxSize: Int): Bitmap? {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // With inJustDecodeBounds the decoder returns null and only fills in the size.
        val input = resolver.openInputStream(uri) ?: return null
        input.use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSize) sample *= 2
        val decoded = resolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: return null
        val longest = maxOf(decoded.width, decoded.height)
        if (longest <= maxSize) return decoded
        val scale = maxSize.toFloat() / longest
        val scaled = Bitmap.createScaledBitmap(
            decoded, (decoded.width * scale).toInt().coerceAtLeast(1), (decoded.height * scale).toInt().coerceAtLeast(1), true,
        )
        if (scaled !== decoded) decoded.recycle()
        return scaled
    }

    /** [bitmap] turned upright as its EXIF orientation says; the same bitmap when it needs no turn. */
    private fun applyOrientation(bitmap: Bitmap, exif: ExifInterface?): Bitmap {
        val matrix = Matrix()
        when (exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.setScale(1f, -1f)
            ExifInterface.ORIENTATION_TRANSPOSE -> { matrix.setRotate(90f); matrix.postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_TRANSVERSE -> { matrix.setRotate(-90f); matrix.postScale(-1f, 1f) }
            else -> return bitmap
        }
        val turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        if (turned !== bitmap) bitmap.recycle()
        return turned
    }

    /** Copies the capture date and camera tags of [source] into the JPEG [file]. */
    private fun copyExif(source: ExifInterface, file: File) {
        val target = ExifInterface(file.absolutePath)
        listOf(
            ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL, ExifInterface.TAG_DATETIME_DIGITIZED,
            ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL, ExifInterface.TAG_EXPOSURE_TIME,
            ExifInterface.TAG_F_NUMBER, ExifInterface.TAG_FOCAL_LENGTH, ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY,
        ).forEach { tag -> source.getAttribute(tag)?.let { target.setAttribute(tag, it) } }
        target.saveAttributes()
    }

    /** Lower-case hex of [bytes], two digits per byte. */
    fun toHexString(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    /**
     * The last-modified time the provider gives for [uri] (document column, then the file's own
     * time for a file uri), or null when it has none.
     */
    fun getDocumentLastModified(context: Context, uri: Uri): Long? {
        if (uri.scheme == "file") return uri.path?.let { File(it).lastModified() }?.takeIf { it > 0 }
        return runCatching {
            context.contentResolver.query(
                uri, arrayOf(android.provider.DocumentsContract.Document.COLUMN_LAST_MODIFIED), null, null, null,
            )?.use { c -> if (c.moveToFirst() && !c.isNull(0)) c.getLong(0) else null }
        }.getOrNull()?.takeIf { it > 0 }
    }

    /** [bytes] for display: "512 B", "1.5 KB", "2.3 MB", "1.1 GB". */
    fun formatBytes(bytes: Long): String {
        if (bytes < 1024) return "$bytes B"
        val units = listOf("KB", "MB", "GB", "TB")
        var value = bytes / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit])
    }

    /** A capture date as the info sheets show it, e.g. "Mon, Mar 4, 2024 • 2:30 PM". */
    fun toExifDateTimeDisplay(millis: Long): String =
        java.time.format.DateTimeFormatter.ofPattern("EEE, MMM d, yyyy • h:mm a", Locale.getDefault())
            .format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()))
}
