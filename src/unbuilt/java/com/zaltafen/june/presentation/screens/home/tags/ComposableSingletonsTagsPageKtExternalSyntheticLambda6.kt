/*
 * Supplies one Function3 whose invoke picks, by an integer id fixed at construction, one of many
 * small composable bodies: placeholders, section headers, spacers, icons, title-and-body text
 * pairs and an about-screen column, plus one branch that turns a backup interval into a label
 * string. The caller passes the receiver, a Composer and an Int of change flags as the three
 * untyped arguments, and invoke hands them on to runComposable, which casts them and calls the
 * chosen body. The instance holds no state beyond classId, so every call with the same id lays out
 * the same content for the given receiver.
 */
package com.zaltafen.june.presentation.screens.home.tags

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonGroupMenuState
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.enums.AutoBackupInterval
import com.zaltafen.june.presentation.components.JunePlaceholderPage
import com.zaltafen.june.presentation.components.YearHeader
import com.zaltafen.june.presentation.screens.home.journals.SectionHeader
import com.zaltafen.june.presentation.screens.settings.components.SettingSection
import com.zaltafen.june.presentation.screens.settings.components.getTile
import com.zaltafen.june.presentation.screens.settings.components.sheets.FontCreditItem
import com.zaltafen.june.presentation.screens.settings.screens.aboutPrimarySectionContent
import com.zaltafen.june.presentation.screens.settings.screens.aboutSecondarySectionContent

