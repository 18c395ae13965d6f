package coil.util

import android.content.Context
import android.net.Uri
import java.io.File

// resolveMediaFile as the first commit's coil/util/_Bitmaps.kt declares it (that file stays
// unbuilt: it also holds the Timeline map tab). Move this out when _Bitmaps.kt is built.

/**
 * Resolves a media file path or URI string to a File: the path itself when it names a non-empty
 * file, else the same file name under filesDir/media, then filesDir/journal_media, else the
 * parsed path.
 */
fun resolveMediaFile(context: Context, pathOrUri: String?): File {
    if (pathOrUri.isNullOrBlank()) return File("")
    var resolved: String = pathOrUri
    while (resolved.contains("%2F", ignoreCase = true) || resolved.contains("%3A", ignoreCase = true)) {
        val previous = resolved
        resolved = try { Uri.decode(resolved) ?: resolved } catch (e: Exception) { resolved }
        if (resolved == previous) break
    }
    val clean = if (resolved.startsWith("file://")) resolved.removePrefix("file://") else resolved
    val inputFile = File(clean)
    if (inputFile.exists() && inputFile.length() > 0) return inputFile
    val fileName = inputFile.name.substringAfterLast('/')
    val newMediaFile = File(File(context.filesDir, "media"), fileName)
    if (newMediaFile.exists() && newMediaFile.length() > 0) return newMediaFile
    val legacyFile = File(File(context.filesDir, "journal_media"), fileName)
    if (legacyFile.exists() && legacyFile.length() > 0) return legacyFile
    return inputFile
}
