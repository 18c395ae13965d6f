package com.zaltafen.june.presentation.navigation

import android.util.Log
import androidx.activity.BackEventCompat
import androidx.compose.animation.core.EaseInOutSine
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.scene.Scene
import androidx.navigation3.ui.NavDisplay
import com.zaltafen.june.presentation.screens.editor.EditorScreen
import com.zaltafen.june.presentation.screens.editor.EditorVM
import com.zaltafen.june.presentation.screens.editor.screens.RecordAudioScreen
import com.zaltafen.june.presentation.screens.editor.screens.AddSongScreen
import com.zaltafen.june.presentation.screens.editor.screens.ItemGalleryScreen
import com.zaltafen.june.presentation.components.JuneMediaLightbox
import androidx.compose.runtime.collectAsState
import com.zaltafen.june.presentation.screens.home.HomeScreen
import com.zaltafen.june.presentation.screens.settings.SettingsScreen
import com.zaltafen.june.presentation.screens.settings.screens.PrivacySecuritySettingsScreen
import com.zaltafen.june.presentation.screens.settings.screens.reminder.ReminderScreen
import com.zaltafen.june.presentation.screens.settings.screens.AboutSettingsScreen
import com.zaltafen.june.presentation.screens.settings.screens.AppearanceSettingsScreen
import com.zaltafen.june.presentation.screens.settings.screens.ConsoleLogsScreen
import com.zaltafen.june.presentation.screens.settings.screens.DeveloperSettingsScreen
import com.zaltafen.june.presentation.screens.settings.screens.EditorSettingsScreen
import com.zaltafen.june.presentation.screens.settings.screens.FontSelectionScreen
import com.zaltafen.june.presentation.screens.settings.screens.MapSettingsScreen
import com.zaltafen.june.presentation.screens.settings.screens.GeneralSettingsScreen
import com.zaltafen.june.presentation.screens.settings.screens.AppLockSettingsScreen
import com.zaltafen.june.presentation.screens.settings.screens.PatternSetupScreen
import com.zaltafen.june.presentation.screens.settings.screens.PinSetupScreen
import com.zaltafen.june.presentation.screens.settings.screens.RecoverySetupScreen
import com.zaltafen.june.presentation.screens.settings.screens.VaultLockSettingsScreen
import com.zaltafen.june.presentation.screens.settings.screens.trash.BinScreen
import com.zaltafen.june.presentation.screens.settings.screens.vault.VaultScreen
import com.zaltafen.june.presentation.screens.settings.screens.sync.SyncScreen
import com.zaltafen.june.presentation.screens.settings.screens.SyncBackupSettingsScreen
import org.koin.compose.currentKoinScope
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun JuneNavHost(
    backStack: List<Route>,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {}
) {
    // Used by the AddSong and RecordAudio entries.
    val navigationNavigator = koinInject<AppNavigator>()
    
    // Proper lifecycle-aware EditorVM instantiation
    // Through the current scope rather than getKoin(): getKoin() keeps the first Koin it was given
    // for the process, while the scope lookup follows a Koin that was stopped and started again.
    val koin = currentKoinScope().getKoin()
    // The topmost Editor on the stack owns the shared EditorVM. Screens pushed above it, such as
    // JournalMedia, AddSong and RecordAudio, receive that same instance.
    val activeEditorRoute = backStack.filterIsInstance<Route.Editor>().lastOrNull()
    
    // remember keeps the session only while this composable stays in composition. It is not
    // restored after recreation, so a fresh EditorVM is built then.
    val editorSessionState = remember { mutableStateOf<EditorSession?>(null) }
    val editorVmState = remember { mutableStateOf<EditorVM?>(null) }

    // Runs during composition, not in an effect, so the new EditorVM is ready on this same pass. A
    // new session starts whenever the topmost Editor route compares unequal to the one the current
    // session was built for.
    if (activeEditorRoute != null && editorSessionState.value?.route != activeEditorRoute) {
        // Clearing the old store calls onCleared on the previous EditorVM before a new one
        // replaces it.
        editorSessionState.value?.viewModelStore?.clear()
        val store = ViewModelStore()
        // The store belongs to this session alone, not to the activity or a back stack entry, so
        // it is cleared only by the three paths in this function.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore: ViewModelStore = store
        }
        val vm = ViewModelProvider(
            owner,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The factory ignores modelClass and always returns a Koin EditorVM built with
                    // the active route. The cast holds only because this provider is asked for
                    // EditorVM::class.java alone.
                    return koin.get<EditorVM>(parameters = { parametersOf(activeEditorRoute) }) as T
                }
            }
        )[EditorVM::class.java]
        editorSessionState.value = EditorSession(activeEditorRoute, store, vm)
        editorVmState.value = vm
    }

    // Covers only the case where no Editor is left. A switch to another Editor route is handled by
    // the composition block above.
    LaunchedEffect(activeEditorRoute) {
        if (activeEditorRoute == null) {
            val session = editorSessionState.value
            if (session != null) {
                session.viewModelStore.clear()
                editorSessionState.value = null
                editorVmState.value = null
            }
        }
    }

    DisposableEffect(Unit) {
        onDispose {
            // Catch when NavHost itself is destroyed (e.g. app destroyed)
            editorSessionState.value?.viewModelStore?.clear()
            editorSessionState.value = null
            editorVmState.value = null
        }
    }

    // With no Editor on the stack, editor-dependent screens fall back to a koinViewModel scoped to
    // the enclosing ViewModelStoreOwner. That instance is separate from any session VM.
    val editorVm = editorSessionState.value?.viewModel ?: editorVmState.value ?: koinViewModel<EditorVM>()
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // Sign flip for RTL. With a width of 1080, a forward push in LTR starts the new screen 360px
    // to the right; in RTL it starts 360px to the left.
    val direction = if (isRtl) -1 else 1

    NavDisplay(
        backStack = backStack,
        modifier = modifier,
        onBack = onBack,
        transitionSpec = {
            when {
                // Branch order matters. The audio studio wins over lightbox checks, and a lightbox
                // target wins over the forward test.
                isAudioStudio(targetState) -> {
                    (slideInVertically(
                        animationSpec = tween(800, easing = EaseInOutSine),
                        initialOffsetY = { fullHeight -> fullHeight }
                    ) + fadeIn(animationSpec = tween(800)))
                        .togetherWith(
                            slideOutVertically(
                                animationSpec = tween(800, easing = EaseInOutSine),
                                targetOffsetY = { fullHeight -> (fullHeight * 0.85f).toInt() }
                            ) + fadeOut(animationSpec = tween(800))
                        )
                }
                isLightbox(targetState) -> {
                    (fadeIn(animationSpec = tween(500)))
                        .togetherWith(fadeOut(animationSpec = tween(500)))
                }
                // Background dashboard shrinking during forward lightbox navigation (e.g. opening detail via swipe)
                isLightbox(initialState) && isForwardTransition(initialState, targetState, backStack) -> {
                    (fadeIn(animationSpec = tween(500)))
                        .togetherWith(
                            fadeOut(animationSpec = tween(500)) +
                            scaleOut(
                                animationSpec = tween(500),
                                targetScale = 0.85f
                            )
                        )
                }
                // isForwardTransition compares positions in the backStack passed in, so the result
                // depends on the stack at the moment of the transition.
                isForwardTransition(initialState, targetState, backStack) -> {
                    (slideInHorizontally(animationSpec = tween(500)) { direction * it / 3 } + fadeIn(animationSpec = tween(500)))
                        .togetherWith(
                            slideOutHorizontally(animationSpec = tween(500)) { -direction * it / 3 } + fadeOut(animationSpec = tween(500))
                        )
                }
                else -> {
                    (slideInHorizontally(animationSpec = tween(500)) { -direction * it / 3 } + fadeIn(animationSpec = tween(500)))
                        .togetherWith(
                            slideOutHorizontally(animationSpec = tween(500)) { direction * it / 3 } + fadeOut(animationSpec = tween(500))
                        )
                }
            }
        },
        popTransitionSpec = {
            when {
                // Mirrors the push: the studio slides fully down while the screen beneath rises
                // back from its 85% offset.
                isAudioStudio(initialState) -> {
                    (slideInVertically(
                        animationSpec = tween(800, easing = EaseInOutSine),
                        initialOffsetY = { fullHeight -> (fullHeight * 0.85f).toInt() }
                    ) + fadeIn(animationSpec = tween(800)))
                        .togetherWith(
                            slideOutVertically(
                                animationSpec = tween(800, easing = EaseInOutSine),
                                targetOffsetY = { fullHeight -> fullHeight }
                            ) + fadeOut(animationSpec = tween(800))
                        )
                }
                isLightbox(initialState) -> {
                    (fadeIn(animationSpec = tween(500)))
                        .togetherWith(fadeOut(animationSpec = tween(500)))
                }
                // Background dashboard expanding when going back from lightbox
                isLightbox(targetState) -> {
                    (fadeIn(animationSpec = tween(500)) +
                    scaleIn(
                        animationSpec = tween(500),
                        initialScale = 0.85f
                    ))
                        .togetherWith(
                            fadeOut(animationSpec = tween(500)) // Fade out lightbox as it is popped
                        )
                }
                else -> {
                    (slideInHorizontally(animationSpec = tween(500)) { -direction * it / 3 } + fadeIn(animationSpec = tween(500)))
                        .togetherWith(
                            slideOutHorizontally(animationSpec = tween(500)) { direction * it / 3 } + fadeOut(animationSpec = tween(500))
                        )
                }
            }
        },
        predictivePopTransitionSpec = { swipeDirection ->
            val initial = initialState
            when {
                isAudioStudio(initial) -> {
                    (slideInVertically(
                        animationSpec = tween(800, easing = EaseInOutSine),
                        initialOffsetY = { fullHeight -> (fullHeight * 0.85f).toInt() }
                    ) + fadeIn(animationSpec = tween(800)))
                        .togetherWith(
                            slideOutVertically(
                                animationSpec = tween(800, easing = EaseInOutSine),
                                targetOffsetY = { fullHeight -> fullHeight }
                            ) + fadeOut(animationSpec = tween(800))
                        )
                }
                isLightbox(initial) -> {
                    (fadeIn(animationSpec = tween(500)))
                        .togetherWith(fadeOut(animationSpec = tween(500)))
                }
                // Background dashboard expanding when going back from lightbox
                isLightbox(targetState) -> {
                    (fadeIn(animationSpec = tween(500)) +
                    scaleIn(
                        animationSpec = tween(500),
                        initialScale = 0.85f
                    ))
                        .togetherWith(
                            fadeOut(animationSpec = tween(500)) // Fade out lightbox as it is popped
                        )
                }
                else -> {
                    val animSpec = tween<IntOffset>(500)
                    val enterFromRight = slideInHorizontally(animSpec) { direction * it / 3 } + fadeIn(tween(500))
                    val exitToRight = slideOutHorizontally(animSpec) { -direction * it / 3 } + fadeOut(tween(500))
                    
                    // A swipe from the right edge plays the same motion as a forward push. Any
                    // other edge plays the default pop motion.
                    if (swipeDirection == BackEventCompat.EDGE_RIGHT) {
                        enterFromRight.togetherWith(exitToRight)
                    } else {
                        val exitToLeft = slideOutHorizontally(animSpec) { direction * it / 3 } + fadeOut(tween(500))
                        val enterFromLeft = slideInHorizontally(animSpec) { -direction * it / 3 } + fadeIn(tween(500))
                        enterFromLeft.togetherWith(exitToLeft)
                    }
                }
            }
        },
        // Until each screen is built, a route without an entry shows an empty page.
        entryProvider = entryProvider(fallback = { NavEntry(it) {} }) {
            // ==============================================================
            // DASHBOARD SCREENS
            // ==============================================================
            
            entry<Route.Home> {
                HomeScreen()
            }
            entry<Route.Editor> { route ->
                EditorScreen(
                    vm = editorVm
                )
            }
            entry<Route.JournalMedia> {
                ItemGalleryScreen(vm = editorVm)
            }
            // Route.AddSong takes no arguments; the screen works on the editor's EditorVM and
            // goes back to the editor when done (the commented form's memoryId/replace do not
            // exist).
            entry<Route.AddSong> {
                AddSongScreen(
                    navigator = navigationNavigator,
                    vm = editorVm
                )
            }
            entry<Route.RecordAudio> { route ->
                RecordAudioScreen(
                    initialAudioId = route.initialAudioId,
                    navigator = navigationNavigator,
                    vm = editorVm
                )
            }
            // lightboxMetadata attaches the fade specs to the entry itself, next to the
            // display-level specs chosen above.
            entry<Route.MediaViewerRoute>(
                metadata = lightboxMetadata
            ) { route ->
                JuneMediaLightbox(route.mediaPaths, route.initialIndex, route.dateTime, null, false, null)
            }
            // The editor's media: its images list, its date when the route has none, and its
            // actions for discard / move to front.
            entry<Route.JournalMediaDetail>(
                metadata = lightboxMetadata
            ) { route ->
                val editorState = editorVm.state.collectAsState()
                JuneMediaLightbox(
                    editorState.value.images,
                    route.initialIndex,
                    route.dateTime ?: editorState.value.dateTime,
                    route.journalId,
                    true,
                    null,
                    onAction = editorVm::onAction,
                )
            }

            // ==============================================================
            // SETTINGS DRILLS
            // ==============================================================
            entry<Route.Settings> {
                SettingsScreen()
            }
            entry<Route.GeneralSettings> {
                GeneralSettingsScreen()
            }
            entry<Route.EditorSettings> {
                EditorSettingsScreen()
            }
            entry<Route.MapSettings> {
                MapSettingsScreen()
            }
            entry<Route.AppearanceSettings> {
                AppearanceSettingsScreen()
            }
            entry<Route.PrivacySecuritySettings> {
                PrivacySecuritySettingsScreen()
            }
            entry<Route.SyncBackupSettings> {
                SyncBackupSettingsScreen()
            }
            entry<Route.AboutSettings> {
                AboutSettingsScreen()
            }
            entry<Route.AppLockSettings> {
                AppLockSettingsScreen()
            }
            entry<Route.VaultLockSettings> {
                VaultLockSettingsScreen()
            }
            entry<Route.PinSetup> { route ->
                PinSetupScreen(isPassword = false, forVault = route.forVault)
            }
            entry<Route.PasswordSetup> { route ->
                PinSetupScreen(isPassword = true, forVault = route.forVault)
            }
            entry<Route.PatternSetup> { route ->
                PatternSetupScreen(forVault = route.forVault)
            }
            entry<Route.RecoverySetup> { route ->
                RecoverySetupScreen(lockType = route.lockType, forVault = route.forVault)
            }
            entry<Route.Vault> {
                VaultScreen()
            }
            entry<Route.Bin> {
                BinScreen()
            }
            entry<Route.SyncSettings> {
                SyncScreen()
            }
            entry<Route.ReminderSettings> {
                ReminderScreen()
            }
            entry<Route.Fonts> { route ->
                FontSelectionScreen(route.type)
            }
            entry<Route.DeveloperSettings> {
                DeveloperSettingsScreen()
            }
            entry<Route.ConsoleLogs> {
                ConsoleLogsScreen()
            }
            
        }
    )
}