/**
 * Opting in to the expressive Material 3 API is needed because branches 5, 7, 8, 10, 11 and 12
 * take a ButtonGroupMenuState receiver. The type parameters stay Any? so one class can serve
 * receivers of LazyItemScope, RowScope, ColumnScope, String, ButtonGroupMenuState and
 * AutoBackupInterval; classId decides which of these the first argument must be.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
class ComposableSingletonsTagsPageKtExternalSyntheticLambda6(
    val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds an instance fixed to branch 25, the license line.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(item: FontCreditItem) : this(25)

    /**
     * Returns what the selected body returns: a String for branch 15 and Unit for every other
     * branch. The casts to Composer and Int in runComposable throw if the second or third argument
     * has another type; a mismatched receiver passes its erased cast and fails only where the body
     * uses it.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Ids 0 to 28 each have a branch, some sharing one body (13 with 20; 14 with 27 and 28; 5,
        // 7, 8, 10, 11 and 12 together).
        when (classId) {
            0 -> {
                return runComposable<LazyItemScope, Unit>(p1, p2, p3) {
                    // fillParentMaxHeight(0.8f) sizes the item to 80% of the lazy list's viewport
                    // height, e.g. 800 dp in a 1000 dp viewport, instead of the list's unbounded
                    // scroll height.
                    JunePlaceholderPage(Modifier.fillParentMaxHeight(0.8f), true)
                }
            }

            1 -> {
                return runComposable<LazyItemScope, Unit>(p1, p2, p3) {
                    // animateItem lets the header animate its appearance and its moves when the
                    // list contents change; the 6 dp bottom padding separates it from the item
                    // below.
                    SectionHeader(
                        stringResource(R.string.recent),
                        Modifier.padding(bottom = 6.dp).animateItem(),
                    )
                }
            }

            2 -> {
                return runComposable<LazyItemScope, Unit>(p1, p2, p3) {
                    // Same header shape as branch 1, with 8 dp extra top padding to separate it
                    // from the items above.
                    SectionHeader(
                        stringResource(R.string.more_entries),
                        Modifier.padding(top = 8.dp, bottom = 6.dp).animateItem(),
                    )
                }
            }

            3 -> {
                return runComposable<LazyItemScope, Unit>(p1, p2, p3) {
                    // Unlike branch 0 this passes an explicit icon, message and description, but
                    // keeps the same 80% viewport height.
                    JunePlaceholderPage(
                        Modifier.fillParentMaxHeight(0.8f),
                        icon = R.drawable.auto_stories_off_24px,
                        message = stringResource(R.string.no_entries),
                        description = stringResource(R.string.no_entries_filter_desc),
                    )
                }
            }

            4 -> {
                return runComposable<String, Unit>(p1, p2, p3) {
                    // The receiver is the String itself and becomes the header text, so the caller
                    // must pass a String as the first argument.
                    YearHeader(this)
                }
            }

            5, 7, 8, 10, 11, 12 -> {
                return runComposable<ButtonGroupMenuState, Unit>(p1, p2, p3) {}
            }

            6 -> {
                return runComposable<RowScope, Unit>(p1, p2, p3) {
                    // 22 dp, the same size as the forward icon in branch 9.
                    Icon(
                        painter = painterResource(R.drawable.replay_5_24px),
                        contentDescription = "Rewind 5s",
                        modifier = Modifier.size(22.dp),
                    )
                }
            }

            9 -> {
                return runComposable<RowScope, Unit>(p1, p2, p3) {
                    Icon(
                        painter = painterResource(R.drawable.forward_10_24px),
                        contentDescription = "Forward 10s",
                        modifier = Modifier.size(22.dp),
                    )
                }
            }

            13, 20 -> {
                return runComposable<LazyItemScope, Unit>(p1, p2, p3) {
                    // 12 dp vertical gap, drawn for both id 13 and id 20.
                    Spacer(Modifier.height(12.dp))
                }
            }

            15 -> {
                return runComposable<AutoBackupInterval, String>(p1, p2, p3) {
                    // Used as an expression with no else, so every AutoBackupInterval constant
                    // needs its own branch; the label is resolved from resources during
                    // composition and so follows the current locale.
                    when (this) {
                        AutoBackupInterval.DAILY -> stringResource(R.string.interval_daily)
                        AutoBackupInterval.WEEKLY -> stringResource(R.string.interval_weekly)
                        AutoBackupInterval.MONTHLY -> stringResource(R.string.interval_monthly)
                    }
                }
            }

            16 -> {
                return runComposable<LazyItemScope, Unit>(p1, p2, p3) {
                    // Centered headlineSmall title with a body line beneath, the same layout as
                    // branches 19, 21 and 22 except for 8 dp top padding here against 16 dp there.
                    Text(
                        text = stringResource(R.string.about_libraries),
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 4.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    // Explicit Text parameters take precedence over the style, so only the font
                    // family comes from bodyMedium while size and weight still come from
                    // titleSmall.
                    Text(
                        text = stringResource(R.string.open_source_licenses_desc),
                        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }

            17 -> {
                return runComposable<LazyItemScope, Unit>(p1, p2, p3) {
                    // A single centered title with 16 dp above and below and no body text.
                    Text(
                        text = stringResource(R.string.changelog),
                        modifier = Modifier.padding(top = 16.dp, bottom = 16.dp).fillMaxWidth(),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                }
            }

            18 -> {
                return runComposable<LazyItemScope, Unit>(p1, p2, p3) {
                    // Neither width-filled nor centered, so this bold titleLarge heading sits at
                    // the start edge, unlike the other titles.
                    Text(
                        text = stringResource(R.string.diagnostics),
                        modifier = Modifier.padding(bottom = 16.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge,
                    )
                }
            }

            19 -> {
                return runComposable<LazyItemScope, Unit>(p1, p2, p3) {
                    // Title of the same title-and-body pair as branch 16, with 16 dp top padding.
                    Text(
                        text = stringResource(R.string.font_credits),
                        modifier = Modifier.padding(top = 16.dp, bottom = 4.dp).fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    Text(
                        text = stringResource(R.string.font_credits_body),
                        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }

            21 -> {
                return runComposable<LazyItemScope, Unit>(p1, p2, p3) {
                    Text(
                        text = stringResource(R.string.map_credits),
                        modifier = Modifier.padding(top = 16.dp, bottom = 4.dp).fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    Text(
                        text = stringResource(R.string.map_credits_body),
                        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }

            22 -> {
                return runComposable<LazyItemScope, Unit>(p1, p2, p3) {
                    Text(
                        text = stringResource(R.string.permissions_info_title),
                        modifier = Modifier.padding(top = 16.dp, bottom = 4.dp).fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    Text(
                        text = stringResource(R.string.permissions_info_desc),
                        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }

            23 -> {
                return runComposable<RowScope, Unit>(p1, p2, p3) {
                    // maxLines = 1 keeps the label on one line so the trailing icon stays in the
                    // same row; longer text is clipped.
                    Text(
                        text = stringResource(R.string.open_hosted_weblate),
                        maxLines = 1,
                    )
                    Spacer(Modifier.width(8.dp))
                    // A null content description marks the icon as decorative for accessibility;
                    // the 8 dp spacer before it keeps it clear of the text.
                    Icon(
                        painter = painterResource(R.drawable.open_in_new_24px),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                    )
                }
            }

            24 -> {
                return runComposable<RowScope, Unit>(p1, p2, p3) {
                    Text(stringResource(R.string.action_done))
                }
            }

            25 -> {
                return runComposable<ColumnScope, Unit>(p1, p2, p3) {
                    // 2 dp gap above the license name, which is a literal string drawn in the
                    // primary color at medium weight.
                    Spacer(Modifier.height(2.dp))
                    Text(
                        text = "SIL Open Font License 1.1",
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }

            26 -> {
                return runComposable<LazyItemScope, Unit>(p1, p2, p3) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // getTile may return null and its content may be null; either safe call
                        // then skips the header and only the two sections render.
                        getTile("ABOUT_HEADER")?.content?.invoke()

                        // The primary section is placed before the secondary one, both inside the
                        // full-width column.
                        SettingSection(content = aboutPrimarySectionContent)

                        SettingSection(content = aboutSecondarySectionContent)
                    }
                }
            }

            14, 27, 28 -> {
                return runComposable<LazyItemScope, Unit>(p1, p2, p3) {
                    // 32 dp gap, the same body as the else branch.
                    Spacer(Modifier.height(32.dp))
                }
            }

            else -> {
                // Reached for any id outside 0 to 28, negatives included, so an unknown id draws a
                // 32 dp spacer and requires a LazyItemScope receiver.
                return runComposable<LazyItemScope, Unit>(p1, p2, p3) {
                    Spacer(Modifier.height(32.dp))
                }
            }
        }
    }

    // Runs a composable lambda with the composer and change flags handed to this Function3.
    @Suppress("UNCHECKED_CAST")
    private fun <T, R> runComposable(
        receiver: Any?,
        composer: Any?,
        changed: Any?,
        content: @Composable T.() -> R,
    ): R = (content as Function3<T, Composer, Int, R>).invoke(receiver as T, composer as Composer, changed as Int)
}
