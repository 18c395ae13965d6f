/*
 * Copies audio from a content URI into the audios folder, optionally re-encodes it at a target
 * bitrate, and builds a JournalAudio from the result. Everything runs on the IO dispatcher. Each
 * file created along the way is tracked, so an exception at any step deletes them all and returns
 * null.
 */
package com.zaltafen.june.core.media.storage

import android.content.Context
import android.net.Uri
import com.zaltafen.june.core.media.compress.compressAudioFile
import com.zaltafen.june.core.media.compress.shouldCompressAudio
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.utils.FileUtils
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AudioStorageManager.persistAudio(
    context: Context,
    sourceUri: Uri,
    targetBitrate: Int?,
    fallbackDateTime: Long?,
    title: String?,
    waveform: List<Float>,
    existingId: String?,
): JournalAudio? {
    return withContext(Dispatchers.IO) {
        val createdFiles = mutableListOf<File>()
        try {
            val contentResolver = context.contentResolver
            val mimeType = contentResolver.getType(sourceUri)
            val originalName = FileUtils.getDisplayName(context, sourceUri)

            // The checks run in this order, against the name's suffix or a substring of the MIME
            // type. For example, "audio/x-wav" gives wav, while "audio/mpeg" with no .mp3 name
            // falls through to m4a.
            val extension = when {
                matchesFormat(originalName, mimeType, "m4a") -> "m4a"
                matchesFormat(originalName, mimeType, "mp3") -> "mp3"
                matchesFormat(originalName, mimeType, "aac") -> "aac"
                matchesFormat(originalName, mimeType, "wav") -> "wav"
                else -> "m4a"
            }

            val baseDir = File(context.filesDir, "audios")
            if (!baseDir.exists()) baseDir.mkdirs()
            // Millisecond time plus a random number from 0 to 999 keeps names apart when calls
            // come in quick succession.
            val tempName = "audio_${System.currentTimeMillis()}_${(0..999).random()}.$extension"
            val tempFile = File(baseDir, tempName)
            createdFiles += tempFile

            // If the provider cannot open the stream, null is returned before any file is written.
            val inputStream = contentResolver.openInputStream(sourceUri) ?: return@withContext null
            inputStream.use { input ->
                tempFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            }

            // Compression runs only when a bitrate is given and shouldCompressAudio agrees, and
            // its output is always m4a.
            val finalFile: File =
                if (
                    targetBitrate != null &&
                    shouldCompressAudio(tempFile, targetBitrate)
                ) {
                    val compressedFile =
                        File(baseDir, "audio_${System.currentTimeMillis()}_${(0..999).random()}.m4a")
                    createdFiles += compressedFile
                    val success = withContext(Dispatchers.IO) {
                        compressAudioFile(
                            inputFile = tempFile,
                            targetBitrateKbps = targetBitrate,
                            context = context,
                            outputFile = compressedFile,
                        )
                    }

                    // The uncompressed copy is deleted only when the compressed output exists and
                    // is not empty; otherwise the copy is kept as the final file.
                    if (success && compressedFile.exists() && compressedFile.length() > 0L) {
                        tempFile.delete()
                        compressedFile
                    } else {
                        tempFile
                    }
                } else {
                    tempFile
                }

            // Timestamps up to 2000-01-01 are treated as missing
            val resolvedCreationMillis = fallbackDateTime
                ?.takeIf { it > 946684800000L }
                ?: FileUtils.getDocumentLastModified(context, sourceUri)

            val fileSize = finalFile.length()
            // When both date sources are null, extractMetadata uses the file's modification time,
            // so createdAt below is never null.
            val extracted = AudioStorageManager.extractMetadata(context, finalFile, resolvedCreationMillis)
            // The title comes from the caller first, then from the embedded tag, then from the
            // display name without its extension.
            val resolvedTitle = title ?: extracted.title ?: originalName?.substringBeforeLast('.')
            // A waveform passed in by the caller is reused; only an empty one triggers decoding.
            val resolvedWaveform = if (waveform.isNotEmpty()) waveform else AudioStorageManager.extractWaveform(finalFile)

            JournalAudio(
                id = existingId ?: UUID.randomUUID().toString(),
                path = finalFile.absolutePath,
                durationMs = extracted.durationMs,
                title = resolvedTitle,
                format = finalFile.extension.ifBlank { "m4a" },
                size = fileSize,
                waveform = resolvedWaveform,
                createdAt = extracted.createdAt!!,
            )
        } catch (e: Exception) {
            e.printStackTrace()
            createdFiles.forEach { it.delete() }
            null
        }
    }
}

private fun matchesFormat(fileName: String?, mimeType: String?, ext: String): Boolean {
    // The MIME check is a plain substring test; for example, "audio/wav" matches wav, but
    // "audio/mp4" does not match m4a.
    return (fileName?.endsWith(".$ext", ignoreCase = true) == true) ||
        (mimeType?.contains(ext) == true)
}
