package com.zaltafen.june.presentation.screens.settings.components.sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.presentation.components.JuneConnectedItem
import com.zaltafen.june.presentation.components.JuneConnectedList
import com.zaltafen.june.presentation.components.JuneFloatingAction
import androidx.compose.material3.Icon

/** The apps whose exports the importer reads (ImportSource), with their file kinds. */
val supportedImportApps = listOf(
    SupportedAppInfo(R.string.app_daily_you, ".json, .db, .zip"),
    SupportedAppInfo(R.string.app_diarium, ".diary, .diag"),
    SupportedAppInfo(R.string.app_day_one, ".zip"),
    SupportedAppInfo(R.string.app_storypad, ".sp"),
)

/**
 * The sheet that "Import other apps" shows first: the apps it can import from, and a button that
 * goes on to pick the export file ([onImport]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppImportSheet(onDismiss: () -> Unit, onImport: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = MaterialTheme.colorScheme.surfaceContainerLowest) {
        Column(
            Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 16.dp).padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(stringResource(R.string.app_import_title), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.SemiBold)
            Text(stringResource(R.string.app_import_desc), color = MaterialTheme.colorScheme.onSurfaceVariant)
            JuneConnectedList {
                supportedImportApps.forEachIndexed { index, app ->
                    JuneConnectedItem(
                        title = stringResource(app.nameRes),
                        subtitle = app.extensions,
                        containerColor = MaterialTheme.colorScheme.surfaceContainer,
                        contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
                        index = index,
                        count = supportedImportApps.size,
                    )
                }
            }
            JuneFloatingAction(
                onClick = {
                    onDismiss()
                    onImport()
                },
                label = stringResource(R.string.action_choose_file),
                modifier = Modifier.fillMaxWidth(),
                icon = { Icon(painterResource(R.drawable.upload_24px), null) },
            )
        }
    }
}
