package com.zaltafen.june.presentation.screens.settings

import android.Manifest
import android.app.AlarmManager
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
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
        repeat(50) {
            if (runBlocking { condition() }) return
            Thread.sleep(100)
            rule.waitForIdle()
        }
        throw AssertionError("not reached in 5 s")
    }

    @Test
    fun turningTheReminderOnStoresItAndSetsTheAlarm() {
        // Granted beforehand, so the permission request answers at once.
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val prefs: JournalPreferences = GlobalContext.get().get()
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.ReminderSettings)
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Journaling reminders")).fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Journaling reminders").performClick()
        await { prefs.componentReminder.first() }
        val alarms = rule.activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        await { shadowOf(alarms).peekNextScheduledAlarm() != null }

        rule.onNodeWithText("Mon").performClick()
        await { DayOfWeek.MONDAY !in prefs.reminderDaysOfWeek.first() }
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm())
    }
}
