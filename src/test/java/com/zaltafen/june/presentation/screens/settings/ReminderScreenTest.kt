/*
 * Turns the journaling reminder on from its settings screen with the notification permission
 * pre-granted, then checks two outcomes. Editing days must be stored while an alarm stays
 * scheduled. Firing that alarm must post one notification on the reminders channel that opens
 * MainActivity, and must schedule the next alarm on the following chosen day. All storage and
 * alarm checks go through `await`, because preference writes complete asynchronously.
 */
package com.zaltafen.june.presentation.screens.settings

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.Rule
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    /** Preference writes resume on the main looper, so it is idled between the checks. */
    private fun await(condition: suspend () -> Boolean) {
        // Up to 50 rounds of check, sleep 100 ms and `waitForIdle`, about 5 s in all. The
        // condition is a suspend function, so each check runs under `runBlocking`.
        repeat(50) {
            if (runBlocking { condition() }) return
            Thread.sleep(100)
            rule.waitForIdle()
        }
        throw AssertionError("not reached in 5 s")
    }

    private val prefs: JournalPreferences get() = GlobalContext.get().get()
    /**
     * A getter, so each use reads the AlarmManager of the activity the rule currently holds.
     */
    private val alarms get() = rule.activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /** Turns the reminder on from the Reminders screen and waits for its alarm. */
    private fun turnReminderOn() {
        // Granted beforehand, so the permission request answers at once.
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.ReminderSettings)
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Journaling reminders")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Journaling reminders").performClick()
        // The switch tap must first reach storage, then lead to an alarm being pending in
        // Robolectric's AlarmManager shadow.
        await { prefs.componentReminder.first() }
        await { shadowOf(alarms).peekNextScheduledAlarm() != null }
    }

    @Test
    fun turningTheReminderOnStoresItAndSetsTheAlarm() {
        turnReminderOn()

        rule.onNodeWithText("Mon").performClick()
        // The wait ends once Monday is absent from the stored days. An alarm must still be pending
        // after the change.
        await { DayOfWeek.MONDAY !in prefs.reminderDaysOfWeek.first() }
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm())
    }

    @Test
    fun theFiredAlarmPostsTheReminderAndSetsTheNextOne() {
        turnReminderOn()
        // The stored time is the present minute, so the alarm is due; today and the day after
        // tomorrow are chosen, so the next alarm skips tomorrow.
        val due = LocalDateTime.now().withSecond(0).withNano(0)
        runBlocking {
            prefs.setReminderTimeOfDay(due.toLocalTime().toString())
            // `DayOfWeek +` wraps around the week. For example, SATURDAY + 2 is MONDAY, so the
            // second chosen day is always two days after today.
            prefs.setReminderDaysOfWeek(setOf(due.dayOfWeek, due.dayOfWeek + 2))
        }
        // Fires the alarm scheduled when the reminder was turned on. The stored time and days
        // above are what it reads when it runs.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm())

        // Tomorrow is not chosen, so the next alarm is the same minute two days on. For example, a
        // Monday 09:30 firing expects Wednesday 09:30 in epoch ms.
        val next = due.plusDays(2).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        await { shadowOf(alarms).peekNextScheduledAlarm()?.triggerAtTime == next }
        val notifications = rule.activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // `single()` throws unless exactly one notification was posted.
        val posted = shadowOf(notifications).allNotifications.single()
        assertEquals("Journaling reminders", notifications.getNotificationChannel(posted.channelId).name)
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component?.className)
    }
}
