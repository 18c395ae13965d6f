/*
 * Robolectric UI test for the editor's location dialog, with the platform Geocoder replaced by a
 * shadow that knows one place. The test stores entry "j1" and opens it in the editor. It searches
 * for "ribeira" from the attachment menu, picks the result, confirms it and saves. It then polls
 * the repository until the entry's location equals the shadow's address.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs

import android.location.Address
import android.location.Geocoder
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.JournalLocation
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Place search of the location dialog, answered by the platform's Geocoder. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LocationSearchTest.PlacesGeocoder::class])
class LocationSearchTest {
    /** A Geocoder that knows one place, so the search has something to find. */
    @Implements(Geocoder::class)
    class PlacesGeocoder {
        /**
         * Replaces the listener form of getFromLocationName. The answer is delivered by calling
         * onGeocode directly, and maxResults is not used.
         */
        @Implementation
        fun getFromLocationName(locationName: String, maxResults: Int, listener: Geocoder.GeocodeListener) {
            val ribeira = Address(Locale.US).apply {
                featureName = "Ribeira"
                setAddressLine(0, "Cais da Ribeira, Porto")
                latitude = 41.14
                longitude = -8.61
            }
            // Returns Ribeira only when its feature name contains the query, ignoring case.
            // "ribeira" matches, while a query such as "Lisbon" gets an empty list.
            listener.onGeocode(listOf(ribeira).filter { it.featureName.contains(locationName, ignoreCase = true) }.toMutableList())
        }
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun searchedPlaceIsAttached() {
        val repository = GlobalContext.get().get<JournalRepository>()
        runBlocking { repository.saveJournal(Journal(id = "j1", title = "Porto")) }
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.Editor(journalId = "j1"))
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Porto").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithContentDescription("Add attachment").performClick()
        rule.onNodeWithText("Location").performClick()
        rule.onNodeWithText("Search").performTextInput("ribeira")
        // The IME action on the search field is what runs the search.
        rule.onNodeWithText("Search").performImeAction()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Cais da Ribeira, Porto").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Cais da Ribeira, Porto").performClick()
        rule.onNodeWithText("Confirm location").performScrollTo().performClick()

        rule.onAllNodesWithText("Save")[0].performClick()
        // Waits up to 15 s, because the location is stored only once the entry's save has gone
        // through.
        rule.waitUntil(15_000) { runBlocking { repository.getJournalById("j1")!!.location } != null }
        // The expected value is built from the shadow's address: its coordinates, feature name and
        // first address line.
        assertEquals(JournalLocation(41.14, -8.61, "Ribeira", "Cais da Ribeira, Porto"), runBlocking { repository.getJournalById("j1")!!.location })
    }
}
