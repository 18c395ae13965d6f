/*
 * Draws one small piece of settings UI, chosen by the integer classId fixed at construction, into
 * the composition of whoever invokes it. Each call to invoke matches classId to a branch and
 * builds a composable lambda for it. The lambda goes to render, which runs it with the composer
 * and change flags that invoke received. Because the branches read string and drawable resources
 * and the theme, the object must be invoked from inside an active composition. Branches share no
 * state, and any classId outside 0 to 28 draws the general label.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularWavyProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zaltafen.june.R
import com.zaltafen.june.presentation.screens.settings.components.getTile
import com.zaltafen.june.presentation.screens.settings.tiles.AlwaysOpenNewNoteTile
import com.zaltafen.june.presentation.screens.settings.tiles.CloudSyncTile
import com.zaltafen.june.presentation.screens.settings.tiles.EditorDirectionTile
import com.zaltafen.june.presentation.screens.settings.tiles.KeyboardAutocorrectTile
import com.zaltafen.june.presentation.screens.settings.tiles.KeyboardCapitalizationTile
import com.zaltafen.june.presentation.screens.settings.tiles.MarkdownEditorTile

/**
 * The opt-in is needed for CircularWavyProgressIndicator, which only branches 8, 10, 14, 16 and 18
 * use.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
class ConsoleLogsScreenLambda(val classId: Int) : Function2<Composer, Int, Unit> {

    // Composable lambdas compile to (Composer, Int) functions, so the content runs with the caller's composer
    private fun render(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        // The cast cannot be checked at compile time, hence the suppression; the changed bitmask
        // is passed through unmodified, so the content skips or recomposes according to the
        // caller's flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * classId is a val, so one instance always draws the same branch on every call; for example
     * ConsoleLogsScreenLambda(6) invoked with any composer always emits the 18dp copy icon.
     */
    override fun invoke(composer: Composer, changed: Int): Unit {
        when (classId) {
            // The text is read from resources on every composition, so it follows the current
            // locale and configuration.
            0 -> render(composer, changed) {
                var text: String = stringResource(R.string.console_logs)
                Text(text)
            }
            // Unlike most icons here, this one gets a content description, so accessibility
            // services announce it as the developer options entry.
            1 -> render(composer, changed) {
                Icon(
                    painter = painterResource(
                        R.drawable.code_24px
                    ),
                    contentDescription = stringResource(R.string.developer_options)
                )
            }
            2 -> render(composer, changed) {
                // getTile returns a nullable holder and the content is nullable too; if the
                // "DEVELOPER" key yields nothing, the branch draws nothing instead of throwing.
                val developerTile = getTile("DEVELOPER")?.content
                developerTile?.invoke()
            }
            3 -> render(composer, changed) {
                // The three lookups are independent, so a missing key only drops that one tile;
                // the rest still appear in the order map, font, libraries.
                val mapCredits = getTile("MAP_CREDITS")?.content
                mapCredits?.invoke()
                val fontCredits = getTile("FONT_CREDITS")?.content
                fontCredits?.invoke()
                val aboutLibraries = getTile("ABOUT_LIBRARIES")?.content
                aboutLibraries?.invoke()
            }
            4 -> render(composer, changed) {
                Text(stringResource(R.string.appearance))
            }
            5 -> render(composer, changed) {
                var text: String = stringResource(R.string.action_copy)
                Text(text)
            }
            // The description is null, so screen readers skip this icon; the label in branch 5 has
            // to carry the meaning.
            6 -> render(composer, changed) {
                Icon(
                    painter = painterResource(
                        R.drawable.content_copy_24px
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
            }
            7 -> render(composer, changed) {
                Text( stringResource(R.string.data_and_sync) )
            }
            8 -> render(composer, changed) {
                // Branches 8, 10, 14, 16 and 18 draw identical 20dp spinners, so a change to their
                // size has to be repeated in each.
                CircularWavyProgressIndicator(
                    modifier = Modifier.size(20.dp)
                )
            }
            9 -> render(composer, changed) {
                // Branches 9, 11, 12, 13, 15, 17 and 20 share this pattern; the padding adds 12dp
                // to the icon's width and 8dp to its height, and the secondary tint sets them
                // apart from primary-tinted content.
                Icon(
                    painter = painterResource(
                        R.drawable.download_24px
                    ),
                    contentDescription = null,
                    modifier = Modifier.padding(
                        horizontal = 6.dp,
                        vertical = 4.dp
                    ),
                    tint = MaterialTheme.colorScheme.secondary
                )
            }
            10 -> render(composer, changed) {
                CircularWavyProgressIndicator(
                    modifier = Modifier.size(20.dp)
                )
            }
            11 -> render(composer, changed) {
                Icon(
                    painter = painterResource(
                        R.drawable.rule_settings
                    ),
                    contentDescription = null,
                    modifier = Modifier.padding(
                        horizontal = 6.dp,
                        vertical = 4.dp
                    ),
                    tint = MaterialTheme.colorScheme.secondary
                )
            }
            12 -> render(composer, changed) {
                Icon(
                    painter = painterResource(
                        R.drawable.settings_backup_restore
                    ),
                    contentDescription = null,
                    modifier = Modifier.padding(
                        horizontal = 6.dp,
                        vertical = 4.dp
                    ),
                    tint = MaterialTheme.colorScheme.secondary
                )
            }
            13 -> render(composer, changed) {
                Icon(
                    painter = painterResource(
                        R.drawable.file_save_24px
                    ),
                    contentDescription = null,
                    modifier = Modifier.padding(
                        horizontal = 6.dp,
                        vertical = 4.dp
                    ),
                    tint = MaterialTheme.colorScheme.secondary
                )
            }
            14 -> render(composer, changed) {
                CircularWavyProgressIndicator(
                    modifier = Modifier.size(20.dp)
                )
            }
            15 -> render(composer, changed) {
                Icon(
                    painter = painterResource(
                        R.drawable.folder_open_24px
                    ),
                    contentDescription = null,
                    modifier = Modifier.padding(
                        horizontal = 6.dp,
                        vertical = 4.dp
                    ),
                    tint = MaterialTheme.colorScheme.secondary
                )
            }
            16 -> render(composer, changed) {
                CircularWavyProgressIndicator(
                    modifier = Modifier.size(20.dp)
                )
            }
            17 -> render(composer, changed) {
                Icon(
                    painter = painterResource(
                        R.drawable.book_5_24px
                    ),
                    contentDescription = null,
                    modifier = Modifier.padding(
                        horizontal = 6.dp,
                        vertical = 4.dp
                    ),
                    tint = MaterialTheme.colorScheme.secondary
                )
            }
            18 -> render(composer, changed) {
                CircularWavyProgressIndicator(
                    modifier = Modifier.size(20.dp)
                )
            }
            19 -> render(composer, changed) {
                // The tile takes no arguments here, so whatever it shows depends only on what it
                // reads by itself.
                CloudSyncTile()
            }
            20 -> render(composer, changed) {
                Icon(
                    painter = painterResource(
                        R.drawable.upload_24px
                    ),
                    contentDescription = null,
                    modifier = Modifier.padding(
                        horizontal = 6.dp,
                        vertical = 4.dp
                    ),
                    tint = MaterialTheme.colorScheme.secondary
                )
            }
            21 -> render(composer, changed) {
                Text(
                    stringResource(R.string.developer_options)
                )
            }
            22 -> render(composer, changed) {
                // This is the same drawable as branch 1, but fixed at 16dp and with no
                // description, so it acts only as decoration.
                Icon(
                    painter = painterResource(
                        R.drawable.code_24px
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
            23 -> render(composer, changed) {
                // The row fills the width, insets its content by 16dp on every side and centers it
                // both ways; the label and the 18dp icon both use the primary color and sit 8dp
                // apart.
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    var text: String = stringResource(R.string.console_logs)
                    Text(
                        text = text,
                        style = MaterialTheme.typography.titleSmall,
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(
                        modifier = Modifier.width(8.dp)
                    )
                    Icon(
                        painter = painterResource(
                            R.drawable.open_in_new_24px
                        ),
                        tint = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.size(18.dp),
                        contentDescription = null
                    )
                }
            }
            24 -> render(composer, changed) {
                // Scaling the alpha to 0.6 dims the lock below normal on-surface-variant content,
                // and the null description leaves it out of accessibility output.
                Icon(
                    painter = painterResource(
                        R.drawable.lock_24px
                    ),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
                )
            }
            25 -> render(composer, changed) {
                // This label is a literal instead of a string resource, so it reads the same in
                // every locale.
                Text(
                    "Editor"
                )
            }
            26 -> render(composer, changed) {
                // Neither here nor in the next two branches is there a container, so the tiles are
                // emitted straight into the caller's layout, which decides how they stack.
                MarkdownEditorTile()
                EditorDirectionTile()
            }
            27 -> render(composer, changed) {
                KeyboardCapitalizationTile()
                KeyboardAutocorrectTile()
            }
            28 -> render(composer, changed) {
                // This is the only tile-based branch that emits a single tile.
                AlwaysOpenNewNoteTile()
            }
            else -> render(composer, changed) {
                // Any other classId, including negative ones, ends up here, so an unexpected id
                // still draws a visible label instead of failing.
                Text(
                    stringResource(R.string.general)
                )
            }
        }
    }
}
