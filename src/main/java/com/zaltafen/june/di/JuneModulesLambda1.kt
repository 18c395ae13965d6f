/*
 * Builds objects for Koin dependency definitions, one save function for a route list, and small
 * Compose UI fragments, all behind a single two-argument function whose branch is fixed by the
 * classId given at construction. Factory branches read the first argument as a Koin Scope and
 * resolve their collaborators from it, so each dependency they ask for, such as the shared
 * OkHttpClient or the preference stores, must be registered in that scope. Composable branches
 * read the two arguments as a Composer and an Int change mask and hand both to invokeComposable.
 */
package com.zaltafen.june.di

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.zaltafen.june.MainVM
import com.zaltafen.june.R
import com.zaltafen.june.billing.BillingHandlerImpl
import com.zaltafen.june.core.data.preferences.SyncPreferencesImpl
import com.zaltafen.june.core.data.remote.InternetInterceptor
import com.zaltafen.june.core.data.remote.RateLimitRetryInterceptor
import com.zaltafen.june.core.data.sync.WebDAVProvider
import com.zaltafen.june.core.data.sync.WorkManagerSyncScheduler
import com.zaltafen.june.core.domain.model.AppTheme
import com.zaltafen.june.core.domain.preferences.FontPreferences
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import com.zaltafen.june.core.domain.preferences.SyncPreferences
import com.zaltafen.june.core.domain.preferences.ThemePreferences
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.core.domain.repository.SongRepository
import com.zaltafen.june.core.domain.sync.SyncHashCache
import com.zaltafen.june.core.domain.sync.SyncManager
import com.zaltafen.june.presentation.components.PlusBadge
import com.zaltafen.june.presentation.components.PlusLeadingIconContainer
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.JuneNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.screens.editor.EditorVM
import com.zaltafen.june.presentation.utils.FossLocationProvider
import com.zaltafen.june.presentation.utils.FossUpdateChecker
import com.zaltafen.june.presentation.utils.StartupManager
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Koin definitions, a route list saver and composable content, selected by [classId].
 */
class JuneModulesLambda1(val classId: Int) : (Any?, Any?) -> Any? {

