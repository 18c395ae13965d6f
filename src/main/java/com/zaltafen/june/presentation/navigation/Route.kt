/*
 * Declares every navigation destination of the app as a closed set of serializable keys. Each key
 * is either a data object, for a screen without arguments, or a data class that carries the values
 * its screen needs. Because Route is sealed and marked Serializable, kotlinx.serialization can
 * encode any key together with its serial name and decode it back into the same subtype. Keys with
 * equal values compare equal as data classes or objects.
 */
package com.zaltafen.june.presentation.navigation

import androidx.navigation3.runtime.NavKey
import com.zaltafen.june.core.domain.model.enums.FontType
import com.zaltafen.june.core.domain.model.enums.LockType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed, every subtype is known at compile time, so the generated polymorphic serializer
 * covers all of them and tags each encoded key with its serial name.
 */
@Serializable
sealed interface Route : NavKey {
    @Serializable data object Home : Route

    /**
     * All three fields default to null, so Editor() with no arguments is a valid key.
     */
    @Serializable
    data class Editor(
        val journalId: String? = null,
        val dateTime: Long? = null,
        val tags: List<String>? = null,
    ) : Route

    @Serializable data object GeneralSettings : Route

    @Serializable data object EditorSettings : Route

    @Serializable data object AddSong : Route

    @Serializable data object AppearanceSettings : Route

    @Serializable data object AboutSettings : Route

    @Serializable data object DeveloperSettings : Route

    @Serializable data object ConsoleLogs : Route

    @Serializable data object Bin : Route

    @Serializable data object AppLockSettings : Route

    @Serializable
    data object SyncSettings : Route

    /**
     * This pinned name matches the default fully qualified name, so renaming or moving the class
     * leaves already encoded keys decodable; unpinned subtypes change their encoded name on any
     * rename.
     */
    @Serializable
    @SerialName("com.zaltafen.june.presentation.navigation.Route.ReminderSettings")
    data object ReminderSettings : Route

    @Serializable
    data object VaultSettings : Route

    @Serializable
    @SerialName("com.zaltafen.june.presentation.navigation.Route.JournalMedia")
    data class JournalMedia(val journalId: String) : Route

    @Serializable
    @SerialName("com.zaltafen.june.presentation.navigation.Route.RecordAudio")
    data class RecordAudio(val initialAudioId: String? = null) : Route

    @Serializable
    data object SyncBackupSettings : Route

    @Serializable
    @SerialName("com.zaltafen.june.presentation.navigation.Route.PrivacySecuritySettings")
    data object PrivacySecuritySettings : Route

    /**
     * forVault defaults to false; PasswordSetup and PatternSetup below follow the same default.
     */
    @Serializable
    @SerialName("com.zaltafen.june.presentation.navigation.Route.PinSetup")
    data class PinSetup(val forVault: Boolean = false) : Route

    @Serializable
    @SerialName("com.zaltafen.june.presentation.navigation.Route.JournalMediaDetail")
    data class JournalMediaDetail(
        val journalId: String,
        val initialIndex: Int,
        val dateTime: Long? = null,
    ) : Route

    @Serializable
    data object VaultLockSettings : Route

    /**
     * No range check ties initialIndex to the size of mediaPaths here.
     */
    @Serializable
    @SerialName("com.zaltafen.june.presentation.navigation.Route.MediaViewerRoute")
    data class MediaViewerRoute(val mediaPaths: List<String>, val initialIndex: Int, val dateTime: Long? = null) : Route

    @Serializable
    data object Settings : Route

    @Serializable
    @SerialName("com.zaltafen.june.presentation.navigation.Route.PasswordSetup")
    data class PasswordSetup(val forVault: Boolean = false) : Route

    @Serializable
    @SerialName("com.zaltafen.june.presentation.navigation.Route.PatternSetup")
    data class PatternSetup(val forVault: Boolean = false) : Route

    @Serializable
    @SerialName("com.zaltafen.june.presentation.navigation.Route.MapSettings")
    data object MapSettings : Route

    @Serializable
    data object Vault : Route

    /**
     * With no arguments, this key means PIN lock type and forVault false.
     */
    @Serializable
    @SerialName("com.zaltafen.june.presentation.navigation.Route.RecoverySetup")
    data class RecoverySetup(
        val lockType: LockType = LockType.PIN,
        val forVault: Boolean = false
    ) : Route

    /**
     * Serial name pinned to Route.Fonts; type says which font is chosen (only the app font).
     */
    @Serializable
    @SerialName("com.zaltafen.june.presentation.navigation.Route.Fonts")
    data class Fonts(val type: FontType) : Route
}
