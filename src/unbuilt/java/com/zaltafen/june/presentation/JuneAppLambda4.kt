/*
 * Runs as a (Composer, Int) function that draws one of three composable contents, picked by the
 * constructor that built it. Each constructor sets _id and spreads up to eight captured values
 * over the untyped slots first through eighth. Later, invoke routes to ThemedContent,
 * JournalOptions or QueryList, and each of these casts the slots back to what its constructor
 * stored. Constructors 1 and 2 fill some slots out of parameter order, and their readers undo that
 * same mapping, so changing a slot on one side means changing the matching read on the other.
 */
package com.zaltafen.june.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.`ListItemKt$$ExternalSyntheticLambda26`
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.zaltafen.hyphen.ui.HyphenBasicTextEditorLambdas
import com.zaltafen.june.AppState
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.presentation.components.journal.JournalOptionsActionRow
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.plus.PlusSheetController
import com.zaltafen.june.presentation.screens.home.tags.TagsPageLambdas
import com.zaltafen.june.presentation.screens.settings.queryFieldLeadingIcon
import com.zaltafen.june.presentation.screens.settings.queryFieldPlaceholder
import com.zaltafen.june.presentation.theme.JuneTheme
import com.zaltafen.june.presentation.utils.StartupManager
import kotlinx.coroutines.CoroutineScope
import org.maplibre.compose.map.`AndroidMapViewKt$$ExternalSyntheticLambda3`

/**
 * Every slot read is an unchecked cast, and it is only right while _id matches the constructor
 * that filled the slots.
 */
