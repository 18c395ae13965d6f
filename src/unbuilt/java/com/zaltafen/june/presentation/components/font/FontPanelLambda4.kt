/*
 * Draws one of several small composable blocks chosen by classId, and every block returns Unit.
 * Most blocks load a painter from count through SQLite.painterResource and pass it to
 * IconKt.Icon_ww6aTOc; they differ only in size, tint and content description. Tints are read from
 * the current MaterialTheme color scheme. Block 0 nests block 5 inside a leading icon container,
 * and block 8 animates changes of count. Blocks 9 and 10 draw fixed chevron drawables whose tint
 * depends on count. All blocks share the same skip check, so a group the composer does not need to
 * run keeps its earlier output.
 */
package com.zaltafen.june.presentation.components.font

import androidx.compose.animation.CrossfadeKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.sqlite.SQLite

import coil.util._Lifecycles

import com.zaltafen.june.R
import com.zaltafen.june.presentation.screens.home.tags.components.FilterSheetKt
import com.materialkolor.dynamiccolor.`ColorSpec2021$$ExternalSyntheticLambda0`

/**
 * Composable content blocks of the font panel and nearby screens, kept in one class.
 * [classId] selects the block; [count] is the value the block was created with
 * (a drawable id for most icon blocks, a number for the counter and pager blocks).
 */
class FontPanelLambda4(val count: Int, val classId: Int) : (Any?, Any?) -> Any? {

