/*
 * Exercises the vault through the running app. Locked journals are kept out of the Tags view and
 * listed in the vault, and a long press offers Unlock. The vault asks for the app PIN, its own PIN
 * or the app pattern before it shows anything. Locks are written straight into PrivacyPreferences
 * in stored form, hex SHA-256 for PINs and FileUtils.hashPattern for patterns, and journals go in
 * through the repository. The pattern test swipes at positions drawPattern works out from the
 * title's bounds.
 */
package com.zaltafen.june.presentation.screens.settings.screens.vault

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.zaltafen.june.MainActivity
import com.zaltafen.june.billing.BillingHandlerImpl
import com.zaltafen.june.core.data.database.journal.JournalDao
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.enums.LockType
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Locked entries live in the vault, not in the feed. */
@RunWith(RobolectricTestRunner::class)
class VaultScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    /** A PIN as stored: the lowercase hex SHA-256 of its text. */
    private fun pinHash(pin: String) =
        MessageDigest.getInstance("SHA-256").digest(pin.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun lockedEntryShowsInTheVaultNotInTheFeedAndCanBeUnlocked() {
        val repo: JournalRepository = GlobalContext.get().get()
        runBlocking {
            repo.saveJournal(Journal(id = "j1", title = "Porto", dateTime = 1_700_000_000_000, tags = listOf("trip")))
            // Same tag as "Porto" but locked; the count of one checked below shows it is left out.
            repo.saveJournal(Journal(id = "j2", title = "Secret", dateTime = 1_700_100_000_000, tags = listOf("trip"), isLocked = true))
        }
        rule.onNodeWithText("Tags").performClick()
        // Two journals carry the tag, yet only the unlocked one is counted.
        waitForText("trip (1)")
        waitForText("Porto")
        rule.onNodeWithText("Secret").assertDoesNotExist()

        // No app or vault lock is set, so the vault opens without a gate.
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.Vault)
        waitForText("Secret")
        rule.onNodeWithText("Porto").assertDoesNotExist()

        // A long press, not a tap, opens the entry's actions.
        rule.onNodeWithText("Secret").performTouchInput { longClick() }
        waitForText("Unlock")
        // Lets the sheet finish sliding in before its row is tapped.
        rule.mainClock.advanceTimeBy(2_000)
        rule.onNodeWithText("Unlock").performClick()
        // UI wait only: a Room query blocking the main thread can hold up the VM's write.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Secret")).fetchSemanticsNodes().isEmpty() }
        val dao: JournalDao = GlobalContext.get().get()
        // The database row itself must show the entry unlocked.
        assertFalse(runBlocking { dao.getJournalById("j2")!!.isLocked })
    }

    @Test
    fun protectedVaultLocksAgainWhenLeftByTheTopBarBack() {
        val prefs: PrivacyPreferences = GlobalContext.get().get()
        val hash = pinHash("123456")
        runBlocking {
            prefs.setLockType(LockType.PIN)
            prefs.setPinHash(hash)
            // An app PIN lock, which the vault also asks for.
            prefs.setAppLock(true)
        }
        val repo: JournalRepository = GlobalContext.get().get()
        runBlocking { repo.saveJournal(Journal(id = "j2", title = "Secret", dateTime = 1_700_100_000_000, isLocked = true)) }
        val navigator = GlobalContext.get().get<AppNavigator>()
        // Local helper: waits for the PIN gate and taps each digit of the stored PIN.
        fun unlock() {
            waitForText("Enter PIN")
            "123456".forEach { rule.onNodeWithText(it.toString()).performClick() }
        }
        navigator.navigateTo(Route.Vault)
        unlock()
        waitForText("Secret")
        // Leaves by the top bar's Back button, the exit this test covers.
        rule.onNodeWithContentDescription("Back").performClick()
        waitForText("Timeline")

        navigator.navigateTo(Route.Vault)
        // The earlier unlock does not carry over: coming back shows the gate again.
        waitForText("Enter PIN")
        rule.onNodeWithText("Secret").assertDoesNotExist()
    }

    @Test
    fun vaultWithItsOwnLockAsksForItWhileTheAppLockIsOff() {
        // A vault lock of its own is a Plus user's.
        GlobalContext.get().get<BillingHandlerImpl>()._isPlus.value = true
        val prefs: PrivacyPreferences = GlobalContext.get().get()
        val hash = pinHash("246810")
        // Only the vault's own PIN is set and the app lock stays off, so the prompt that follows
        // comes from the vault lock alone.
        runBlocking { prefs.setVaultCustomLock(LockType.PIN, hash, null, null, null, null) }
        val repo: JournalRepository = GlobalContext.get().get()
        runBlocking { repo.saveJournal(Journal(id = "j2", title = "Secret", dateTime = 1_700_100_000_000, isLocked = true)) }
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.Vault)
        waitForText("Enter PIN")
        rule.onNodeWithText("Secret").assertDoesNotExist()
        "246810".forEach { rule.onNodeWithText(it.toString()).performClick() }
        waitForText("Secret")
    }

    @Test
    fun patternLockOpensWithThePatternStoredAfterAFirstTry() {
        val prefs: PrivacyPreferences = GlobalContext.get().get()
        runBlocking {
            prefs.setLockType(LockType.PATTERN)
            // The stored pattern is dots 0, 1, 2, the top row when dots are numbered left to right
            // and top to bottom, as center() lays them out.
            prefs.setPatternHash(FileUtils.hashPattern(listOf(0, 1, 2)))
            prefs.setAppLock(true)
        }
        val repo: JournalRepository = GlobalContext.get().get()
        runBlocking { repo.saveJournal(Journal(id = "j2", title = "Secret", dateTime = 1_700_100_000_000, isLocked = true)) }
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.Vault)
        waitForText("Draw pattern")
        // Dots 0, 3, 6 run down the left column and do not match the stored row.
        drawPattern(listOf(0, 3, 6))
        rule.waitForIdle()
        rule.onNodeWithText("Secret").assertDoesNotExist()
        // The stored pattern changes (as a late load does) after the grid was first used.
        runBlocking { prefs.setPatternHash(FileUtils.hashPattern(listOf(0, 3, 6))) }
        rule.waitForIdle()
        // The same drawing now matches the hash written after the grid was first used.
        drawPattern(listOf(0, 3, 6))
        waitForText("Secret")
    }

    /** Drags through [dots] of the grid, found from the title above it and the three equal spacers. */
    private fun drawPattern(dots: List<Int>) {
        val title = rule.onNodeWithText("Draw pattern").fetchSemanticsNode().boundsInRoot
        val root = rule.onRoot().fetchSemanticsNode().boundsInRoot
        val dp = rule.density.density
        // Grid side is 80% of the smaller of the root's width and half its height; a 1080 by 1920
        // root gives min(1080, 960) × 0.8 = 768 px.
        val grid = minOf(root.width, root.height / 2) * 0.8f
        // The gap above the title less 88 dp is taken as one spacer's height. That same height is
        // added below the title and its 64 dp.
        val spacer = title.top - 88 * dp - root.top
        val gridTop = title.bottom + 64 * dp + spacer
        // Centred across the root: with a 1080 px root and a 768 px grid the left edge is at (1080
        // − 768) / 2 = 156 px.
        val gridLeft = root.left + (root.width - grid) / 2
        // Dot centres sit 36 dp in from each edge, so two steps span the grid less 72 dp; at 2 px
        // per dp a 768 px grid gives (768 − 144) / 2 = 312 px.
        val step = (grid - 72 * dp) / 2
        // Column is dot % 3 and row is dot / 3. Dot 3 is column 0, row 1, so with the numbers
        // above it lands at x = 156 + 72 and y = gridTop + 72 + 312.
        fun center(dot: Int) = Offset(gridLeft + 36 * dp + dot % 3 * step, gridTop + 36 * dp + dot / 3 * step)
        // One gesture: down on the first dot, ten evenly spaced moves along each segment to the
        // next dot, then up. The pointer therefore passes between dots instead of jumping.
        rule.onRoot().performTouchInput {
            down(center(dots.first()))
            for ((from, to) in dots.zipWithNext()) {
                for (i in 1..10) moveTo(center(from) + (center(to) - center(from)) * (i / 10f))
            }
            up()
        }
    }
}