@Suppress("UNCHECKED_CAST")
class JuneAppLambda4 : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    /**
     * 0 selects the themed app content and 1 selects the journal options row; any other value,
     * which here is only 2, selects the query list.
     */
    val _id: Int
    /**
     * What a slot holds depends on _id. For example, first is the app state for id 0, the journal
     * for id 1 and the query text state for id 2.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?
    val eighth: Any?

    constructor(
        appState: MutableState<AppState>,
        scope: CoroutineScope,
        startupState: MutableState<*>,
        manager: StartupManager,
        settingsState: MutableState<*>,
        navigator: AppNavigator,
        controller: PlusSheetController,
        list: SnapshotStateList<Route>
    ) {
        _id = 0
        first = appState
        second = scope
        third = startupState
        fourth = manager
        fifth = settingsState
        sixth = navigator
        seventh = controller
        // The route list in eighth is passed on unchanged to the content inside the theme.
        eighth = list
    }

    /**
     * The changed argument is not stored, because invoke passes 1 as the change flags for id 1
     * whatever the caller gives.
     */
    constructor(
        journal: Journal,
        firstAction: () -> Unit,
        secondAction: () -> Unit,
        thirdAction: () -> Unit,
        fourthAction: () -> Unit,
        fifthAction: () -> Unit,
        sixthAction: () -> Unit,
        modifier: Modifier,
        changed: Int
    ) {
        _id = 1
        first = journal
        second = firstAction
        third = secondAction
        // thirdAction goes into fifth and fourthAction into fourth. JournalOptions reads fifth
        // before fourth, so the row gets the actions back in parameter order.
        fifth = thirdAction
        fourth = fourthAction
        sixth = fifthAction
        seventh = sixthAction
        eighth = modifier
    }

    constructor(
        padding: PaddingValues,
        focusManager: FocusManager,
        keyboardController: SoftwareKeyboardController,
        navigator: AppNavigator,
        state: State<*>,
        list: List<*>,
        query: MutableState<String>,
        longState: MutableLongState
    ) {
        // Slot map for id 2: query first, padding second, state third, keyboard controller fourth,
        // focus manager fifth, navigator sixth, list seventh, long state eighth. QueryList reads
        // exactly these slots.
        _id = 2
        second = padding
        fifth = focusManager
        fourth = keyboardController
        sixth = navigator
        third = state
        seventh = list
        first = query
        eighth = longState
    }

    /**
     * p0 is the composer of the calling composition and p1 is its change bit flags.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        val composer = p0 as Composer
        val changed = p1 as Int
        val content: @Composable () -> Unit = {
            when (_id) {
                0 -> ThemedContent()
                1 -> JournalOptions()
                else -> QueryList()
            }
        }
        // A composable lambda compiles to a (Composer, Int) -> Unit, so it can be run with the given composer.
        // The options row is always forced to recompose.
        (content as (Composer, Int) -> Unit)(composer, if (_id == 1) 1 else changed)
        // Returning Unit satisfies the Any? result of Function2.
        return Unit
    }

    @Composable
    private fun ThemedContent() {
        // The theme is read from the app state's value during composition, so changing that value
        // recomposes this content. The app state itself is not handed on to the inner lambda; only
        // the other seven captures are. rememberComposableLambda keeps one lambda instance across
        // recompositions under its fixed key.
        JuneTheme(
            (first as MutableState<AppState>).value.appTheme,
            0f,
            rememberComposableLambda(
                -306704883,
                true,
                `ListItemKt$$ExternalSyntheticLambda26`(
                    second as CoroutineScope,
                    third as State<*>,
                    fourth as StartupManager,
                    fifth as State<*>,
                    sixth as AppNavigator,
                    seventh as PlusSheetController,
                    eighth as SnapshotStateList<Route>,
                    2
                )
            ) as @Composable () -> Unit
        )
    }

    @Composable
    private fun JournalOptions() {
        // Passing fifth before fourth undoes the swap made in the id 1 constructor.
        JournalOptionsActionRow(
            first as Journal,
            second as () -> Unit,
            third as () -> Unit,
            fifth as () -> Unit,
            fourth as () -> Unit,
            sixth as () -> Unit,
            seventh as () -> Unit,
            eighth as Modifier
        )
    }

    @Composable
    private fun QueryList() {
        // These casts mirror the slot map of the id 2 constructor.
        val padding = second as PaddingValues
        val focusManager = fifth as FocusManager
        val keyboardController = fourth as SoftwareKeyboardController
        val navigator = sixth as AppNavigator
        val state = third as State<*>
        val list = seventh as List<*>
        val query = first as MutableState<String>
        val longState = eighth as MutableLongState
        // Only the top inset is applied to the column. The bottom inset goes to the list's content
        // padding instead, so rows can scroll into that area and the last one still stops clear of
        // it.
        val columnModifier = Modifier.fillMaxSize().padding(top = padding.calculateTopPadding())
        val verticalArrangement = Arrangement.Top
        val horizontalAlignment = Alignment.Start
        Column(modifier = columnModifier, verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment) {
            // The field shows query.value. Its change handler is remembered with no keys, so it
            // keeps the query state captured on first composition. The unfocused border is
            // transparent, so an outline appears only while the field has focus.
            OutlinedTextField(
                query.value,
                remember { TagsPageLambdas(26, query) } as (String) -> Unit,
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                placeholder = queryFieldPlaceholder,
                leadingIcon = queryFieldLeadingIcon,
                trailingIcon = rememberComposableLambda(
                    479313942,
                    true,
                    HyphenBasicTextEditorLambdas(12, query)
                ) as @Composable () -> Unit,
                singleLine = true,
                shape = CircleShape,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                    unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                    focusedBorderColor = MaterialTheme.colorScheme.primary,
                    unfocusedBorderColor = Color.Transparent
                )
            )
            // The list content is rebuilt only when the focus manager, keyboard controller,
            // navigator, state or list changes. Query and long state are not keys, so the builder
            // keeps the instances it captured in its last rebuild.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = padding.calculateBottomPadding()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = remember(focusManager, keyboardController, navigator, state, list) {
                    `AndroidMapViewKt$$ExternalSyntheticLambda3`(
                        list,
                        query,
                        focusManager,
                        keyboardController,
                        navigator,
                        state,
                        longState
                    )
                } as LazyListScope.() -> Unit
            )
        }
    }
}
