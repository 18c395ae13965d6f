/*
 * Handles the choice of a search result in order. It passes the focus and keyboard objects to
 * dismissSearchAndKeyboard, starts the camera move toward the result's coordinates, writes the
 * result name into the query, and caches the current result list.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zaltafen.june.presentation.utils.MapSearchResult
import kotlinx.coroutines.CoroutineScope
import org.maplibre.android.geometry.LatLng
import org.maplibre.compose.camera.CameraState

class AddLocationDialogLambda24(
    private val result: MapSearchResult,
    private val map: MutableMap<String, List<*>>,
    private val requester: FocusRequester,
    private val owner: FocusOwner,
    private val controller: SoftwareKeyboardController,
    private val searchActive: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val cameraState: CameraState,
    private val queryState: MutableState<String>,
    private val resultsState: MutableState<List<*>>,
) : Function0<Unit> {
    override fun invoke() {
        dismissSearchAndKeyboard(requester, owner, controller, searchActive)
        val location = LatLng(result.latitude, result.longitude)
        animateToLocation(scope, cameraState, location)

        val previousQuery = queryState.value
        queryState.value = result.name
        // Keys are trimmed and lowercased, and resultsState is not changed here, so the list
        // stored is the one already on screen.
        map.put(
            result.name.trim().lowercase(),
            resultsState.value,
        )
        // A blank previous query adds no key. If it matches the name after trimming and
        // lowercasing, this put rewrites the same entry with the same list.
        if (previousQuery.isNotBlank()) {
            map.put(
                previousQuery.trim().lowercase(),
                resultsState.value,
            )
        }
    }
}
