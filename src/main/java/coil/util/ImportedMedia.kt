// The app's import file helpers from the first-commit coil/util/_Bitmaps.kt, written here at
// source level: that file (half library internals, half map UI) does not compile. Same package and
// names as the importers call them.
package coil.util

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

/** Returns a file in [dir] named like [fileName] that either holds [bytes] already or does not exist yet. */
private fun uniqueFile(dir: File, fileName: String, bytes: ByteArray): File {
  val stem = fileName.substringBeforeLast('.')
  val ext = fileName.substringAfterLast('.')
  var n = 0
  while (true) {
    val file = File(dir, if (n == 0) fileName else "${stem}_$n.$ext")
    if (!file.exists()) return file
    if (file.length() == bytes.size.toLong() && file.readBytes().contentEquals(bytes)) return file
    n++
  }
}

/**
 * Save imported image bytes to app's internal storage.
 * Format: import_[source]_[title, at most 40 chars].jpg
 *
 * @return Absolute path to the saved file
 */
@Throws(IOException::class)
fun saveImportedBytes(context: Context, bytes: ByteArray, entryTitle: String): String {
  val mediaDir = File(context.filesDir, "media")
  if (!mediaDir.exists()) {
    mediaDir.mkdirs()
  }

  // First 40 chars of the sanitized title
  val safeTitle = entryTitle.replace("[^a-zA-Z0-9_-]".toRegex(), "_").take(40)
  val source = "Diarium"
  val safeSource = source.replace("[^a-zA-Z0-9_-]".toRegex(), "_")
  val fileName = "import_${safeSource}_${safeTitle}.jpg"
  val file = uniqueFile(mediaDir, fileName, bytes)

  if (file.exists() && file.length() == bytes.size.toLong()) {
    // Exists with the same content
    return file.absolutePath
  }

  FileOutputStream(file).use { output ->
    output.write(bytes)
  }

  return file.absolutePath
}

/** Copies the current zip entry to filesDir/media/import_[source]_[name].[ext]; returns its path. */
@Throws(IOException::class)
fun saveImportedStream(
  context: Context,
  inputStream: ZipInputStream,
  source: String,
  originalFileName: String
): String {
  val mediaDir = File(context.filesDir, "media")
  if (!mediaDir.exists()) {
    mediaDir.mkdirs()
  }

  val extension = originalFileName.substringAfterLast('.', "jpg").replace("[^a-zA-Z0-9_-]".toRegex(), "_")
  val baseName = originalFileName.substringBeforeLast('.')
  val safeTitle = baseName.replace("[^a-zA-Z0-9_-]".toRegex(), "_").take(40)
  val safeSource = source.replace("[^a-zA-Z0-9_-]".toRegex(), "_")
  val fileName = "import_${safeSource}_${safeTitle}.$extension"
  val bytes = inputStream.readBytes()
  val file = uniqueFile(mediaDir, fileName, bytes)

  if (file.exists() && file.length() > 0) {
      // Just consume stream
      val buffer = ByteArray(8192)
      while (inputStream.read(buffer) > 0) {}
      return file.absolutePath
  }

  FileOutputStream(file).use { output ->
      output.write(bytes)
  }

  return file.absolutePath
}
