package com.zaltafen.june.presentation.utils

import androidx.compose.ui.platform.UriHandler
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import kotlinx.serialization.json.Json

/**
 * Runs an announcement's action: a web address opens through [uriHandler]; an in-app route opens
 * the screen named by the target (a Route's name, such as "MapSettings"), and the target "plus"
 * shows the Plus sheet instead. A target that names no screen does nothing.
 */
fun AnnouncementAction.handleAnnouncementAction(
    navigator: AppNavigator,
    uriHandler: UriHandler,
    onShowPlusSheet: (String) -> Unit,
) {
    when (type) {
        AnnouncementActionType.WEB_URL -> uriHandler.openUri(target)
        AnnouncementActionType.IN_APP_ROUTE -> if (target == "plus") {
            onShowPlusSheet(target)
        } else {
            runCatching {
                Json.decodeFromString(Route.serializer(), """{"type":"com.zaltafen.june.presentation.navigation.Route.$target"}""")
            }.getOrNull()?.let { navigator.navigateTo(it) }
        }
    }
}
