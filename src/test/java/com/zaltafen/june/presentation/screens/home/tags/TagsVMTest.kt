/*
 * Exercises TagsVM, resolved from Koin, against journals saved through the repository. Because
 * Room answers off the main thread while the view model collects on the main looper, every
 * expectation goes through `awaitUntil`. That helper alternates between draining the looper and
 * re-checking the condition. The test renames one tag onto another that already exists and checks
 * the merge. It then switches category and deletes the only topic tag.
 */
package com.zaltafen.june.presentation.screens.home.tags

import android.os.Looper
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.enums.TagCategory
import com.zaltafen.june.core.domain.repository.JournalRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Tag rules as the Tags page applies them: renaming onto an existing tag merges, delete unlinks. */
@RunWith(RobolectricTestRunner::class)
class TagsVMTest {
    private val repo: JournalRepository get() = GlobalContext.get().get()

    @After
    fun tearDown() = stopKoin()

    // Room answers on its own threads and the view model collects on the main looper.
    private fun awaitUntil(condition: () -> Boolean) {
        // Rounds of idle-then-check with 10 ms sleeps, for up to 10 s. On timeout `check` throws
        // IllegalStateException with the given message.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            Thread.sleep(10)
        }
    }

    @Test
    fun renameOntoAnExistingTagMergesAndDeleteRemovesTheTagFromItsEntries() {
        runBlocking {
            repo.saveJournal(Journal(id = "j1", tags = listOf("trip")))
            repo.saveJournal(Journal(id = "j2", tags = listOf("travel")))
            // "trip" is on j1 and j3 and "travel" on j2 and j3, so each has two entries. "#food"
            // appears only on j3.
            repo.saveJournal(Journal(id = "j3", tags = listOf("trip", "travel", "#food")))
        }
        val vm: TagsVM = GlobalContext.get().get()
        awaitUntil { vm.primaryTags.value == listOf("travel", "trip") && vm.selectedPrimaryTag.value == "travel" }

        vm.selectPrimaryTag("trip")
        vm.renameTag("travel")
        // After the merge, j1, j2 and j3 each carry "travel" once, giving a count of 3, not 4.
        // This shows j3's duplicate was collapsed. "#food" keeps its count of 1.
        awaitUntil { vm.tagCounts.value == mapOf("travel" to 3, "#food" to 1) }
        awaitUntil { vm.journals.value?.map { it.id }?.toSet() == setOf("j1", "j2", "j3") }
        assertEquals("travel", vm.selectedPrimaryTag.value)

        // Only "#food" belongs to the Topics category here, so it becomes the selected tag.
        vm.selectCategory(TagCategory.Topics)
        awaitUntil { vm.selectedPrimaryTag.value == "#food" }
        vm.deleteTag()
        // Deleting "#food" removes it from the counts entirely. j3 must keep only "travel",
        // showing the delete unlinks the tag rather than removing the journal.
        awaitUntil { vm.tagCounts.value == mapOf("travel" to 3) }
        val j3 = runBlocking { repo.getJournalById("j3")!! }
        assertEquals(listOf("travel"), j3.tags)
        // No topic tags remain, so the Topics list is empty.
        assertTrue(vm.primaryTags.value!!.isEmpty())
    }
}
