/*
 * Exercises the backup back ends as Koin builds them for the app, each test against the real Room
 * database and app file folders. Data is written through JournalRepository, pushed through an
 * export or hand-made zip, and then read back through the repository or preferences. The export
 * and restore tests delete the source rows before reading back, so every value found afterwards
 * must have come from the archive. Markdown tests check how titles, content, tags and image links
 * are derived from notes.
 */
package com.zaltafen.june.core.data.backup

import android.content.Context
import android.net.Uri
import com.zaltafen.june.core.domain.backup.ExportRepo
import com.zaltafen.june.core.domain.backup.MarkdownImportRepo
import com.zaltafen.june.core.domain.backup.RestoreRepo
import com.zaltafen.june.core.domain.backup.SettingsBackupRepo
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.enums.ThemeMode
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.domain.preferences.ThemePreferences
import com.zaltafen.june.core.domain.repository.JournalRepository
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Backup zip, restore, Markdown import and the settings JSON, through the Koin-built back ends. */
@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {
    /**
     * Resolves T from the global Koin context that the Robolectric application started; reified,
     * so each call names only the type.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun backupZipRestoresTheJournalsIntoAnEmptiedDatabase() = runBlocking {
        val repo = koin<JournalRepository>()
        val context = koin<Context>()
        // The photo sits under filesDir/media and the journal stores its absolute path, so export
        // has to read the file from that path.
        val photo = File(File(context.filesDir, "media").also { it.mkdirs() }, "p1.jpg").apply { writeText("jpeg") }
        repo.saveJournal(Journal(id = "j1", title = "Lisbon", content = "Tram 28", tags = listOf("trip"), images = listOf(photo.absolutePath), dateTime = 1_700_000_000_000))
        repo.saveJournal(Journal(id = "j2", title = "Home", isBookmarked = true, dateTime = 1_700_100_000_000))

        // Writes every journal and its media into one zip; the result is unwrapped, so any export
        // failure fails the test here.
        val zip = koin<ExportRepo>().exportData().getOrThrow()
        // Both rows and the photo file are removed so restore must recreate everything from the
        // zip alone.
        repo.hardDeleteJournal("j1")
        repo.hardDeleteJournal("j2")
        photo.delete()

        val summary = koin<RestoreRepo>().restoreData(zip.path).getOrThrow()

        assertEquals(2, summary.totalJournals)
        val j1 = repo.getJournalById("j1")!!
        assertEquals(listOf("Lisbon", "Tram 28", "trip"), listOf(j1.title, j1.content, j1.tags.single()))
        // Reads through the path stored on the restored journal, so restore must both write the
        // media file and point the journal at it.
        assertEquals("jpeg", File(j1.images.single()).readText())
        assertTrue(repo.getJournalById("j2")!!.isBookmarked)
    }

    @Test
    fun singleJournalZipHoldsTheJournalItsMarkdownAndItsPhoto() = runBlocking {
        val context = koin<Context>()
        // Here the photo sits directly in filesDir, yet the zip is expected to hold it as
        // media/p2.jpg, so export files images by name under media/.
        val photo = File(context.filesDir, "p2.jpg").apply { writeText("jpeg") }
        // The journal is never saved; the single-journal export works from the object passed in.
        val journal = Journal(id = "j3", title = "Porto", content = "Bridges", images = listOf(photo.absolutePath), dateTime = 1_700_000_000_000)

        val zip = koin<ExportRepo>().exportSingleJournalZip(journal).getOrThrow()

        val names = java.util.zip.ZipFile(zip).use { z -> z.entries().toList().map { it.name } }
        // The Markdown entry is matched only by its suffix, so any prefix or folder before the
        // title passes.
        assertTrue(names.containsAll(listOf("journals.json", "media/p2.jpg")) && names.any { it.endsWith("Porto.md") })
    }

    @Test
    fun markdownZipImportCreatesJournals() = runBlocking {
        val context = koin<Context>()
        val zip = File(context.cacheDir, "notes.zip")
        // Two notes: a date-and-title file with a heading and an image link, and a note with front
        // matter holding title and tags. putNextEntry closes the previous entry, so only the last
        // needs closeEntry.
        ZipOutputStream(zip.outputStream()).use { out ->
            out.putNextEntry(ZipEntry("2024-03-05 Walk.md"))
            out.write("# Walk by the river\n\nCold but sunny.\n\n![](media/river.jpg)\n".toByteArray())
            out.putNextEntry(ZipEntry("media/river.jpg"))
            out.write("img".toByteArray())
            out.putNextEntry(ZipEntry("plans.md"))
            out.write("---\ntitle: Plans\ntags: [work, ideas]\n---\nShip it.".toByteArray())
            out.closeEntry()
        }

        // The count is 2 because only the two Markdown files become journals; the media entry does
        // not.
        assertEquals(2, koin<MarkdownImportRepo>().importMarkdownZip(Uri.fromFile(zip)).getOrThrow())

        val journals = koin<JournalRepository>().getJournals().first().associateBy { it.title }
        // Looked up by the heading text rather than the file name, so the title comes from the #
        // heading.
        val walk = journals.getValue("Walk by the river")
        // The content keeps only the body line: both the heading and the image link are taken out
        // of it.
        assertEquals("Cold but sunny.", walk.content)
        // The image link became a stored file path whose bytes match the zip's media entry.
        assertEquals("img", File(walk.images.single()).readText())
        // Tags come from the front matter list, in order.
        assertEquals(listOf("work", "ideas"), journals.getValue("Plans").tags)
    }

    @Test
    fun relativeMediaLinksResolveAndSameNamedMediaIsNotOverwritten() = runBlocking {
        val context = koin<Context>()
        // Local helper: a zip with one Markdown entry, given as name to text, and media/river.jpg
        // holding the given text as bytes.
        fun zip(name: String, markdown: Pair<String, String>, image: String) = File(context.cacheDir, name).also { zip ->
            ZipOutputStream(zip.outputStream()).use { out ->
                out.putNextEntry(ZipEntry(markdown.first))
                out.write(markdown.second.toByteArray())
                out.putNextEntry(ZipEntry("media/river.jpg"))
                out.write(image.toByteArray())
                out.closeEntry()
            }
        }
        // Both archives carry media/river.jpg with different bytes; the second note sits in a
        // subfolder and links with ../, which must resolve to the same zip-root media file.
        val import = koin<MarkdownImportRepo>()
        import.importMarkdownZip(Uri.fromFile(zip("a.zip", "2024-03-05 Walk.md" to "![](media/river.jpg)", "one"))).getOrThrow()
        import.importMarkdownZip(Uri.fromFile(zip("b.zip", "notes/2024-03-06 Again.md" to "![](../media/river.jpg)", "two"))).getOrThrow()

        // With no heading in these notes, titles come from the file names after the date, for
        // example 2024-03-05 Walk.md gives Walk.
        val journals = koin<JournalRepository>().getJournals().first().associateBy { it.title }
        // Each journal must still read its own bytes, so the second import must not overwrite the
        // first one's stored file.
        assertEquals("one", File(journals.getValue("Walk").images.single()).readText())
        assertEquals("two", File(journals.getValue("Again").images.single()).readText())
    }

    @Test
    fun markdownArchiveImportsBackAsTheSameJournals() = runBlocking {
        val repo = koin<JournalRepository>()
        // The tag keeps its leading #, and the round trip must preserve it exactly.
        repo.saveJournal(Journal(id = "j1", title = "Sintra", content = "Palace", tags = listOf("#trip"), dateTime = 1_700_000_000_000))
        val archive = koin<ExportRepo>().exportAsMarkdown().getOrThrow()
        repo.hardDeleteJournal("j1")

        koin<MarkdownImportRepo>().importMarkdownZip(Uri.fromFile(archive)).getOrThrow()

        val journal = repo.getJournals().first().single()
        assertEquals(listOf("Sintra", "Palace", "#trip"), listOf(journal.title, journal.content, journal.tags.single()))
        // The exact timestamp survives the export and import, not just the text.
        assertEquals(1_700_000_000_000, journal.dateTime)
    }

    @Test
    fun settingsJsonRoundTrip() = runBlocking {
        val theme = koin<ThemePreferences>()
        val prefs = koin<JournalPreferences>()
        val backup = koin<SettingsBackupRepo>()
        // Sets a dark theme and a map key, exports them, overwrites both with other values, then
        // restores, so only the JSON can bring the first values back.
        theme.setAppTheme(ThemeMode.DARK)
        prefs.setMaptilerKey("mt-key")
        val json = backup.exportSettingsJson().getOrThrow()

        theme.setAppTheme(ThemeMode.LIGHT)
        prefs.setMaptilerKey("")
        backup.restoreSettingsJson(json).getOrThrow()

        assertEquals(ThemeMode.DARK, theme.appTheme.first())
        assertEquals("mt-key", prefs.maptilerKey.first())
    }
}
