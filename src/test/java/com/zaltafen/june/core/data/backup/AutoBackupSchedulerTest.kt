/*
 * Checks the backup scheduler taken from the running Koin context against WorkManager's record of
 * one unique work name. Scheduling twice must leave a single unfinished job carrying the second
 * call's interval and charging constraint. Cancelling must then leave that record in the CANCELLED
 * state.
 */
package com.zaltafen.june.core.data.backup

import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zaltafen.june.core.domain.backup.AutoBackupScheduler
import com.zaltafen.june.core.domain.model.enums.AutoBackupInterval
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Automatic backup: one unique periodic WorkManager job, replaced on reschedule, gone on cancel. */
@RunWith(RobolectricTestRunner::class)
class AutoBackupSchedulerTest {
    /**
     * stopKoin clears the global Koin context after each test, so the next test's application
     * start can create it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun scheduleEnqueuesOnePeriodicJobAndCancelStopsIt() {
        val scheduler = GlobalContext.get().get<AutoBackupScheduler>()
        val work = WorkManager.getInstance(GlobalContext.get().get<Context>())
        val name = "com.zaltafen.june.auto_backup_worker"

        scheduler.schedule(AutoBackupInterval.DAILY, false)
        scheduler.schedule(AutoBackupInterval.WEEKLY, true)
        // Keeps only states that are not finished, so an earlier job replaced by the second
        // schedule call is not counted.
        val live = work.getWorkInfosForUniqueWork(name).get().filter { !it.state.isFinished }
        assertEquals(1, live.size)
        assertEquals(AutoBackupInterval.WEEKLY.repeatIntervalMillis, live.single().periodicityInfo!!.repeatIntervalMillis)
        assertEquals(true, live.single().constraints.requiresCharging())

        scheduler.cancel()
        // single() also asserts that exactly one record remains under the name after cancel.
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfosForUniqueWork(name).get().single().state)
    }
}
