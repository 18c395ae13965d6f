/*
 * Launches MainActivity with the launcher intent under Robolectric and checks the start-up path.
 * Koin's global context must exist, the content view's first child must be a composed ComposeView,
 * and the lock-session view model must report the session as unlocked.
 */
package com.zaltafen.june

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun launcherIntentStartsJuneAppThroughApplicationAndKoin() {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(context, MainActivity::class.java.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Idling the main looper runs the work posted during setup before anything is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull("Koin started by JuneApplication", GlobalContext.getOrNull())
        // The !! fails the test at once if the activity has no content frame.
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        assertTrue("JuneApp is composed", root is ComposeView && root.hasComposition)
        // Without app lock, OnCreateCoroutine counts the session as unlocked.
        assertTrue(activity.lockSessionVM.isAppUnlocked.value)
    }
}
