/*
 * Builds the About settings screen and the diagnostics it offers. AboutSettingsScreen keeps the
 * update check's results in remembered states, hands those state holders to CheckForUpdatesLambda,
 * and feeds them into an up-to-date dialog and the shared UpdateBottomSheet. Only the
 * update-available and error parts of that sheet are ever switched on here. diagnosticsOf reads
 * package, signing and device facts into a Diagnostics value once per context. DiagnosticsSheet
 * lists that value and copies it to the clipboard as Diagnostics.text.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.presentation.components.CheckForUpdatesLambda
import com.zaltafen.june.presentation.components.JuneBackButton
import com.zaltafen.june.presentation.components.JuneConnectedItem
import com.zaltafen.june.presentation.components.JuneConnectedList
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.screens.settings.components.sheets.AboutLibrariesSheetLambda
import com.zaltafen.june.presentation.screens.settings.components.sheets.UpdateBottomSheet
import com.zaltafen.june.presentation.screens.settings.components.sheets.UpdateSheetState
import com.zaltafen.june.presentation.screens.settings.tiles.SettingRow
import com.zaltafen.june.presentation.utils.FossUpdateChecker
import java.security.MessageDigest
import org.koin.compose.koinInject

/**
 * Route.AboutSettings: the version, the update check (FossUpdateChecker: update available with its
 * changelog and page, or the error, in the update sheet; up to date), the diagnostics sheet and the developer options.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutSettingsScreen() {
    val navigator: AppNavigator = koinInject()
    val context = LocalContext.current
    // Computed once per context, so package info and the certificate hash are not re-read on
    // recomposition.
    val diagnostics = remember(context) { diagnosticsOf(context) }
    var showDiagnostics by remember { mutableStateOf(false) }
    val updateChecker: FossUpdateChecker = koinInject()
    // The state holders are kept, not just their values, because CheckForUpdatesLambda takes them.
    // The by-delegates beside each holder read and write the same state.
    val isCheckingState = remember { mutableStateOf(false) }
    var isChecking by isCheckingState
    // (tag, changelog, page address) of a newer release.
    val latestReleaseState = remember { mutableStateOf<Triple<String, String, String>?>(null) }
    var latestRelease by latestReleaseState
    val showUpToDateState = remember { mutableStateOf(false) }
    var showUpToDate by showUpToDateState
    val updateErrorState = remember { mutableStateOf<String?>(null) }
    var updateError by updateErrorState
    val showUpdateError = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.about)) },
                navigationIcon = { JuneBackButton(onClick = { navigator.navigateBack() }) },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
            // Shows the version name from package info, or Unknown when that name is null.
            SettingRow(stringResource(R.string.version_name), diagnostics.versionName)
            // The row is disabled while isChecking is true, so no second check can start from it,
            // and its subtitle shows that a check is in progress.
            SettingRow(
                stringResource(R.string.check_for_updates_desc),
                subtitle = if (isChecking) stringResource(R.string.checking_for_updates) else null,
                enabled = !isChecking,
                onClick = CheckForUpdatesLambda(focusManager, keyboardController, updateChecker, context, isCheckingState,
                    latestReleaseState, showUpToDateState, updateErrorState, showUpdateError),
            )
            SettingRow(stringResource(R.string.diagnostics), onClick = { showDiagnostics = true })
            SettingRow(stringResource(R.string.developer_options), onClick = { navigator.navigateTo(Route.DeveloperSettings) })
        }
    }
    // Shown while showUpToDate is true; the close button and any outside tap both clear it.
    if (showUpToDate) {
        AlertDialog(
            onDismissRequest = { showUpToDate = false },
            title = { Text(stringResource(R.string.up_to_date)) },
            text = { Text(diagnostics.versionName) },
            confirmButton = { TextButton(onClick = { showUpToDate = false }) { Text(stringResource(R.string.action_close)) } },
        )
    }
    // A newer release or the error shows in the update sheet that Settings uses.
    UpdateBottomSheet(
        state = UpdateSheetState(false, latestRelease, false, updateError, false),
        onDismissNoInternet = {},
        onDismissUpdate = { latestRelease = null },
        onDismissDownloading = {},
        onDismissError = { updateError = null },
        onDismissSuccess = {},
        navigator = navigator,
    )
    // The diagnostics sheet has no title; DiagnosticsSheet supplies all of its content.
    if (showDiagnostics) {
        ModalBottomSheet(onDismissRequest = { showDiagnostics = false }) {
            DiagnosticsSheet(diagnostics)
        }
    }
}

/** What the diagnostics sheet shows; [text] is the copied form. */
class Diagnostics(
    val packageName: String,
    val versionName: String,
    val versionCode: Long,
    val signingKey: String,
    val hyphenVersion: String,
    val device: String,
    val androidOs: String,
    val abis: String,
) {
    /**
     * Recomputed on every read, one labelled line per field, with the version code in brackets
     * after the name. For example, name 2.1 and code 21 give the line "Version: 2.1 (21)".
     */
    val text: String
        get() = "Package: $packageName\nVersion: $versionName ($versionCode)\nSigning key SHA-256: $signingKey\n" +
            "Hyphen: $hyphenVersion\nDevice: $device\nAndroid: $androidOs\nABIs: $abis"
}

