/*
 * Builds the full-screen content of the add-location dialog. It applies journalTheme through
 * DrawableUtils.JuneThemeWrapper, reads the Material color scheme inside that wrapper, and fills a
 * Surface with surfaceColor. Inside the Surface it renders AddLocationDialogLambda8. Only
 * journalTheme and surfaceColor are used here; every other constructor value, plus the color
 * scheme, is forwarded unchanged to the inner content.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import coil.util.DrawableUtils
import com.zaltafen.june.core.domain.model.JournalLocation
import com.zaltafen.june.core.domain.model.JournalTheme
import kotlinx.coroutines.CoroutineScope
import org.maplibre.compose.camera.CameraState

class AddLocationDialogLambda5(
    private val journalTheme: JournalTheme,
    private val surfaceColor: Color,
    private val focusRequester: FocusRequester,
    private val cameraState: CameraState,
    private val isSearchEnabled: Boolean,
    private val isInternetAllowed: MutableState<Boolean>,
    private val isSearching: MutableState<Boolean>,
    private val hasSearched: State<Boolean>,
    private val focusOwner: FocusOwner,
    private val keyboardController: SoftwareKeyboardController,
    private val searchResults: MutableState<List<*>>,
    private val showSearchResults: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
    private val scope: CoroutineScope,
    private val initialName: String,
    private val initialAddress: String,
    private val location: JournalLocation,
    private val onNameChanged: (String) -> Unit,
    private val onConfirm: () -> Unit,
    private val onDismissSearch: () -> Unit,
    private val selectedName: MutableState<String>,
    private val selectedAddress: MutableState<String>,
    private val resultList: State<List<*>>,
    private val query: MutableState<String>,
    private val searchText: MutableState<String>,
    private val searchCache: MutableMap<String, List<*>>,
    private val context: Context,
    private val isMapLoaded: MutableState<Boolean>,
    private val cameraPosition: MutableState<Any?>,
    private val selectedLatLng: MutableState<Any?>,
    private val pendingSearch: MutableState<Any?>,
    private val mapReady: MutableState<Any?>,
) {
    // This must run during composition; the operator lets callers invoke the object like a
    // composable lambda.
    @Composable
    operator fun invoke() {
        DrawableUtils.JuneThemeWrapper(journalTheme) {
            // Read inside the wrapper's content lambda, so it picks up whatever MaterialTheme that
            // wrapper provides rather than the surrounding one.
            val colorScheme = MaterialTheme.colorScheme
            // fillMaxSize makes the Surface take all the space its parent allows, painting
            // surfaceColor behind the content.
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = surfaceColor,
            ) {
                // A new inner object is built and invoked each time this block recomposes. Its
                // arguments are positional, so this order must match AddLocationDialogLambda8's
                // constructor, including the four MutableState<Any?> holders at the end, which
                // keep the order they arrive in.
                AddLocationDialogLambda8(
                    focusRequester,
                    cameraState,
                    isSearchEnabled,
                    colorScheme,
                    isInternetAllowed,
                    isSearching,
                    hasSearched,
                    focusOwner,
                    keyboardController,
                    searchResults,
                    showSearchResults,
                    onDismiss,
                    scope,
                    initialName,
                    initialAddress,
                    location,
                    onNameChanged,
                    onConfirm,
                    onDismissSearch,
                    selectedName,
                    selectedAddress,
                    resultList,
                    query,
                    searchText,
                    searchCache,
                    context,
                    isMapLoaded,
                    cameraPosition,
                    selectedLatLng,
                    pendingSearch,
                    mapReady,
                )()
            }
        }
    }
}
