/*
 * Renders one of several small pieces of composable UI when called as a two-argument function,
 * chosen by the integer classId and varied by the boolean flag. invoke takes a Composer and the
 * changed-bits Int. It wraps Content in a composable lambda and runs that lambda directly with the
 * given composer, so the object can serve wherever a (Composer, Int) content function is expected.
 * Content branches once on classId. In most branches flag picks between two drawables,
 * descriptions or tints; in a few it swaps an icon for a progress indicator or is passed straight
 * to another composable. Both properties are vals set at construction, so an instance always draws
 * the same branch.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.CircularWavyProgressIndicator
import androidx.compose.material3.ContainedLoadingIndicator
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.presentation.screens.settings.screens.PasswordSetupScreen
import com.zaltafen.june.presentation.screens.settings.screens.PatternSetupScreen
import com.zaltafen.june.presentation.screens.settings.screens.PinSetupScreen

/**
 * Shared composable content selected by [classId]; [flag] switches icons, texts and colors
 * of the selected content.
 */
class JuneMapKtExternalSyntheticLambda0(
    val flag: Boolean,
    val classId: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is discarded; only flag and classId are kept, passed to the primary
     * constructor with flag first.
     */
    constructor(ignoredIndex: Int, classId: Int, flag: Boolean) : this(flag, classId)

    /**
     * o must be a Composer and o1 an Int; any other argument types make the casts throw
     * ClassCastException before anything is drawn.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as Composer
        val changed = o1 as Int
        // Content reads this instance's classId and flag at the moment the lambda runs, not when
        // the lambda is created.
        val content: @Composable () -> Unit = { Content() }
        // A composable lambda is compiled into a (Composer, Int) function, so it can be run with the given composer.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
        // Function2 requires an Any? result, and composable content produces no value, so Unit is
        // returned.
        return Unit
    }

    @OptIn(ExperimentalMaterial3ExpressiveApi::class)
    @Composable
    private fun Content() {
        // Each classId from 0 to 22 has a branch, but 15 shares one with 16 and 17 shares one with
        // 22. Any other value, including negatives, falls to the else branch. For example, classId
        // 4 with flag true shows a wavy progress indicator, and with flag false it shows the
        // current-location icon.
        when (classId) {
            // flag is forwarded unchanged, and what it controls is decided inside
            // MapLibreInitializer.
            0 -> MapLibreInitializer(flag)
            // The content description is null, so the icon is treated as decorative by
            // accessibility services.
            1 -> Icon(
                painterResource(if (flag) R.drawable.check_24px else R.drawable.close_24px),
                null,
                Modifier.size(16.dp)
            )
            2 -> Icon(
                painterResource(if (flag) R.drawable.fullscreen_exit_24px else R.drawable.fullscreen_24px),
                stringResource(if (flag) R.string.collapse_map else R.string.expand_map),
                Modifier.size(24.dp)
            )
            3 -> Icon(
                painterResource(if (flag) R.drawable.light_mode_24px else R.drawable.dark_mode_24px),
                stringResource(R.string.toggle_dark_mode),
                Modifier.size(20.dp)
            )
            4 -> if (flag) {
                CircularWavyProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = MaterialTheme.colorScheme.onPrimaryContainer
                )
            } else {
                Icon(
                    painterResource(R.drawable.my_location_24px_fill),
                    stringResource(R.string.current_location),
                    Modifier.size(24.dp)
                )
            }
            5 -> Icon(
                painterResource(if (flag) R.drawable.restore_from_trash_24px else R.drawable.delete_24px),
                stringResource(if (flag) R.string.action_restore else R.string.action_delete),
                Modifier.size(24.dp)
            )
            // Branch 13 uses the same pause and play drawables, but this branch sets no size and
            // tints the icon white.
            6 -> Icon(
                painterResource(if (flag) R.drawable.pause_24px else R.drawable.play_arrow_24px),
                if (flag) "Pause" else "Play",
                tint = Color.White
            )
            // Here flag changes both drawable and tint: true gives the compress icon in
            // onSurfaceVariant, false the check-circle icon in primary.
            7 -> {
                val painter = painterResource(if (flag) R.drawable.compress_24px else R.drawable.check_circle_24px)
                val tint = if (flag) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.primary
                Icon(painter, null, Modifier.size(24.dp), tint)
            }
            // Only the drawable depends on flag; the tint is the same in both states.
            8 -> {
                val painter = painterResource(if (flag) R.drawable.cloud_done_24px else R.drawable.cloud_off_24px)
                val tint = MaterialTheme.colorScheme.onSurfaceVariant
                Icon(painter, null, Modifier.size(24.dp), tint)
            }
            9 -> Icon(
                painterResource(if (flag) R.drawable.add_circle_24px_fill else R.drawable.add_circle_24px),
                stringResource(R.string.add_attachment)
            )
            // fillMaxSize makes the box take all the space its parent allows, and whichever
            // content flag selects is centered in it.
            10 -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                if (flag) {
                    ContainedLoadingIndicator(
                        modifier = Modifier.size(64.dp),
                        indicatorColor = MaterialTheme.colorScheme.primary
                    )
                } else {
                    // The placeholder icon and text both use onSurfaceVariant at half alpha, so
                    // they appear in one matching faded color.
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(
                            painterResource(R.drawable.music_note_2_24px),
                            null,
                            Modifier.size(48.dp),
                            MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
                        )
                        Spacer(Modifier.height(8.dp))
                        Text(
                            "No song attached",
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
            // The box centers a 13 dp icon. flag picks the drawable, the description and the tint:
            // onSecondaryContainer when true, onTertiaryContainer when false.
            11 -> Box(contentAlignment = Alignment.Center) {
                val painter = painterResource(if (flag) R.drawable.folder_open_24px else R.drawable.link_24px)
                val description = if (flag) "Local file" else "Link"
                val tint = if (flag) {
                    MaterialTheme.colorScheme.onSecondaryContainer
                } else {
                    MaterialTheme.colorScheme.onTertiaryContainer
                }
                Icon(painter, description, Modifier.size(13.dp), tint)
            }
            12 -> {
                val painter = painterResource(R.drawable.content_paste_go_24px)
                // The drawable never changes here; flag only picks between full onSurfaceVariant
                // and the same color at 0.38 alpha.
                val tint = if (flag) {
                    MaterialTheme.colorScheme.onSurfaceVariant
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.38f)
                }
                Icon(painter, "Paste", tint = tint)
            }
            13 -> Icon(
                painterResource(if (flag) R.drawable.pause_24px else R.drawable.play_arrow_24px),
                if (flag) "Pause" else "Play",
                Modifier.size(24.dp)
            )
            // While flag is true, a 16 dp spinner with a 2 dp stroke replaces the 18 dp
            // add-to-library icon.
            14 -> if (flag) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = MaterialTheme.colorScheme.primary,
                    strokeWidth = 2.dp
                )
            } else {
                Icon(
                    painterResource(R.drawable.music_note_add_24px),
                    "Add to Library",
                    Modifier.size(18.dp)
                )
            }
            // Both classIds draw identically for the same flag: the warning icon in the error
            // color when true, and faded onSurfaceVariant when false.
            15, 16 -> {
                val painter = painterResource(R.drawable.warning_24px)
                val tint = if (flag) {
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.38f)
                }
                Icon(painter, null, Modifier.size(20.dp), tint)
            }
            // Both classIds draw a 12 dp lock icon: closed and tinted onPrimary when flag is true,
            // open and tinted onSurfaceVariant when false.
            17, 22 -> {
                val painter = painterResource(if (flag) R.drawable.lock_24px else R.drawable.lock_open_right_24px)
                val tint = if (flag) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant
                Icon(painter, null, Modifier.size(12.dp), tint)
            }
            18 -> Icon(
                painterResource(if (flag) R.drawable.visibility_off_24px else R.drawable.visibility_24px),
                null,
                Modifier.size(20.dp),
                MaterialTheme.colorScheme.onSurfaceVariant
            )
            // Each of the three setup screens receives flag as its only argument, and its meaning
            // is defined by that screen.
            19 -> PasswordSetupScreen(flag)
            20 -> PatternSetupScreen(flag)
            21 -> PinSetupScreen(flag)
            else -> {
                // This branch is reached for any classId not matched above; flag only sets the
                // secondary tint to full or half alpha.
                val painter = painterResource(R.drawable.colors_24px)
                val tint = if (flag) {
                    MaterialTheme.colorScheme.secondary
                } else {
                    MaterialTheme.colorScheme.secondary.copy(alpha = 0.5f)
                }
                Icon(painter, null, tint = tint)
            }
        }
    }
}
