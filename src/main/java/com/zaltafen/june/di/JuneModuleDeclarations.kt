/*
 * Registers Koin singletons into a module, choosing the set by classId: 22 registers only the
 * location provider, and any other id registers the preferences DataStore, the preference stores
 * built on it, the journal database with its two DAOs, and the navigator. Each single block runs
 * once, on first lookup, and its instance is then cached. The blocks call get() for
 * DatastoreFactory, DatabaseFactory and whatever EmojiPreferencesImpl takes, so those must be
 * declared in some loaded module. Most of the preference stores share one DataStore instance
 * through the qualifier.
 */
package com.zaltafen.june.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.zaltafen.june.core.data.database.DatabaseFactory
import com.zaltafen.june.core.data.database.journal.JournalDao
import com.zaltafen.june.core.data.database.journal.JournalDatabase
import com.zaltafen.june.core.data.database.song.SongLibraryDao
import com.zaltafen.june.core.data.datastore.DatastoreFactory
import com.zaltafen.june.core.data.preferences.AutoBackupPreferencesImpl
import com.zaltafen.june.core.data.preferences.EmojiPreferencesImpl
import com.zaltafen.june.core.data.preferences.FontPreferencesImpl
import com.zaltafen.june.core.data.preferences.JournalPreferencesImpl
import com.zaltafen.june.core.data.preferences.SyncPreferencesImpl
import com.zaltafen.june.core.data.preferences.ThemePreferencesImpl
import com.zaltafen.june.core.data.preferences.PrivacyPreferencesImpl
import com.zaltafen.june.core.domain.preferences.AutoBackupPreferences
import com.zaltafen.june.core.domain.preferences.EmojiPreferences
import com.zaltafen.june.core.domain.preferences.FontPreferences
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.domain.preferences.SyncPreferences
import com.zaltafen.june.core.domain.preferences.ThemePreferences
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.JuneNavigator
import com.zaltafen.june.presentation.utils.FossLocationProvider
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier

/**
 * The declarations of the core module (classId 17) and the flavor module (22).
 */
class JuneModuleDeclarations(val classId: Int) : (Module) -> Unit {
    /**
     * Named qualifier that ties the DataStore definition to the stores that ask for it; an
     * unqualified get() for DataStore<Preferences> would not match a definition registered under
     * this name.
     */
    private val preferencesDataStore = StringQualifier("PreferencesDataStore")

    override fun invoke(module: Module) {
        // Any id other than 22, including 17, falls to the else branch, so an unexpected id
        // registers the full core set.
        when (classId) {
            22 -> {
                // The definition hands its Koin scope and its parameters to JuneModulesLambda1 and
                // casts the result to the declared type.
                module.single<FossLocationProvider> { JuneModulesLambda1(8)(this, it) as FossLocationProvider }
            }
            else -> {
                // The one Preferences DataStore, found only under its qualifier.
                module.single<DataStore<Preferences>>(preferencesDataStore) {
                    // Built once, on first lookup, so every store below that asks with the
                    // qualifier gets this same instance.
                    get<DatastoreFactory>().createPreferencesDataStore()
                }
                module.single<PrivacyPreferences> { PrivacyPreferencesImpl(get(preferencesDataStore)) }
                module.single<JournalPreferences> { JournalPreferencesImpl(get(preferencesDataStore)) }
                module.single<SyncPreferences> { JuneModulesLambda1(2)(this, it) as SyncPreferences }
                module.single<ThemePreferences> { ThemePreferencesImpl(get(preferencesDataStore)) }
                module.single<FontPreferences> { FontPreferencesImpl(get(preferencesDataStore)) }
                module.single<AutoBackupPreferences> { AutoBackupPreferencesImpl(get(preferencesDataStore)) }
                // Unlike its neighbours, this get() carries no qualifier, so its argument is
                // resolved by type alone.
                module.single<EmojiPreferences> { EmojiPreferencesImpl(get()) }
                // The database is created once; both DAOs below come from this same cached
                // instance.
                module.single<JournalDatabase> { get<DatabaseFactory>().create() }
                module.single<JournalDao> { get<JournalDatabase>().journalDao() }
                module.single<SongLibraryDao> { get<JournalDatabase>().songLibraryDao() }
                // Injecting AppNavigator gives the JuneNavigator instance.
                module.single<AppNavigator> { JuneModulesLambda1(13)(this, it) as AppNavigator }
            }
        }
    }
}
