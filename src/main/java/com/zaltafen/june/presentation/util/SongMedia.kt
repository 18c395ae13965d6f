package com.zaltafen.june.presentation.util

import android.content.Context
import java.io.File

/**
 * The stored file of a song's [kind] of media ("art", "library"): the path itself when it names a
 * non-empty file, else the file of that name under filesDir/songs, where songs are saved; null
 * when there is none.
 */
fun resolveSongMedia(context: Context, path: String?, kind: String): File? {
    if (path.isNullOrBlank()) return null
    val file = File(path.removePrefix("file://"))
    if (file.exists() && file.length() > 0) return file
    return File(File(context.filesDir, "songs"), file.name).takeIf { it.exists() && it.length() > 0 }
}
