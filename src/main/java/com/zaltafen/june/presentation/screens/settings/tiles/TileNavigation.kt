/*
 * Maps an integer kind to a single navigation action on an AppNavigator, performed each time the
 * object is invoked as a no-argument function.
 */
package com.zaltafen.june.presentation.screens.settings.tiles

import com.zaltafen.june.core.domain.model.enums.FontType
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route

/**
 * Implementing () -> Unit lets an instance serve directly as a click callback.
 */
class TileNavigation(
    private val navigator: AppNavigator,
    private val kind: Int,     // selects the destination navigated to when invoked
) : () -> Unit {
    /**
     * Any kind not listed, including negatives and values above 12, falls through to the vault
     * lock settings route.
     */
    override fun invoke(): Unit = when (kind) {
        0 -> navigator.navigateTo(Route.Fonts(FontType.APP))
        1 -> navigator.navigateBack()
        2 -> navigator.navigateTo(Route.AppLockSettings)
        // Kinds 3 through 9 all open the same sync and backup settings route.
        3 -> navigator.navigateTo(Route.SyncBackupSettings)
        4 -> navigator.navigateTo(Route.SyncBackupSettings)
        5 -> navigator.navigateTo(Route.SyncBackupSettings)
        6 -> navigator.navigateTo(Route.SyncBackupSettings)
        7 -> navigator.navigateTo(Route.SyncBackupSettings)
        8 -> navigator.navigateTo(Route.SyncBackupSettings)
        9 -> navigator.navigateTo(Route.SyncBackupSettings)
        10 -> navigator.navigateTo(Route.SyncSettings)
        11 -> navigator.navigateTo(Route.MapSettings)
        12 -> navigator.navigateTo(Route.ReminderSettings)
        else -> navigator.navigateTo(Route.VaultLockSettings)
    }
}
