/*
 * Provides four settings sheets built on one private wrapper: the licence text, the font credits,
 * the map credits and the permission explanations, each list taken from the file's constant lists.
 * Each public sheet passes its modifier and visibility callback straight to CreditsSheet.
 * CreditsSheet supplies the modal sheet, margins, scrolling and title, then fills the column with
 * the caller's content. A tap on a credit row opens that entry's address through the platform URI
 * handler; permission rows have no tap action. Every row is given its index and the list's size
 * along with its text.
 */
package com.zaltafen.june.presentation.screens.settings.components.sheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.enums.Fonts
import com.zaltafen.june.presentation.components.JuneConnectedItem
import com.zaltafen.june.presentation.components.JuneConnectedList

/** The fonts the app ships, with their designers; all are under the SIL Open Font License 1.1. */
private val fontCredits = listOf(
    FontCreditItem(Fonts.GOOGLE_SANS_FLEX, "Google", "https://fonts.google.com/specimen/Google+Sans+Flex"),
    FontCreditItem(Fonts.ROBOTO_FLEX, "Font Bureau", "https://fonts.google.com/specimen/Roboto+Flex"),
    FontCreditItem(Fonts.RECURSIVE, "Arrow Type", "https://fonts.google.com/specimen/Recursive"),
    FontCreditItem(Fonts.SHANTELL_SANS, "Shantell Martin, Arrow Type", "https://fonts.google.com/specimen/Shantell+Sans"),
)

/** The map data and style providers the map settings offer. */
private val mapCredits = listOf(
    AttributionItem("OpenStreetMap", "https://www.openstreetmap.org/copyright", "© OpenStreetMap contributors"),
    AttributionItem("OpenFreeMap", "https://openfreemap.org", "Map tiles"),
    AttributionItem("CARTO", "https://carto.com/attributions", "Basemaps"),
    AttributionItem("MapTiler", "https://www.maptiler.com/copyright", "Map styles and tiles"),
    AttributionItem("Stadia Maps", "https://stadiamaps.com/attribution", "Map styles and tiles"),
)

/** What each permission of the manifest is used for. */
private val permissionInfo = listOf(
    PermissionInfoItem(R.string.permission_internet, R.string.permission_internet_desc, R.drawable.cloud_24px),
    PermissionInfoItem(R.string.permission_location, R.string.permission_location_desc, R.drawable.location_on_24px),
    PermissionInfoItem(R.string.permission_microphone, R.string.permission_microphone_desc, R.drawable.mic_24px),
    PermissionInfoItem(R.string.permission_notifications, R.string.permission_notifications_desc, R.drawable.notifications_24px),
    PermissionInfoItem(R.string.permission_alarms, R.string.permission_alarms_desc, R.drawable.schedule_24px),
    PermissionInfoItem(R.string.permission_biometric, R.string.permission_biometric_desc, R.drawable.fingerprint_24px),
)

/** A bottom sheet with a title; dismissing it reports false through [onVisibilityChange]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CreditsSheet(
    title: String,
    modifier: Modifier,
    onVisibilityChange: (Boolean) -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Any dismissal, whether a swipe down or a tap outside, reports false. The sheet never reports
    // true itself, so showing it again is up to the caller.
    ModalBottomSheet(onDismissRequest = { onVisibilityChange(false) }, modifier = modifier) {
        // The padding sits outside verticalScroll, so the margins stay fixed while long content
        // such as the licence text scrolls inside them.
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 24.dp).verticalScroll(rememberScrollState())) {
            Text(title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(bottom = 16.dp))
            // content runs inside the Column, so its ColumnScope receiver lets callers use
            // column-only modifiers.
            content()
        }
    }
}

/**
 * Shows the licence description string as one body-text block under the licence title.
 */
@Composable
fun LicenseBottomSheet(modifier: Modifier = Modifier, onVisibilityChange: (Boolean) -> Unit) {
    CreditsSheet(stringResource(R.string.license), modifier, onVisibilityChange) {
        Text(stringResource(R.string.gpl_license_desc), style = MaterialTheme.typography.bodyLarge)
    }
}

/**
 * Lists the shipped fonts; tapping a row opens that font's specimen page through the URI handler.
 */
@Composable
fun FontCreditsBottomSheet(modifier: Modifier = Modifier, onVisibilityChange: (Boolean) -> Unit) {
    // CompositionLocals can only be read during composition, so the handler is captured here for
    // the click lambdas to use.
    val uriHandler = LocalUriHandler.current
    CreditsSheet(stringResource(R.string.font_credits), modifier, onVisibilityChange) {
        JuneConnectedList {
            // The list is a plain loop, not a lazy list: its four fixed entries all compose at
            // once inside the scrolling column.
            fontCredits.forEachIndexed { index, item ->
                JuneConnectedItem(
                    title = item.font.fullName,
                    subtitle = "${item.designer} · SIL Open Font License 1.1",
                    onClick = { uriHandler.openUri(item.url) },
                    index = index,
                    count = fontCredits.size,
                )
            }
        }
    }
}

/**
 * Follows the same pattern as the font credits, with each provider's credit line as the subtitle.
 */
@Composable
fun MapCreditsBottomSheet(modifier: Modifier = Modifier, onVisibilityChange: (Boolean) -> Unit) {
    val uriHandler = LocalUriHandler.current
    CreditsSheet(stringResource(R.string.map_credits), modifier, onVisibilityChange) {
        JuneConnectedList {
            mapCredits.forEachIndexed { index, item ->
                JuneConnectedItem(
                    title = item.name,
                    subtitle = item.credit,
                    onClick = { uriHandler.openUri(item.url) },
                    index = index,
                    count = mapCredits.size,
                )
            }
        }
    }
}

/**
 * Explains what each permission is for. The rows only inform, so none of them is given an onClick.
 */
@Composable
fun PermissionsInfoBottomSheet(modifier: Modifier = Modifier, onVisibilityChange: (Boolean) -> Unit) {
    CreditsSheet(stringResource(R.string.permissions_info_title), modifier, onVisibilityChange) {
        JuneConnectedList {
            // stringResource may be called inside this loop because the forEachIndexed body runs
            // within the composable content lambda.
            permissionInfo.forEachIndexed { index, item ->
                JuneConnectedItem(
                    title = stringResource(item.titleRes),
                    subtitle = stringResource(item.descRes),
                    leadingContent = { Icon(painterResource(item.iconRes), null, tint = MaterialTheme.colorScheme.primary) },
                    index = index,
                    count = permissionInfo.size,
                )
            }
        }
    }
}
