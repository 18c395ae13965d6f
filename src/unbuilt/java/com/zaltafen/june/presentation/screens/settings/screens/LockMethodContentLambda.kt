/*
 * Builds screen content for two unrelated screens: the lock-method settings body, which is driven
 * by scaffold-style padding, and a list of map location search results shown inside a column. Each
 * constructor captures its values and stores a composable block in one field, and `invoke`
 * forwards every call to that block. Both bodies read the `MutableState` holders they were given
 * during composition, and each hands those holders on to click handlers so the handlers can change
 * them. The lock body shows a warning card only for PIN, password and pattern types. The search
 * body shows either the results, a "nothing found" row, or nothing at all.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.`SheetDefaultsKt$$ExternalSyntheticLambda4`
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.enums.LockType
import com.zaltafen.june.presentation.screens.editor.components.dialogs.AddLocationDialogLambda
import com.zaltafen.june.presentation.screens.editor.screens.RecordAudioScreenLambda
import com.zaltafen.june.presentation.screens.settings.components.SettingSection
import com.zaltafen.june.presentation.screens.settings.screens.lock.LockGateLambda
import com.zaltafen.june.presentation.utils.MapSearchResult

import kotlinx.coroutines.CoroutineScope

import org.maplibre.compose.camera.CameraState

/**
 * Acts as a three-argument function whose behaviour is fixed when it is built: only the
 * constructor that ran decides which body is drawn.
 */
internal class LockMethodContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set once by whichever constructor runs and never replaced, so one instance always draws the
     * same body.
     */
    private val content: Function3<Any?, Any?, Any?, Any?>

    constructor(
        option: PrimaryLockOption?,
        selectedType: LockType,
        description: String,
        onPatternComplete: Function1<*, *>,
        onSetPin: Function0<*>,
        onSetPassword: Function0<*>,
        onSetPattern: Function0<*>,
        onRemove: Function0<*>,
        onDone: Function0<*>,
        recoveryHint: String?,
        tempPin: MutableState<*>
    ) {
        // The first argument passed to `invoke` must be `PaddingValues`. Every other value is
        // captured now, so plain values such as `description` or `recoveryHint` only change if a
        // new instance is built. The `MutableState` holders, by contrast, are read fresh on each
        // composition.
        content = composableFunction<PaddingValues> { paddingValues ->
            LockMethodBody(
                paddingValues = paddingValues,
                option = option,
                selectedType = selectedType,
                description = description,
                onPatternComplete = onPatternComplete,
                onSetPin = onSetPin,
                onSetPassword = onSetPassword,
                onSetPattern = onSetPattern,
                onRemove = onRemove,
                onDone = onDone,
                recoveryHint = recoveryHint,
                tempPin = tempPin
            )
        }
    }

    constructor(
        searchResults: MutableState<List<MapSearchResult>>,
        focusManager: FocusManager,
        keyboardController: SoftwareKeyboardController?,
        scope: CoroutineScope,
        cameraState: CameraState,
        map: Map<*, *>,
        focusRequester: FocusRequester,
        searchQuery: MutableState<*>,
        selectedLocation: MutableState<*>,
        hasSearched: MutableState<Boolean>,
        isSearching: MutableState<Boolean>
    ) {
        // The `ColumnScope` argument is ignored. The states are read inside
        // `LocationSearchResults`, so changes to their values show up on recomposition without
        // building a new instance.
        content = composableFunction<ColumnScope> { _ ->
            LocationSearchResults(
                searchResults = searchResults,
                focusManager = focusManager,
                keyboardController = keyboardController,
                scope = scope,
                cameraState = cameraState,
                map = map,
                focusRequester = focusRequester,
                searchQuery = searchQuery,
                selectedLocation = selectedLocation,
                hasSearched = hasSearched,
                isSearching = isSearching
            )
        }
    }

    /**
     * Forwards all three arguments unchanged, so callers must pass the argument type that the
     * chosen constructor's block expects.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = content.invoke(p1, p2, p3)
}

// A composable lambda with one parameter is compiled to a Function3 of (parameter, composer, changed flags).
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
private fun <T> composableFunction(block: @Composable (T) -> Unit): Function3<Any?, Any?, Any?, Any?> =
    block as Function3<Any?, Any?, Any?, Any?>

/**
 * Draws the screen top to bottom: the description, an optional section for the current option, the
 * lock-type section, a recovery warning card for some types, and a bottom spacer.
 */
