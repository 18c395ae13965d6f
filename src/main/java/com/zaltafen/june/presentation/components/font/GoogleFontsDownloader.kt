package com.zaltafen.june.presentation.components.font

import android.content.Context
import android.net.Uri
import com.zaltafen.june.core.data.remote.stubsUrl
import com.zaltafen.june.presentation.theme.googleFontsMetadata
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * Tells the Google fonts of the font list apart from the bundled ones, and downloads them into
 * the app's files dir (google_fonts/<family>.ttf). The code names no fonts provider, so the
 * download comes from the stand-in server that `june.stubs.url` names (stubs/, which serves font
 * files by family name, see README); with no address there is no host and the download fails.
 */
object GoogleFontsDownloader {
    private val lock = Mutex()

    fun isGoogleFont(fontName: String): Boolean = googleFontsMetadata.any { it.name == fontName }

    /** Where [fontName] is kept once downloaded. */
    fun fontFile(fontName: String): File =
        File(GlobalContext.get().get<Context>().filesDir, "google_fonts/$fontName.ttf")

    /**
     * Downloads [fontName] once, off the main thread; true when its file is there. A font already
     * downloaded is not fetched again.
     */
    suspend fun download(fontName: String): Boolean = withContext(Dispatchers.IO) {
        lock.withLock {
            val file = fontFile(fontName)
            if (file.exists()) return@withLock true
            val address = stubsUrl("fonts/" + Uri.encode(fontName)) ?: return@withLock false
            runCatching {
                // Written beside the target first, so a broken download leaves no font file.
                val part = File(file.parentFile!!.apply { mkdirs() }, file.name + ".part")
                URL(address).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
                part.renameTo(file)
            }.getOrDefault(false)
        }
    }
}