/**
 * One 500ms crossfade shared by push, pop and predictive pop.
 */
val lightboxMetadata = NavDisplay.transitionSpec {
    fadeIn(animationSpec = tween(500)) togetherWith fadeOut(animationSpec = tween(500))
} + NavDisplay.popTransitionSpec {
    fadeIn(animationSpec = tween(500)) togetherWith fadeOut(animationSpec = tween(500))
} + NavDisplay.predictivePopTransitionSpec {
    fadeIn(animationSpec = tween(500)) togetherWith fadeOut(animationSpec = tween(500))
}

/**
 * A route matches when it equals the scene key or any entry contentKey, or is the first element of
 * a Pair key. The first element may also hold the route's toString text.
 */
fun isForRoute(scene: Scene<*>, route: Route): Boolean {
    val routeName = route.toString()
    fun matches(key: Any?) = key == route || (key is Pair<*, *> && (key.first == route || key.first == routeName))
    return matches(scene.key) || scene.entries.any { matches(it.contentKey) }
}

fun isForwardTransition(
    initialState: Scene<*>,
    targetState: Scene<*>,
    entries: List<Route>
): Boolean {
    // indexOfLast makes a route that appears more than once resolve to its topmost position.
    val initialIndex = entries.indexOfLast { isForRoute(initialState, it) }
    val targetIndex = entries.indexOfLast { isForRoute(targetState, it) }
    // When both scenes are found, a higher target index means forward. Otherwise the result is
    // forward if the initial scene is found and the target is not, or if neither is found. It is
    // backward when only the target is found, e.g. the outgoing scene was already popped.
    val isForward = (
        if (initialIndex >= 0 && targetIndex >= 0) {
            targetIndex > initialIndex
        } else {
            initialIndex != -1 || targetIndex < 0
        }
        )
    // Logs on every call; each transition can call this more than once.
    Log.d(
        "JuneNavHost",
        "isForward: $isForward (initialIndex=$initialIndex, targetIndex=$targetIndex, initialKey=${initialState.key}, targetKey=${targetState.key})"
    )
    return isForward
}