    /**
     * The meaning of obj and obj2 depends on the branch: a Scope and a ParametersHolder for
     * definitions, a list for the route saver, a Composer and an Int for UI. Passing the wrong
     * kind throws ClassCastException at the first cast.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (classId) {
            0 -> {
                val scope = obj as Scope
                val context = scope.get<Context>()
                // Coil uses the scope's OkHttpClient as its call factory, so image requests share
                // that client's dispatcher, connection pool and interceptors. VideoFrameDecoder
                // lets video sources be decoded into still frames. The disk cache lives in
                // cacheDir/image_cache.
                return ImageLoader.Builder(context)
                    .callFactory(scope.get<OkHttpClient>())
                    .components { add(VideoFrameDecoder.Factory()) }
                    .memoryCache { MemoryCache.Builder(context).build() }
                    .diskCache { DiskCache.Builder().directory(context.cacheDir.resolve("image_cache")).build() }
                    .build()
            }
            1 -> {
                val scope = obj as Scope
                val dispatcher = Dispatcher()
                // OkHttp caps concurrent requests per host at this value; the Dispatcher default
                // of 5 is raised here to 40.
                dispatcher.maxRequestsPerHost = 40
                // Keeps up to 32 idle connections, each closed after 5 minutes unused.
                val connectionPool = ConnectionPool(32, 5, TimeUnit.MINUTES)
                // Application interceptors run in the order they are added, so InternetInterceptor
                // sees each request before RateLimitRetryInterceptor does.
                return OkHttpClient.Builder()
                    .dispatcher(dispatcher)
                    .connectionPool(connectionPool)
                    .addInterceptor(InternetInterceptor(scope.get<PrivacyPreferences>()))
                    .addInterceptor(RateLimitRetryInterceptor())
                    .build()
            }
            2 -> {
                val scope = obj as Scope
                // The StringQualifier selects the definition registered under that name; an
                // unqualified lookup would not match it.
                return SyncPreferencesImpl(scope.get(StringQualifier("PreferencesDataStore")))
            }
            3 -> {
                val scope = obj as Scope
                // The WebDAV provider reuses the shared OkHttpClient, so its requests pass through
                // the same interceptors.
                return WebDAVProvider(scope.get<Context>(), scope.get<OkHttpClient>(), scope.get<SyncPreferences>())
            }
            4 -> {
                // SupervisorJob keeps one failed child coroutine from cancelling the scope or its
                // siblings. Work launched here starts on the Main dispatcher unless it switches
                // context.
                return CoroutineScope(SupervisorJob() + Dispatchers.Main)
            }
            5 -> {
                val scope = obj as Scope
                return WorkManagerSyncScheduler(scope.get<Context>())
            }
            6 -> {
                val scope = obj as Scope
                val filesDir = scope.get<Context>().filesDir
                // The sync hash cache is kept in a "sync" subfolder of the app's private files
                // directory.
                return SyncHashCache(File(filesDir, "sync"))
            }
            7 -> {
                val scope = obj as Scope
                return FossUpdateChecker(scope.get<OkHttpClient>(), scope.get<PrivacyPreferences>())
            }
            8 -> return FossLocationProvider()
            9 -> return BillingHandlerImpl()
            10 -> {
                val scope = obj as Scope
                val params = obj2 as ParametersHolder
                // With no AppTheme among the injection parameters, a default AppTheme() is used
                // instead of failing.
                val appTheme = params.getOrNull<AppTheme>() ?: AppTheme()
                return MainVM(
                    appTheme,
                    scope.get<ThemePreferences>(),
                    scope.get<PrivacyPreferences>(),
                    scope.get<FontPreferences>(),
                    scope.get<SyncManager>(),
                    scope.get<SyncPreferences>(),
                    scope.get<JournalPreferences>()
                )
            }
            11 -> {
                val scope = obj as Scope
                return StartupManager(scope.get<Context>(), scope.get<PrivacyPreferences>())
            }
            12 -> {
                val scope = obj as Scope
                val params = obj2 as ParametersHolder
                // A null editor route is passed on unchanged, so EditorVM must handle having no
                // route.
                val editor = params.getOrNull<Route.Editor>()
                // Outside a scope that supplies a SavedStateHandle, a new empty one is created,
                // and state saved in it is not restored after process death.
                val savedStateHandle = scope.getOrNull<SavedStateHandle>() ?: SavedStateHandle()
                return EditorVM(
                    editor,
                    savedStateHandle,
                    scope.get<Context>(),
                    scope.get<JournalRepository>(),
                    scope.get<JournalPreferences>(),
                    scope.get<SongRepository>(),
                    scope.get<AppNavigator>(),
                    scope.get<BillingHandlerImpl>()
                )
            }
            13 -> {
                val scope = obj as Scope
                // Returns whatever the scope resolves for JuneNavigator instead of constructing a
                // new object.
                return scope.get<JuneNavigator>()
            }
            14 -> {
                // Only obj2, the list, is used; obj is ignored.
                val it = obj2 as SnapshotStateList<*>
                // Each Route becomes one JSON string, in list order; an empty list yields an empty
                // list. An element that is not a Route throws ClassCastException.
                return it.map { Json.encodeToString(Route.serializer(), it as Route) }
            }
            15 -> return invokeComposable(obj, obj2) {
                // The zoom icons use string resources as content descriptions, so screen readers
                // announce them in the current locale.
                Icon(
                    painterResource(R.drawable.add_24px),
                    stringResource(R.string.zoom_in),
                    Modifier.size(24.dp)
                )
            }
            16 -> return invokeComposable(obj, obj2) {
                Icon(
                    painterResource(R.drawable.remove_24px),
                    stringResource(R.string.zoom_out),
                    Modifier.size(24.dp)
                )
            }
            // These branches have empty bodies, so invoking them emits no UI.
            17 -> return invokeComposable(obj, obj2) {}
            18 -> return invokeComposable(obj, obj2) {}
            19 -> return invokeComposable(obj, obj2) {}
            20 -> return invokeComposable(obj, obj2) {}
            21 -> return invokeComposable(obj, obj2) {
                Text(stringResource(R.string.no_links_available))
            }
            22 -> return invokeComposable(obj, obj2) {
                // The content description is a literal, not a string resource, so it is not
                // localized.
                Icon(
                    painterResource(R.drawable.content_copy_24px),
                    "Copy Link",
                    Modifier.size(16.dp)
                )
            }
            23 -> return invokeComposable(obj, obj2) {
                // The start padding is smaller than the end padding because the leading icon sits
                // before the text.
                Row(
                    modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 12.dp, bottom = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painterResource(R.drawable.music_note_24px),
                        null,
                        Modifier.size(14.dp)
                    )
                    Text(
                        "Listen",
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
            // Branches 24 and 26 draw the same tinted flower icon; 25 and 27 wrap it in
            // PlusLeadingIconContainer.
            24 -> return invokeComposable(obj, obj2) {
                Icon(
                    painterResource(R.drawable.flower_24px_fill),
                    null,
                    Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.onTertiaryContainer
                )
            }
            25 -> return invokeComposable(obj, obj2) {
                PlusLeadingIconContainer {
                    Icon(
                        painterResource(R.drawable.flower_24px_fill),
                        null,
                        Modifier.size(20.dp),
                        tint = MaterialTheme.colorScheme.onTertiaryContainer
                    )
                }
            }
            26 -> return invokeComposable(obj, obj2) {
                Icon(
                    painterResource(R.drawable.flower_24px_fill),
                    null,
                    Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.onTertiaryContainer
                )
            }
            27 -> return invokeComposable(obj, obj2) {
                PlusLeadingIconContainer {
                    Icon(
                        painterResource(R.drawable.flower_24px_fill),
                        null,
                        Modifier.size(20.dp),
                        tint = MaterialTheme.colorScheme.onTertiaryContainer
                    )
                }
            }
            28 -> return invokeComposable(obj, obj2) {
                // The two Dp arguments are passed to PlusBadge in the order it declares them.
                PlusBadge(Modifier, 20.dp, 12.dp)
            }
            else -> return invokeComposable(obj, obj2) {
                // Every classId outside 0 to 28, including a negative one, falls through to this
                // placeholder text.
                Text(
                    stringResource(R.string.whats_on_your_mind),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }

    // A composable lambda is compiled to a (Composer, Int) function; run it with the
    // composer and change flags this function was called with.
    @Suppress("UNCHECKED_CAST")
    private fun invokeComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
    }
}
