/*
 * Builds an export zip in cacheDir holding a Journal.json and one photo, then passes it to the app
 * import repository resolved from Koin. The test checks that the source is recognised from the
 * archive's contents and that fields are mapped, including the title, the rewritten photo link,
 * the timestamp, the location and the tags. The result is read back through JournalRepository.
 */
package com.zaltafen.june.core.data.importers

import android.content.Context
import android.net.Uri
import com.zaltafen.june.core.domain.importers.AppImportRepo
import com.zaltafen.june.core.domain.importers.ImportSource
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

/** "Import from other apps": a Day One export zip is recognised by its content and mapped. */
@RunWith(RobolectricTestRunner::class)
class AppImportTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun dayOneZipIsDetectedAndItsFieldsMapped() = runBlocking {
        val context = GlobalContext.get().get<Context>()
        val zip = File(context.cacheDir, "export.zip")
        // The entry names its photo only by identifier P1, while the photos list maps P1 to md5
        // abc and type jpeg.
        val journalJson = """
            {"metadata": {"version": "1.0"}, "entries": [{
              "uuid": "E1", "text": "# Beach day\nSwam at noon ![](dayone-moment://P1)",
              "creationDate": "2024-07-01T10:00:00Z", "starred": true, "tags": ["summer"],
              "weather": {"conditionsDescription": "Sunny"},
              "location": {"latitude": 38.7, "longitude": -9.1, "localityName": "Lisbon"},
              "photos": [{"identifier": "P1", "md5": "abc", "type": "jpeg"}]
            }]}
        """.trimIndent()
        // The photo file is named from md5 and type, photos/abc.jpeg, so the importer must go from
        // P1 through the photos list to find it.
        ZipOutputStream(zip.outputStream()).use { out ->
            out.putNextEntry(ZipEntry("Journal.json"))
            out.write(journalJson.toByteArray())
            out.putNextEntry(ZipEntry("photos/abc.jpeg"))
            out.write("photo".toByteArray())
            out.closeEntry()
        }

        // The file name export.zip carries no source hint, so detection must rest on the entries
        // inside.
        val summary = GlobalContext.get().get<AppImportRepo>().importFromUri(Uri.fromFile(zip)).getOrThrow()

        assertEquals(ImportSource.DayOne, summary.source)
        assertEquals(1, summary.importedJournals)
        val journal = GlobalContext.get().get<JournalRepository>().getJournals().first().single()
        // The first # heading line becomes the title and is removed from the content.
        assertEquals("Beach day", journal.title)
        // The moment link is rewritten to the path of the stored image, leaving the rest of the
        // text unchanged.
        assertEquals("Swam at noon ![](${journal.images.single()})", journal.content)
        assertEquals("photo", File(journal.images.single()).readText())
        // The expected millis are the creationDate read as a UTC instant.
        assertEquals(1_719_828_000_000, journal.dateTime)
        assertEquals("\u2600\ufe0f", journal.emoji)
        assertEquals("Lisbon", journal.location!!.locality)
        // The tag is matched by suffix only, so the importer may prefix it.
        assertTrue(journal.isBookmarked && journal.tags.single().endsWith("summer"))
    }
}