/**
 * Matches by type, or by substring on the toString of either Pair element. Any key whose text
 * contains these route names counts. Of the entries, only the last one is checked.
 */
fun isLightbox(scene: Scene<*>): Boolean {
    return (scene.key is Route.MediaViewerRoute || scene.key is Route.JournalMediaDetail ||
            (scene.key is Pair<*, *> && (
            (scene.key as Pair<*, *>).first.toString().contains("MediaViewerRoute") ||
            (scene.key as Pair<*, *>).first.toString().contains("JournalMediaDetail") ||
            (scene.key as Pair<*, *>).second.toString().contains("MediaViewerRoute") ||
            (scene.key as Pair<*, *>).second.toString().contains("JournalMediaDetail")
            ))) ||
            scene.entries.lastOrNull()?.contentKey.let { contentKey ->
            contentKey is Route.MediaViewerRoute || contentKey is Route.JournalMediaDetail ||
            (contentKey is Pair<*, *> && (
            contentKey.first.toString().contains("MediaViewerRoute") ||
            contentKey.first.toString().contains("JournalMediaDetail") ||
            contentKey.second.toString().contains("MediaViewerRoute") ||
            contentKey.second.toString().contains("JournalMediaDetail")
            )) }
}

/**
 * Same matching rules as isLightbox, for RecordAudio only.
 */
fun isAudioStudio(scene: Scene<*>): Boolean {
    return (scene.key is Route.RecordAudio || 
            (scene.key is Pair<*, *> && (
            (scene.key as Pair<*, *>).first.toString().contains("RecordAudio") ||
            (scene.key as Pair<*, *>).second.toString().contains("RecordAudio")
            ))) ||
            scene.entries.lastOrNull()?.contentKey is Route.RecordAudio ||
            (scene.entries.lastOrNull()?.contentKey is Pair<*, *> && (
            (scene.entries.lastOrNull()?.contentKey as Pair<*, *>).first.toString().contains("RecordAudio") ||
            (scene.entries.lastOrNull()?.contentKey as Pair<*, *>).second.toString().contains("RecordAudio")
            ))
}
