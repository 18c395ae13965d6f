package com.zaltafen.june.di

import android.content.Context
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.zaltafen.june.MainVM
import com.zaltafen.june.core.data.backup.AutoBackupNotificationHelper
import com.zaltafen.june.core.data.backup.ExportImpl
import com.zaltafen.june.core.data.backup.MarkdownImportImpl
import com.zaltafen.june.core.data.backup.RestoreImpl
import com.zaltafen.june.core.data.backup.SettingsBackupRepoImpl
import com.zaltafen.june.core.data.backup.WorkManagerAutoBackupScheduler
import com.zaltafen.june.core.data.database.DatabaseFactory
import com.zaltafen.june.core.data.database.journal.JournalDao
import com.zaltafen.june.core.data.datastore.DatastoreFactory
import com.zaltafen.june.core.data.importers.AppImportImpl
import com.zaltafen.june.core.data.reminder.ReminderSchedulerImpl
import com.zaltafen.june.core.data.remote.DeezerFetcher
import com.zaltafen.june.core.data.remote.InternetInterceptor
import com.zaltafen.june.core.data.remote.ItunesFetcher
import com.zaltafen.june.core.data.remote.RateLimitRetryInterceptor
import com.zaltafen.june.core.data.remote.SongLinkScraper
import com.zaltafen.june.core.data.remote.SpotifyScraper
import com.zaltafen.june.core.data.remote.stubsUrl
import com.zaltafen.june.core.data.repository.JournalRepositoryImpl
import com.zaltafen.june.core.data.repository.SongRepositoryImpl
import com.zaltafen.june.core.data.sync.WebDAVProvider
import com.zaltafen.june.core.data.sync.WorkManagerSyncScheduler
import com.zaltafen.june.core.domain.backup.AutoBackupManager
import com.zaltafen.june.core.domain.backup.AutoBackupScheduler
import com.zaltafen.june.core.domain.backup.BackupCoordinator
import com.zaltafen.june.core.domain.backup.ExportRepo
import com.zaltafen.june.core.domain.backup.MarkdownImportRepo
import com.zaltafen.june.core.domain.backup.RestoreRepo
import com.zaltafen.june.core.domain.backup.SettingsBackupRepo
import com.zaltafen.june.core.domain.importers.AppImportRepo
import com.zaltafen.june.core.domain.model.AppTheme
import com.zaltafen.june.core.domain.preferences.FontPreferences
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import com.zaltafen.june.core.domain.preferences.SyncPreferences
import com.zaltafen.june.core.domain.preferences.ThemePreferences
import com.zaltafen.june.core.domain.reminder.ReminderScheduler
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.core.domain.repository.SongRepository
import com.zaltafen.june.core.domain.sync.SyncGate
import com.zaltafen.june.core.domain.sync.SyncHashCache
import com.zaltafen.june.core.domain.sync.SyncManager
import com.zaltafen.june.core.domain.sync.SyncScheduler
import com.zaltafen.june.presentation.navigation.JuneNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.screens.editor.EditorVM
import com.zaltafen.june.presentation.screens.home.journals.JournalsVM
import com.zaltafen.june.presentation.screens.home.tags.TagsVM
import com.zaltafen.june.presentation.screens.home.timeline.TimelineVM
import com.zaltafen.june.presentation.screens.settings.SettingsVM
import com.zaltafen.june.presentation.screens.settings.screens.lock.LockSessionVM
import com.zaltafen.june.presentation.screens.settings.screens.reminder.ReminderVM
import com.zaltafen.june.presentation.screens.settings.screens.sync.SyncVM
import com.zaltafen.june.presentation.screens.settings.screens.trash.BinVM
import com.zaltafen.june.presentation.screens.settings.screens.vault.VaultVM
import com.zaltafen.june.presentation.utils.ExternalIntentProcessor
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import com.zaltafen.june.presentation.utils.FossUpdateChecker
import com.zaltafen.june.presentation.utils.StartupManager
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * Each single is built lazily on its first lookup and reused after that. Declaration order does
 * not matter here, and a type with no definition fails only when something first resolves it.
 */