/**
 * Silences warnings for GET_SIGNATURES, signatures and versionCode, which are used only on
 * releases below API 28.
 */
@Suppress("DEPRECATION")
fun diagnosticsOf(context: Context): Diagnostics {
    val pm = context.packageManager
    // From API 28 the signing-certificates flag is requested, because signingInfo is only filled
    // in when that flag is passed; older releases use the signatures flag.
    val info = pm.getPackageInfo(context.packageName, if (Build.VERSION.SDK_INT >= 28) PackageManager.GET_SIGNING_CERTIFICATES else PackageManager.GET_SIGNATURES)
    // signingInfo may be null, so either branch can yield null and the key then reads Unknown.
    // Each digest byte becomes two upper-case hex digits: bytes 0x0A and 0xFF give 0A:FF. A
    // 32-byte SHA-256 digest therefore becomes 95 characters.
    val signatures = if (Build.VERSION.SDK_INT >= 28) info.signingInfo?.apkContentsSigners else info.signatures
    // Colon-separated upper-case hex of the first signer's certificate, as keytool prints it.
    val signingKey = signatures?.firstOrNull()?.let { sig ->
        MessageDigest.getInstance("SHA-256").digest(sig.toByteArray()).joinToString(":") { "%02X".format(it) }
    } ?: "Unknown"
    // The version code comes from longVersionCode on API 28 and up; older releases widen the int
    // code. The ABIs are joined with comma and space, in the order the platform lists them.
    return Diagnostics(
        packageName = context.packageName,
        versionName = info.versionName ?: "Unknown",
        versionCode = if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong(),
        signingKey = signingKey,
        hyphenVersion = "0.7.1-alpha02",
        device = "${Build.MANUFACTURER} ${Build.MODEL}",
        androidOs = "${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})",
        abis = Build.SUPPORTED_ABIS.joinToString(", "),
    )
}

/** The diagnostics rows and a copy button that puts them all on the clipboard. */
@Composable
fun DiagnosticsSheet(diagnostics: Diagnostics) {
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp).verticalScroll(rememberScrollState())) {
        JuneConnectedList {
            JuneConnectedItem(stringResource(R.string.pkg_name), subtitle = diagnostics.packageName)
            JuneConnectedItem(stringResource(R.string.version_name), subtitle = diagnostics.versionName)
            JuneConnectedItem(stringResource(R.string.version_code), subtitle = diagnostics.versionCode.toString())
            JuneConnectedItem(stringResource(R.string.signing_key_sha256), subtitle = diagnostics.signingKey)
            JuneConnectedItem(stringResource(R.string.hyphen_version), subtitle = diagnostics.hyphenVersion)
            // The device, Android release and ABI strings are passed to AboutLibrariesSheetLambda,
            // and its result is invoked as ColumnScope content inside this list.
            @Suppress("UNCHECKED_CAST")
            (AboutLibrariesSheetLambda(1, diagnostics.device, diagnostics.androidOs, diagnostics.abis) as @Composable ColumnScope.() -> Unit)()
        }
        // Copies Diagnostics.text, so the clipboard holds the same fields as the rows, then
        // confirms with a short toast showing the copy label.
        Button(
            onClick = {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("June diagnostics", diagnostics.text))
                Toast.makeText(context, R.string.action_copy, Toast.LENGTH_SHORT).show()
            },
            modifier = Modifier.padding(vertical = 16.dp),
        ) {
            // The icon has no content description because the Text beside it names the action.
            Icon(painterResource(R.drawable.content_copy_24px), null, Modifier.padding(end = 8.dp))
            Text(stringResource(R.string.action_copy))
        }
    }
}
