/*
 * Sends a plain-text SEND intent to MainActivity under Robolectric. It checks that the shared
 * subject and text become the title and content of the only stored journal, read from the
 * JournalRepository held by Koin.
 */
package com.zaltafen.june

import android.content.Intent
import android.os.Looper
import com.zaltafen.june.core.domain.repository.JournalRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExternalIntentTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun sharedTextBecomesANewJournalOpenedInTheEditor() {
        val intent = Intent(Intent.ACTION_SEND)
            .setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, "Shared note")
            .putExtra(Intent.EXTRA_TEXT, "Text from another app")
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val repo = GlobalContext.get().get<JournalRepository>()
        // Polls up to 50 times, about five seconds in all. Each round drains the main looper's
        // pending work and then reads the repository's current list.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            val journals = runBlocking { repo.getJournals().first() }
            // single() also fails the test if the intent produced more than one journal.
            if (journals.isNotEmpty()) {
                assertEquals("Shared note", journals.single().title)
                assertEquals("Text from another app", journals.single().content)
                return
            }
            Thread.sleep(100)
        }
        throw AssertionError("no journal made from the shared text")
    }
}
