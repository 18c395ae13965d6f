/*
 * Manages audio files kept in an "audios" folder under app-private storage. It creates and cleans
 * that folder, maps stored paths back to real files, imports audio from raw bytes or zip entries,
 * and derives duration, title and waveform bars. Imports pick a file name from sanitized parts and
 * the content, write the bytes only when needed, and build a JournalAudio whose id is a name-based
 * UUID, so importing the same entry again gives the same id. Waveforms come either from decoding
 * the first audio track with MediaCodec and reducing the chunk peaks, or from a repeatable
 * pseudo-random pattern seeded by the file's first bytes.
 */
package com.zaltafen.june.core.media.storage

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import com.zaltafen.june.core.domain.model.JournalAudio
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.UUID
import java.util.zip.ZipInputStream
import kotlin.math.abs

object AudioStorageManager {

    /**
     * Bar count that every decoded waveform is reduced to and every generated waveform has;
     * decoded lists that are already this short are kept as they are.
     */
    private const val WAVEFORM_TARGET_BARS = 80

    /**
     * Creates the folder on first use, so callers can build paths inside it without checking for
     * it themselves.
     */
    fun getAudioDir(context: Context): File {
        val dir = File(context.filesDir, "audios")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    // Deletes every file in the audio directory whose name is not among the given paths.
    fun cleanOrphanedAudioFiles(context: Context, keepPaths: List<String>) {
        val dir = getAudioDir(context)
        if (!dir.exists()) return
        // Names are compared without their directories, so a kept path that points into another
        // folder still protects a file of the same name here.
        val keepNames = keepPaths.map { File(it).name }.toSet()
        // listFiles returns null when the folder cannot be listed, and then nothing is deleted.
        dir.listFiles()?.forEach { file ->
            if (file.name !in keepNames) file.delete()
        }
    }

    fun createTempAudioFile(context: Context): File {
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // createTempFile puts a generated part between the prefix and the suffix, so two
        // recordings started in the same second still get different names.
        return File.createTempFile("REC_${timestamp}_", ".m4a", context.cacheDir)
    }

    fun resolveAudioFile(context: Context, path: String?): File {
        // A blank path gives File(""), which does not exist, so callers' existence checks fail
        // rather than throw.
        if (path.isNullOrBlank()) return File("")
        var current: String = path
        // Decodes again and again while an encoded slash or colon is left, which undoes double
        // encoding; for example "%252F" becomes "%2F" and then "/". The loop stops once a pass
        // changes nothing, so it cannot run forever.
        while (
            current.contains("%2F", ignoreCase = true) ||
            current.contains("%3A", ignoreCase = true)
        ) {
            val decoded = try {
                Uri.decode(current)
            } catch (_: Exception) {
                current
            } ?: current
            if (decoded == current) break
            current = decoded
        }
        val stripped = if (current.startsWith("file://")) current.removePrefix("file://") else current
        val direct = File(stripped)
        // A zero-length file counts as missing, so an empty leftover at the stored path falls
        // through to the folder search.
        if (direct.exists() && direct.length() > 0) return direct

        // Missing or empty file: look for the same file name in the audio, files and cache directories.
        val fileName = direct.name.substringAfterLast('/').substringAfterLast('\\')
        val inAudiosDir = File(getAudioDir(context), fileName)
        if (inAudiosDir.exists() && inAudiosDir.length() > 0) return inAudiosDir

        val inFilesDir = File(context.filesDir, fileName)
        if (inFilesDir.exists() && inFilesDir.length() > 0) return inFilesDir

        val inCacheDir = File(context.cacheDir, fileName)
        if (inCacheDir.exists() && inCacheDir.length() > 0) return inCacheDir

        // When no copy is found, the unresolved file is returned so the caller still gets the
        // stored path.
        return direct
    }

    fun extractMetadata(context: Context, file: File, fallbackDateMillis: Long?): ExtractedAudioMeta {
        // Duration and title from the file's tags; the creation time falls back to the given date,
        // then to the file's modification time.
        val retriever = android.media.MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.absolutePath)
            // createdAt is never null here, because the file's modification time stands in when no
            // date is given; callers rely on this for their non-null assertions.
            ExtractedAudioMeta(
                durationMs = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L,
                createdAt = fallbackDateMillis ?: file.lastModified(),
                title = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_TITLE)
            )
        } catch (e: Exception) {
            ExtractedAudioMeta(durationMs = 0L, createdAt = fallbackDateMillis ?: file.lastModified(), title = null)
        } finally {
            retriever.release()
        }
    }

    // --- Waveform Logic ---

    fun extractWaveform(file: File): List<Float> {
        // Any exception is swallowed and ends in the fallback waveform, so callers always get a
        // list.
        val extractor = MediaExtractor()
        var codec: MediaCodec? = null

        try {
            extractor.setDataSource(file.absolutePath)

            var trackIndex = -1
            var format: MediaFormat? = null
            // Only the first track whose MIME type starts with "audio/" is decoded; all other
            // tracks are skipped.
            for (i in 0 until extractor.trackCount) {
                val trackFormat = extractor.getTrackFormat(i)
                val mime = trackFormat.getString(MediaFormat.KEY_MIME).orEmpty()
                if (mime.startsWith("audio/")) {
                    trackIndex = i
                    format = trackFormat
                    break
                }
            }

            if (trackIndex >= 0 && format != null) {
                extractor.selectTrack(trackIndex)
                val mime = format.getString(MediaFormat.KEY_MIME).orEmpty()
                codec = MediaCodec.createDecoderByType(mime)
                // With no surface, the decoder writes raw PCM into byte buffers that are read
                // below.
                codec.configure(format, null, null, 0)
                codec.start()

                val info = MediaCodec.BufferInfo()
                val amplitudes = ArrayList<Float>()
                var isEos = false
                var outputEos = false
                val timeoutUs = 5000L // 5ms
                // Stop after 2500 decoded chunks
                val maxChunks = 2500
                var processedChunks = 0

                // Stops at output end-of-stream or after maxChunks outputs that held data, which
                // limits the work on long files.
                while (!outputEos && processedChunks < maxChunks) {
                    // Input
                    val inputIndex = if (isEos) -1 else codec.dequeueInputBuffer(timeoutUs)
                    if (inputIndex >= 0) {
                        val inputBuffer = codec.getInputBuffer(inputIndex)
                        if (inputBuffer != null) {
                            val sampleSize = extractor.readSampleData(inputBuffer, 0)
                            // A negative size means the extractor has no samples left; an empty
                            // buffer flagged END_OF_STREAM makes the decoder flush what remains.
                            if (sampleSize < 0) {
                                codec.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                isEos = true
                            } else {
                                codec.queueInputBuffer(inputIndex, 0, sampleSize, extractor.sampleTime, 0)
                                extractor.advance()
                            }
                        }
                    }

                    // Output
                    var outputIndex = codec.dequeueOutputBuffer(info, timeoutUs)
                    // Drains every output that is ready; later dequeues use a zero timeout, and a
                    // negative index such as format-changed or try-again ends this inner loop.
                    while (outputIndex >= 0) {
                        val outputBuffer = codec.getOutputBuffer(outputIndex)
                        
                        if (outputBuffer != null && info.size > 0) {
                            // Read PCM 16-bit samples
                            outputBuffer.position(info.offset)
                            // Position and limit narrow the view to the valid bytes, and
                            // asShortBuffer starts reading from that position.
                            outputBuffer.limit(info.offset + info.size)
                            
                            // Iterate shorts directly
                            val shortBuffer = outputBuffer.asShortBuffer()
                            var max = 0
                            
                            // Find the peak in this chunk
                            while (shortBuffer.hasRemaining()) {
                                val value = abs(shortBuffer.get().toInt())
                                if (value > max) max = value
                            }
                            
                            // Normalize 16-bit max (32767)
                            val normalized = (max / 32767f).coerceIn(0.05f, 1f)
                            amplitudes.add(normalized)
                            
                            processedChunks++
                        }

                        // The end flag can arrive on an empty buffer, so it is checked whatever
                        // the buffer size.
                        if ((info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) outputEos = true
                        // Each output buffer goes back to the codec before the next dequeue;
                        // without this the decoder runs out of buffers.
                        codec.releaseOutputBuffer(outputIndex, false)
                        outputIndex = codec.dequeueOutputBuffer(info, 0)
                    }
                }

                // If no chunk held any data, this returns nothing here and the fallback pattern is
                // used instead.
                if (amplitudes.isNotEmpty()) {
                    return downsample(amplitudes)
                }
            }
        } catch (_: Exception) {
        } finally {
            // Codec cleanup is kept apart from the extractor release, so a failure in one does not
            // skip the other.
            try { 
                codec?.stop()
                codec?.release() 
            } catch (_: Exception) {}
            try { extractor.release() } catch (_: Exception) {}
        }

        // Fallback if decoding failed (unsupported codec, corrupt file, etc.)
        return generateFallbackWaveform(file)
    }

    fun generateFallbackWaveform(file: File): List<Float> {
        // The same file content always gives the same bars. The seed hashes up to the first 1024
        // bytes, with Long overflow wrapping, and falls back to the name's hash for missing, empty
        // or unreadable files.
        val seed = try {
            if (!file.exists()) {
                file.name.hashCode().toLong()
            } else {
                val head = file.inputStream().use { input ->
                    val buffer = ByteArray(1024)
                    val read = input.read(buffer)
                    if (read > 0) buffer.copyOf(read) else ByteArray(0)
                }
                if (head.isEmpty()) {
                    file.name.hashCode().toLong()
                } else {
                    // Bytes are signed, so values above 127 add negative amounts.
                    head.fold(0L) { acc, byte -> (acc * 31L) + byte }
                }
            }
        } catch (_: Exception) {
            file.name.hashCode().toLong()
        }

        val random = Random(seed)
        return List(WAVEFORM_TARGET_BARS) {
            // Bars fall between 0.12 and 0.88.
            val base = 0.12f + (random.nextFloat() * 0.76f)
            base.coerceIn(0.08f, 1f)
        }
    }

    fun downsample(amplitudes: List<Float>): List<Float> {
        if (amplitudes.isEmpty()) return emptyList()
        // Lists of 80 or fewer come back unchanged, so the result can be shorter than 80.
        if (amplitudes.size <= WAVEFORM_TARGET_BARS) return amplitudes

        val targetSize = WAVEFORM_TARGET_BARS
        val result = ArrayList<Float>(targetSize)
        // The step is fractional, so blocks differ in size. For example, 200 values give a step of
        // 2.5: bar 0 covers indices 0–1 and bar 1 covers indices 2–4. Because the list is longer
        // than 80, the step is above 1 and no block is empty.
        val step = amplitudes.size.toFloat() / targetSize

        for (i in 0 until targetSize) {
            val startIdx = (i * step).toInt()
            val endIdx = ((i + 1) * step).toInt().coerceAtMost(amplitudes.size)
            
            // Find max peak in this block
            var peak = 0.05f
            // Taking the highest value in each block keeps short loud spikes after the reduction.
            for (j in startIdx until endIdx) {
                if (amplitudes[j] > peak) peak = amplitudes[j]
            }
            result.add(peak.coerceIn(0.05f, 1f))
        }
        return result
    }

    // --- File Saving Logic ---

    fun saveImportedAudioBytes(
        context: Context,
        bytes: ByteArray,
        baseName: String,
        fallbackDateMillis: Long?
    ): JournalAudio? {
        return try {
            // Empty input returns null before anything touches the disk.
            if (bytes.isEmpty()) return null

            val dir = getAudioDir(context)
            val ext = "m4a".trimStart('.').ifBlank { "m4a" }
            
            // Rename to unique import format
            val safeBase = sanitize(baseName).take(40)
            // The name depends on the sanitized base, cut to 40 chars. If a file with that name
            // already holds different content, a content-derived suffix is added.
            val newName = importFileName(dir, sanitize("Diarium"), safeBase, ext, bytes)
            val target = File(dir, newName)

            // An existing file of the same size is taken to hold these bytes and is not rewritten.
            if (!target.exists() || target.length() != bytes.size.toLong()) {
                target.outputStream().use { it.write(bytes) }
            }

            val size = target.length()
            val meta = extractMetadata(context, target, fallbackDateMillis)
            // The waveform comes from the seeded pattern rather than from decoding.
            val waveform = generateFallbackWaveform(target)

            // The id comes from the file name, which depends only on the base name and the
            // content, so importing the same audio again gives the same id.
            val stableId = UUID.nameUUIDFromBytes("Diarium_$newName".toByteArray()).toString()

            JournalAudio(
                id = stableId,
                path = target.absolutePath,
                durationMs = meta.durationMs,
                title = "Voice note",
                format = ext,
                size = size,
                waveform = waveform,
                createdAt = meta.createdAt!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun saveImportedAudioStream(
        context: Context,
        zipStream: ZipInputStream,
        diaryId: String,
        fileName: String
    ): JournalAudio? {
        return try {
            val dir = getAudioDir(context)
            // For example, "note.mp3" gives "mp3" and base "note", while "note" gives "m4a" and
            // keeps "note" as its base.
            val ext = fileName.substringAfterLast('.', "m4a").ifBlank { "m4a" }
            val baseName = fileName.substringBeforeLast('.')

            val safeBase = sanitize(baseName).take(40)
            val safeDiaryId = sanitize(diaryId)
            // The whole entry is read into memory so it can be compared with an existing file and
            // named by its content.
            val bytes = zipStream.readBytes()
            val newName = importFileName(dir, safeDiaryId, safeBase, ext, bytes)
            val target = File(dir, newName)

            if (target.exists() && target.length() > 0) {
                // Drain stream to keep zip moving, but skip writing if file exists
                val buffer = ByteArray(8192)
                // The existing file holds the same content, so it is reused.
                while (zipStream.read(buffer) > 0) {}
                
                // The id seed joins the raw diaryId with the file name, so the same entry from the
                // same diary always maps to the same id.
                buildImportedAudio(context, target, "${diaryId}_$newName", baseName, ext)
            } else {
                target.writeBytes(bytes)

                // An empty entry leaves no file behind and gives null.
                if (target.length() == 0L) {
                    target.delete()
                    return null
                }

                buildImportedAudio(context, target, "${diaryId}_$newName", baseName, ext)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * "import_[source]_[base].[ext]", or with a content-derived suffix when a file of that name
     * already holds other bytes, so an earlier import is never overwritten.
     */
    private fun importFileName(dir: File, source: String, safeBase: String, ext: String, bytes: ByteArray): String {
        val plainName = "import_${source}_$safeBase.$ext"
        val plainTarget = File(dir, plainName)
        // The whole existing file is read for the comparison. The suffix is a name-based UUID of
        // the bytes, so identical content always maps to the same suffixed name.
        return if (!plainTarget.exists() || plainTarget.readBytes().contentEquals(bytes)) {
            plainName
        } else {
            "import_${source}_${safeBase}_${UUID.nameUUIDFromBytes(bytes)}.$ext"
        }
    }

    private fun buildImportedAudio(
        context: Context,
        file: File,
        idSeed: String,
        fallbackTitle: String,
        ext: String
    ): JournalAudio {
        val size = file.length()
        val meta = extractMetadata(context, file, null)
        // An embedded title tag wins over the file's base name.
        val resolvedTitle = meta.title ?: fallbackTitle
        val waveform = generateFallbackWaveform(file)
        val stableId = UUID.nameUUIDFromBytes(idSeed.toByteArray()).toString()
        
        return JournalAudio(
            id = stableId,
            path = file.absolutePath,
            durationMs = meta.durationMs,
            title = resolvedTitle,
            format = ext,
            size = size,
            waveform = waveform,
            createdAt = meta.createdAt!!
        )
    }

    private fun sanitize(value: String): String {
        // Every character other than an ASCII letter, digit, underscore or hyphen becomes an
        // underscore; for example, "my note.é" gives "my_note__".
        return value.replace(Regex("[^a-zA-Z0-9_-]"), "_")
    }

    /**
     * extractMetadata never fills waveform, so it stays empty here.
     */
    data class ExtractedAudioMeta(
        val durationMs: Long,
        val createdAt: Long?,
        val title: String?,
        val waveform: List<Float> = emptyList()
    )
}
