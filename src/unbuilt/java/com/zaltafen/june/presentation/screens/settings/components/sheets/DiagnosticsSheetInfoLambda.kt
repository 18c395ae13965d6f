/*
 * Draws the app-details block of the diagnostics sheet and picks its output by the format field.
 * With format 0 it draws a JuneConnectedList. That list's content is a second
 * DiagnosticsSheetInfoLambda built from the same values but with format 1. The second instance
 * draws the rows: package name, version name, version code, signing key and a fixed version
 * string. Each row takes its container color from the current MaterialTheme's surfaceContainerLow.
 */
package com.zaltafen.june.presentation.screens.settings.components.sheets

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.room.Room
import com.zaltafen.june.R
import com.zaltafen.june.presentation.components.JuneConnectedListKt

class DiagnosticsSheetInfoLambda(
    val context: Context,
    val versionName: String,
    val versionCode: Long,
    val signingKey: String,
    val format: Int
) : Function3<Any, Composer, Int, Unit> {

    override fun invoke(
        scope: Any,
        composer: Composer,
        changed: Int
    ) {
        // Any format other than 0 selects the row branch, so 1, 2 or -1 all draw the rows.
        when (format) {
            // List item wrapping the connected list of app details
            0 -> {
                val gapComposer = composer as GapComposer
                // Same skip rule in both branches: changed 16 masks to 16 and allows a skip, while
                // 17 or 0 forces the body to run.
                if (gapComposer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The nested format-1 instance is remembered under a fixed key, so
                    // recomposition keeps one lambda object for the list content.
                    JuneConnectedListKt.JuneConnectedList_942rkJo(
                        null,
                        null,
                        0.0f,
                        Expect_jvmKt.rememberComposableLambda(
                            -1703360175,
                            DiagnosticsSheetInfoLambda(context, versionName, versionCode, signingKey, 1),
                            gapComposer
                        ),
                        gapComposer,
                        3072,
                        7
                    )
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
            // Rows of the connected list
            else -> {
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Title strings are looked up through the composer on each pass, while the
                    // package name comes straight from the context.
                    val pkgTitle = Room.stringResource(R.string.pkg_name, gapComposer)
                    val packageName = context.packageName
                    // The theme local is consumed again for each row, so every row reads the
                    // current surfaceContainerLow.
                    val local = MaterialThemeKt._localMaterialTheme
                    JuneConnectedListKt.JuneConnectedItem_o1bwHno(
                        pkgTitle, null, packageName, null, null, false, null,
                        (gapComposer.consume(local) as MaterialTheme.Values).colorScheme.surfaceContainerLow, null,
                        null, null, null, 0.0f, 0.0f, null, gapComposer, 0, 0, 65402
                    )
                    val versionNameTitle = Room.stringResource(R.string.version_name, gapComposer)
                    val surfaceContainerLow = (gapComposer.consume(local) as MaterialTheme.Values).colorScheme.surfaceContainerLow
                    JuneConnectedListKt.JuneConnectedItem_o1bwHno(
                        versionNameTitle, null, versionName, null, null, false, null,
                        surfaceContainerLow, null, null, null, null, 0.0f, 0.0f, null, gapComposer, 384, 0, 65402
                    )
                    // The Long version code is shown as its decimal text, e.g. 42 becomes "42".
                    JuneConnectedListKt.JuneConnectedItem_o1bwHno(
                        Room.stringResource(R.string.version_code, gapComposer), null, versionCode.toString(), null,
                        null, false, null,
                        (gapComposer.consume(local) as MaterialTheme.Values).colorScheme.surfaceContainerLow, null,
                        null, null, null, 0.0f, 0.0f, null, gapComposer, 0, 0, 65402
                    )
                    val signingKeyTitle = Room.stringResource(R.string.signing_key_sha256, gapComposer)
                    val surfaceContainerLow1 = (gapComposer.consume(local) as MaterialTheme.Values).colorScheme.surfaceContainerLow
                    JuneConnectedListKt.JuneConnectedItem_o1bwHno(
                        signingKeyTitle, null, signingKey, null, null, false, null,
                        surfaceContainerLow1, null, null, null, null, 0.0f, 0.0f, null, gapComposer, 384, 0, 65402
                    )
                    // The value of this last row is a literal string and is not read from the
                    // context or the constructor.
                    JuneConnectedListKt.JuneConnectedItem_o1bwHno(
                        Room.stringResource(R.string.hyphen_version, gapComposer), null, "0.7.1-alpha02", null, null,
                        false, null,
                        (gapComposer.consume(local) as MaterialTheme.Values).colorScheme.surfaceContainerLow, null,
                        null, null, null, 0.0f, 0.0f, null, gapComposer, 384, 0, 65402
                    )
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
        }
    }
}