    /**
     * Both arguments are cast without checks. composerArg must be a GapComposer and changedArg an
     * Int, or the cast throws ClassCastException before anything is drawn.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val unit = Unit
        // Any classId outside 0 to 11 falls to the else block, which draws the same
        // secondary-tinted icon as block 11.
        when (classId) {
            0 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // shouldExecute gets bit 0 of changed and whether the low two bits differ from 2.
                // For changed = 2 it receives (0, false), and for changed = 1 it receives (1,
                // true). When it returns false, the else branch skips the group.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The container has size 24. Its content is a new FontPanelLambda4(count, 5)
                    // wrapped by rememberComposableLambda under a fixed key. The inner icon is
                    // therefore block 5 with the same count: size 14, tinted onTertiaryContainer.
                    _Lifecycles.PlusLeadingIconContainer_XbAeYZM(
                        null, 24.0f, null, 0L, 0L,
                        Expect_jvmKt.rememberComposableLambda(496069838, FontPanelLambda4(count, 5), composer),
                        composer, 196656, 29
                    )
                } else {
                    // skipToGroupEnd keeps what this group drew last time, so the composer stays
                    // aligned with the previous composition. Every block ends its skip path this
                    // way.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Draws the count drawable at the icon's default size with no content
                    // description and a color argument of 0L. Block 2 repeats this exactly, so
                    // editing one block leaves the other unchanged.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(count, 0, composer), null, null, 0L, composer, 56, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(count, 0, composer), null, null, 0L, composer, 56, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Blocks 3 and 4 are identical. Each draws the count drawable sized to 18 by
            // size_3ABfNKs, with a color argument of 0L.
            3 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconKt.Icon_ww6aTOc(
                        SQLite.painterResource(count, 0, composer), null,
                        SizeKt.size_3ABfNKs(Modifier, 18.0f), 0L, composer, 440, 8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            4 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconKt.Icon_ww6aTOc(
                        SQLite.painterResource(count, 0, composer), null,
                        SizeKt.size_3ABfNKs(Modifier, 18.0f), 0L, composer, 440, 8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // The tint is read through composer.consume of the theme local. Because of that, a
            // change of theme recomposes this block with the new onTertiaryContainer.
            5 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconKt.Icon_ww6aTOc(
                        SQLite.painterResource(count, 0, composer), null,
                        SizeKt.size_3ABfNKs(Modifier, 14.0f),
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onTertiaryContainer,
                        composer, 440, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Block 6 draws the count drawable at 24 tinted onSurfaceVariant. Block 7 below
            // differs only in size 20 and tint onTertiaryContainer.
            6 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val painter = SQLite.painterResource(count, 0, composer)
                    val onSurfaceVariant: Long =
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant
                    IconKt.Icon_ww6aTOc(
                        painter, null, SizeKt.size_3ABfNKs(Modifier, 24.0f),
                        onSurfaceVariant, composer, 440, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            7 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val painter = SQLite.painterResource(count, 0, composer)
                    val onTertiaryContainer: Long =
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onTertiaryContainer
                    IconKt.Icon_ww6aTOc(
                        painter, null, SizeKt.size_3ABfNKs(Modifier, 20.0f),
                        onTertiaryContainer, composer, 440, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            8 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val countValue: Int = count
                    // The transition spec is kept in the composer's slot table. On first
                    // composition rememberedValue returns Composer.Empty, so a new spec is built
                    // and stored. Later compositions reuse that same object instead of building a
                    // fresh one each time.
                    var transitionSpec = composer.rememberedValue()
                    if (transitionSpec === Composer.Empty) {
                        transitionSpec = `ColorSpec2021$$ExternalSyntheticLambda0`(2)
                        composer.updateRememberedValue(transitionSpec)
                    }
                    // AnimatedContent animates between successive values of count, using the
                    // remembered spec and the label fab_count. FilterSheetKt.animatedCountContent
                    // draws each value. When count goes from 2 to 3, the content for 2 animates
                    // out and the content for 3 animates in.
                    CrossfadeKt.AnimatedContent(
                        countValue, null, transitionSpec as Function1<*, *>, null, "fab_count", null,
                        FilterSheetKt.animatedCountContent, composer, 1597824, 42
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            9 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val painter = SQLite.painterResource(R.drawable.chevron_left_24px, 0, composer)
                    val onSurface: Long
                    // Dimmed when there is no earlier page
                    if (count > 1) {
                        // Each branch opens a replace group with its own key. Switching between
                        // the full and dimmed tint therefore replaces the group instead of reusing
                        // the other branch's slots.
                        composer.startReplaceGroup(-704402184)
                        onSurface = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface
                    } else {
                        // For count of 1 or below, the onSurface color is copied with alpha 0.38.
                        // So count = 1 gives the dimmed chevron and count = 2 the full one.
                        composer.startReplaceGroup(-704400542)
                        onSurface = Color.`copy_wmQWz5c$default`(
                            0.38f,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface
                        )
                    }
                    // end(false) closes whichever replace group either branch opened. It has to
                    // run on both paths, or the composer's groups would stay unbalanced.
                    composer.end(false)
                    // Previous is passed as the content description, while most other icon blocks
                    // pass null.
                    IconKt.Icon_ww6aTOc(painter, "Previous", null, onSurface, composer, 56, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            10 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val painter = SQLite.painterResource(R.drawable.chevron_right_24px, 0, composer)
                    val onSurface: Long
                    // Uses the same rule as the left chevron: count above 1 gives full onSurface,
                    // and anything else gives alpha 0.38. So count = 1 dims both arrows.
                    if (count > 1) {
                        composer.startReplaceGroup(810720399)
                        onSurface = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface
                    } else {
                        composer.startReplaceGroup(810722041)
                        onSurface = Color.`copy_wmQWz5c$default`(
                            0.38f,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface
                        )
                    }
                    composer.end(false)
                    IconKt.Icon_ww6aTOc(painter, "Next", null, onSurface, composer, 56, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Block 11 and the else block both draw the count drawable at default size, tinted
            // with the theme's secondary color.
            11 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconKt.Icon_ww6aTOc(
                        SQLite.painterResource(count, 0, composer), null, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary,
                        composer, 56, 4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconKt.Icon_ww6aTOc(
                        SQLite.painterResource(count, 0, composer), null, null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.secondary,
                        composer, 56, 4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