val juneModules: Module = module {
    single {
        ExternalIntentProcessor(
            get(),
            get()
        )
    }
    // Bound under the interface type only. A constructor parameter typed as the implementation
    // class would not resolve.
    single<ReminderScheduler> { ReminderSchedulerImpl(get()) }
    single { AutoBackupNotificationHelper(get()) }
    // SettingsVM takes this as autoBackupScheduler, so the parameter must stay typed as
    // AutoBackupScheduler.
    single<AutoBackupScheduler> { WorkManagerAutoBackupScheduler(get()) }
    single {
        AutoBackupManager(
            context = get(),
            exportRepo = get(),
            prefs = get(),
            notificationHelper = get()
        )
    }
    // The lookups use their public hosts, unless the system property june.stubs.url names the
    // stand-in server (stubs/), which answers each under its own path.
    single { SongLinkScraper(okHttp = get(), baseUrl = stubsUrl("songlink") ?: SongLinkScraper.DEFAULT_BASE_URL) }
    // SpotifyScraper is Java, so its client is passed by position.
    single { SpotifyScraper(get(), stubsUrl("") ?: SpotifyScraper.DEFAULT_BASE_URL) }
    single { DeezerFetcher(okHttp = get(), baseUrl = stubsUrl("deezer") ?: DeezerFetcher.DEFAULT_BASE_URL) }
    single { ItunesFetcher(okHttp = get(), baseUrl = stubsUrl("itunes") ?: ItunesFetcher.DEFAULT_BASE_URL) }
    // The update check and the start-up announcements (first commit: JuneModulesLambda1 cases 7, 11).
    single { FossUpdateChecker(get<OkHttpClient>(), get<PrivacyPreferences>()) }
    viewModel { StartupManager(get<Context>(), get<PrivacyPreferences>()) }
    // Bound under the interface type, which EditorVM asks for.
    single<SongRepository> {
        SongRepositoryImpl(
            songLinkScraper = get<SongLinkScraper>(),
            spotifyScraper = get(),
            deezerFetcher = get(),
            itunesFetcher = get(),
            songLibraryDao = get(),
            journalDao = get(),
            okHttp = get(),
            context = get()
        )
    }
    single {
        DatabaseFactory(get())
    }
    single {
        DatastoreFactory(get())
    }
    // One SyncGate serves the whole container. RestoreImpl, MarkdownImportImpl and AppImportImpl
    // all receive this same instance, so turning it into a factory would give each of them its own
    // gate.
    single { SyncGate() }
    // The shared client (first commit: JuneModulesLambda1 case 1): up to 40 requests per host; the
    // Privacy switch refuses every request while the internet is off, then 429/503 are retried.
    single {
        val dispatcher = Dispatcher()
        dispatcher.maxRequestsPerHost = 40
        OkHttpClient.Builder()
            .dispatcher(dispatcher)
            .connectionPool(ConnectionPool(32, 5, TimeUnit.MINUTES))
            .addInterceptor(InternetInterceptor(get()))
            .addInterceptor(RateLimitRetryInterceptor())
            .build()
    }
    // The app's Coil ImageLoader (JuneModulesLambda1 case 0 in source form): through the shared
    // OkHttpClient, with video frames (video thumbnails), a memory cache and a disk cache.
    single {
        val context = get<Context>()
        ImageLoader.Builder(context)
            .callFactory(get<OkHttpClient>())
            .components { add(VideoFrameDecoder.Factory()) }
            .memoryCache { MemoryCache.Builder(context).build() }
            .diskCache { DiskCache.Builder().directory(context.cacheDir.resolve("image_cache")).build() }
            .build()
    }
    // The cache is kept under filesDir rather than cacheDir, so the hashes survive cache clearing.
    single { SyncHashCache(File(get<Context>().filesDir, "sync")) }
    single { WebDAVProvider(get(), get(), get()) }
    single<SyncScheduler> { WorkManagerSyncScheduler(get()) }
    single {
        SyncManager(
            context = get(),
            journalRepo = get<JournalRepository>(),
            syncPrefs = get(),
            provider = get<WebDAVProvider>(),
            syncScheduler = get(),
            hashCache = get(),
            syncGate = get()
        )
    }
    single<ExportRepo> {
        ExportImpl(
            repo = get<JournalRepository>(),
            settingsRepo = get(),
            context = get()
        )
    }
    single<RestoreRepo> {
        RestoreImpl(
            repo = get<JournalRepository>(),
            libraryDao = get(),
            settingsRepo = get(),
            context = get(),
            gate = get()
        )
    }
    single<SettingsBackupRepo> {
        SettingsBackupRepoImpl(
            prefsRepo = get<JournalPreferences>(),
            themePrefs = get(),
            fontPrefs = get(),
            privacyPrefs = get()
        )
    }
    single<MarkdownImportRepo> { MarkdownImportImpl(repo = get<JournalRepository>(), context = get(), gate = get()) }
    // Backups and restores run in this scope, so they outlive the screen that started them.
    single {
        BackupCoordinator(
            exportRepo = get(),
            restoreRepo = get(),
            appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        )
    }
    single<AppImportRepo> { AppImportImpl(repository = get<JournalRepository>(), context = get(), syncGate = get()) }
    // Registered only under JournalRepository, so get<JournalRepositoryImpl>() finds no
    // definition. Every consumer here asks for the interface type.
    single<JournalRepository> {
        JournalRepositoryImpl(
            dao = get<JournalDao>(),
            database = get()
        )
    }
    // VaultVM receives this same instance as lockSession, so every holder sees one shared lock
    // state.
    single { LockSessionVM() }
    single { JuneNavigator() }
    // If no AppTheme parameter is passed, a default AppTheme is used.
    viewModel { params ->
        MainVM(
            params.getOrNull<AppTheme>() ?: AppTheme(),
            get<ThemePreferences>(),
            get<PrivacyPreferences>(),
            get<FontPreferences>(),
            get<SyncManager>(),
            get<SyncPreferences>(),
            get<JournalPreferences>()
        )
    }
    // Built with the Route.Editor passed as parameter; null when the editor is opened without one.
    viewModel { params ->
        EditorVM(
            editor = params.getOrNull<Route.Editor>(),
            journalRepo = get<JournalRepository>(),
            journalPrefs = get(),
            navigator = get(),
            context = get(),
            songRepo = get(),
        )
    }
    // Not built yet: billingHandler joins this definition when BillingHandlerImpl exists.
    viewModel {
        SettingsVM(
            repo = get<JournalRepository>(),
            themePrefs = get(),
            privacyPrefs = get(),
            journalPrefs = get(),
            fontPrefs = get(),
            exportRepo = get(),
            restoreRepo = get(),
            markdownImportRepo = get(),
            appImportRepo = get(),
            // billingHandler = get(),
            backupCoordinator = get(),
            settingsRepo = get(),
            autoBackupPrefs = get(),
            autoBackupScheduler = get(),
            autoBackupManager = get(),
            context = get()
        )
    }
    // viewModel definitions: the screens take these through koinViewModel(), whose store clears
    // them when it is cleared, so a single would be left cancelled for the next activity.
    viewModel {
        JournalsVM(
            repo = get<JournalRepository>(),
            prefs = get()
        )
    }
    viewModel {
        TagsVM(
            repo = get<JournalRepository>(),
            prefs = get()
        )
    }
    viewModel {
        TimelineVM(
            repo = get<JournalRepository>(),
            prefs = get(),
            privacyPrefs = get(),
            application = get(),
            savedStateHandle = get()
        )
    }
    viewModel {
        BinVM(
            repository = get<JournalRepository>(),
            preferences = get(),
            syncPreferences = get()
        )
    }
    viewModel {
        VaultVM(
            journalRepository = get<JournalRepository>(),
            lockSessionVM = get(),
            prefs = get()
        )
    }
    viewModel {
        SyncVM(
            syncPrefs = get<SyncPreferences>(),
            privacyPrefs = get(),
            syncManager = get(),
            journalPrefs = get()
        )
    }
    viewModel {
        ReminderVM(
            journalPreferences = get<JournalPreferences>(),
            reminderScheduler = get()
        )
    }
}