@Composable
private fun LockMethodBody(
    paddingValues: PaddingValues,
    option: PrimaryLockOption?,
    selectedType: LockType,
    description: String,
    onPatternComplete: Function1<*, *>,
    onSetPin: Function0<*>,
    onSetPassword: Function0<*>,
    onSetPattern: Function0<*>,
    onRemove: Function0<*>,
    onDone: Function0<*>,
    recoveryHint: String?,
    tempPin: MutableState<*>
) {
    // Only top padding is applied here. The bottom inset is added as a spacer at the end of the
    // column, so the last item can scroll clear of it instead of being clipped.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = paddingValues.calculateTopPadding())
            .verticalScroll(rememberScrollState())
    ) {
        Box(
            modifier = Modifier.padding(horizontal = 24.dp)
        ) {
            Text(
                text = description,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        Spacer(modifier = Modifier.size(24.dp))
        // Both sections share this padding, so their rows line up.
        val itemPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp)
        // When `option` is null, this section and the spacer after it are both skipped, and the
        // lock-type section moves straight up under the description.
        if (option != null) {
            // This section receives only the option, the shared padding and `onPatternComplete`.
            // The other callbacks go only to the section below.
            SettingSection(
                title = option.title,
                content = rememberComposableLambda(
                    1176491788,
                    true,
                    LockMethodContentSectionLambda(option, itemPadding, onPatternComplete, 3)
                ) as @Composable ColumnScope.() -> Unit
            )
            Spacer(modifier = Modifier.size(24.dp))
        }
        // This section is always shown. It receives the selected type, every callback and
        // `option`, which may be null.
        SettingSection(
            title = stringResource(R.string.ways_to_lock),
            content = rememberComposableLambda(
                1799118599,
                true,
                RecordAudioScreenLambda(
                    selectedType,
                    itemPadding,
                    onPatternComplete,
                    onSetPin,
                    onSetPassword,
                    onSetPattern,
                    onRemove,
                    onDone,
                    option
                )
            ) as @Composable ColumnScope.() -> Unit
        )
        Spacer(modifier = Modifier.size(24.dp))
        // For example, PIN shows the card; any other `LockType` value skips it, together with the
        // recovery button.
        if (selectedType == LockType.PIN || selectedType == LockType.PASSWORD || selectedType == LockType.PATTERN) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(24.dp))
                    .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                    .padding(16.dp)
            ) {
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(R.drawable.warning_24px),
                            contentDescription = "Warning",
                            modifier = Modifier.size(18.dp)
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Text(
                            text = stringResource(R.string.important),
                            style = MaterialTheme.typography.titleSmall
                        )
                    }
                    Spacer(modifier = Modifier.size(8.dp))
                    // Only null selects the no-recovery warning, so an empty `recoveryHint` still
                    // shows the "configured" text.
                    Text(
                        text = if (recoveryHint != null) {
                            stringResource(R.string.lock_recovery_configured_desc)
                        } else {
                            stringResource(R.string.lock_no_recovery_warning_desc)
                        },
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // `remember` has no keys, so the click handler built on first composition
                    // keeps the first `tempPin` holder even if a different holder is passed in
                    // later.
                    Button(
                        onClick = remember { LockGateLambda(6, tempPin) },
                        modifier = Modifier.fillMaxWidth(),
                        content = rememberComposableLambda(
                            1725206572,
                            true,
                            `SheetDefaultsKt$$ExternalSyntheticLambda4`(recoveryHint, 5)
                        ) as @Composable RowScope.() -> Unit
                    )
                }
            }
        }
        // The spacer is the bottom inset plus 32dp. For example, an 80dp bottom padding gives a
        // 112dp spacer at the end of the scroll.
        Spacer(modifier = Modifier.height(paddingValues.calculateBottomPadding() + 32.dp))
    }
}

/**
 * Chooses between three outcomes: the result rows, a "nothing found" row, or nothing at all.
 */
@Composable
private fun LocationSearchResults(
    searchResults: MutableState<List<MapSearchResult>>,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    scope: CoroutineScope,
    cameraState: CameraState,
    map: Map<*, *>,
    focusRequester: FocusRequester,
    searchQuery: MutableState<*>,
    selectedLocation: MutableState<*>,
    hasSearched: MutableState<Boolean>,
    isSearching: MutableState<Boolean>
) {
    // A non-empty list is shown even while a new search is still running, because the searching
    // flags are not checked on this branch.
    if (searchResults.value.isNotEmpty()) {
        // The 280dp cap is applied before scrolling, so a long result list scrolls inside that
        // height instead of growing the column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 280.dp)
                .verticalScroll(rememberScrollState())
                .padding(vertical = 4.dp)
        ) {
            // A divider goes only before rows after the first, so n results get n−1 dividers.
            searchResults.value.forEachIndexed { index, result ->
                if (index > 0) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)
                    )
                }
                // `focusRequester`, `searchQuery`, `selectedLocation` and `searchResults` are not
                // keys. The handler keeps the holders it first saw until one of the listed keys,
                // such as `result`, changes.
                val onClick = remember(focusManager, keyboardController, scope, cameraState, result, map) {
                    AddLocationDialogLambda(
                        result,
                        map,
                        focusRequester,
                        focusManager,
                        keyboardController,
                        searchQuery,
                        scope,
                        cameraState,
                        selectedLocation,
                        searchResults
                    )
                }
                // `clickable` comes before the padding, so the padded area is also part of the
                // touch target.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onClick)
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.location_on_24px),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // The weight gives the text column the width left over after the icon and
                    // spacer. Long names and addresses are cut off with an ellipsis at one line
                    // instead of pushing the row wider.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = result.name,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        Text(
                            text = result.address,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
        }
    } else if (hasSearched.value && !isSearching.value) {
        // Shown only when a search has finished with no results. Before the first search, or while
        // `isSearching` is true, an empty list draws nothing; for example, `hasSearched` true with
        // `isSearching` true shows no row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.search_off_24px),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = stringResource(R.string.no_locations_found),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
