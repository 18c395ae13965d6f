/*
 * Saves one journal at the last millisecond of March 2024 and one at the first millisecond of
 * April. It builds a TimelineVM directly and pages it between the two months. Each month must list
 * exactly its own journal. `awaitIds` drains the main looper in short rounds until the month's
 * list satisfies a condition, because the view model publishes `journalsInMonth` asynchronously.
 */
package com.zaltafen.june.presentation.screens.home.timeline

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.repository.JournalRepository
import java.time.Duration
import java.time.YearMonth
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Month paging: the timeline shows a month's journals up to its last millisecond, no further. */
@RunWith(RobolectricTestRunner::class)
class TimelineVMTest {
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun pagingToAMonthShowsExactlyThatMonthsJournals() {
        val march = YearMonth.of(2024, 3)
        // Midnight starting 1 April 2024 in the default zone, in epoch ms. `aprilStart - 1` is
        // therefore 31 March at 23:59:59.999, the last instant of March.
        val aprilStart = march.plusMonths(1).atDay(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val repo: JournalRepository = koin.get()
        runBlocking {
            repo.saveJournal(Journal(id = "march-last", title = "Last", dateTime = aprilStart - 1))
            repo.saveJournal(Journal(id = "april-first", title = "First", dateTime = aprilStart))
        }
        // Built by hand with an empty SavedStateHandle and the application from Robolectric. The
        // two middle dependencies are resolved by type from Koin.
        val vm = TimelineVM(repo, koin.get(), koin.get(), RuntimeEnvironment.getApplication(), SavedStateHandle())

        vm.updateCurrentMonth(march)
        assertEquals(listOf("march-last"), awaitIds(vm) { it.isNotEmpty() })

        vm.updateCurrentMonth(march.plusMonths(1))
        // The wait ends once the March journal is gone. Until then the list may still hold March's
        // result.
        assertEquals(listOf("april-first"), awaitIds(vm) { "march-last" !in it })
    }

    /**
     * Up to 100 rounds, each idling the main looper by 20 ms and then sleeping 20 ms, so about 4
     * s. If the condition is never met, it returns the last list without throwing, leaving the
     * caller's assertEquals to report the mismatch.
     */
    private fun awaitIds(vm: TimelineVM, done: (List<String>) -> Boolean): List<String> {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val ids = vm.journalsInMonth.value.map { it.id }
            if (done(ids)) return ids
            Thread.sleep(20)
        }
        return vm.journalsInMonth.value.map { it.id }
    }
}
