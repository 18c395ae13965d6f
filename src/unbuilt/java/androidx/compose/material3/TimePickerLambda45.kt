/*
 * Hosts four composable bodies behind one Function2 entry point, selected by classId. The bodies
 * read the shared flag, first to fourth and number fields, which the four public constructors fill
 * in different orders. Bodies 0 and 1 forward straight to ToggleItem and ThemePanelKt.PaletteCard,
 * passing number with bit 0 set through Updater.updateChangedFlags. Body 2 builds a rounded,
 * clickable Surface whose colors come from the tertiary or secondary theme roles depending on
 * flag. Body 3 draws one TimelineTab as a connected ToggleButton, picking leading, middle or
 * trailing shapes by index. Bodies 2 and 3 run only when the composer's shouldExecute check
 * passes; otherwise they skip to the end of their group.
 */
package androidx.compose.material3

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.internal.`BasicTooltipKt$$ExternalSyntheticLambda9`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.work.impl.model.`WorkTagDao_Impl$$ExternalSyntheticLambda2`
import com.zaltafen.june.presentation.components.color.ThemePanelKt
import com.zaltafen.june.presentation.components.journal.`JournalBadgesKt$$ExternalSyntheticLambda6`
import com.zaltafen.june.presentation.screens.home.timeline.TimelineTab
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

// Four composable lambdas sharing one class; classId selects which body runs.
class TimePickerLambda45 private constructor(
    val classId: Int,
    val flag: Boolean,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val number: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Fills the slots for body 2. The Boolean named colors goes to flag, showTitle to first,
     * contentDescription to fourth and size to number, matching the casts in branch 2.
     */
    constructor(
        showTitle: Modifier,
        testOverflowTitles: CoroutineScope,
        bottomHeight: TooltipStateImpl,
        colors: Boolean,
        size: Int,
        contentDescription: String,
    ) : this(2, colors, showTitle, testOverflowTitles, bottomHeight, contentDescription, size)

    /**
     * Fills the slots for body 1. onClick lands in second and palette in third, and branch 1 reads
     * them back from those swapped positions.
     */
    constructor(
        name: String,
        palette: List<*>,
        selected: Boolean,
        onClick: Function0<*>,
        modifier: Modifier,
        changed: Int,
    ) : this(1, selected, name, onClick, palette, modifier, changed)

    /**
     * Fills the slots for body 0. changed is stored in number and later combined with 1 before it
     * is forwarded.
     */
    constructor(
        checked: Boolean,
        shape: RoundedCornerShape,
        onClick: Function0<*>,
        colors: TimePickerColors,
        content: ComposableLambdaImpl,
        changed: Int,
    ) : this(0, checked, shape, onClick, colors, content, changed)

    /**
     * Fills the slots for body 3. index is stored in number and later picks the tab's connected
     * shapes.
     */
    constructor(
        index: Int,
        scope: ButtonGroupScopeImpl,
        selected: Boolean,
        interactionSource: MutableInteractionSourceImpl,
        onSelect: Function1<*, *>,
        tab: TimelineTab,
    ) : this(3, selected, scope, interactionSource, onSelect, tab, index)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // Any classId outside 0 to 2 falls to the else branch, which expects the slots filled by
        // the constructor that passes 3.
        when (classId) {
            0 -> {
                val shape = first as RoundedCornerShape
                val onClick = second as () -> Unit
                val colors = third as TimePickerColors
                val content = fourth as ComposableLambdaImpl
                // Sets bit 0 of the stored changed value before updateChangedFlags, so 4 becomes
                // 5, 6 becomes 7 and 5 stays 5. p2 is not read, and this branch calls ToggleItem
                // without a shouldExecute check of its own.
                val updateChangedFlags = Updater.updateChangedFlags(1 or number)
                ToggleItem(flag, shape, onClick, colors, content, p1, updateChangedFlags)
            }
            1 -> {
                val name = first as String
                val palette = third as List<*>
                val onClick = second as () -> Unit
                val modifier = fourth as Modifier
                val updateChangedFlags = Updater.updateChangedFlags(1 or number)
                // As in branch 0, number gets bit 0 set before updateChangedFlags, p2 is ignored
                // and no skip check runs here.
                ThemePanelKt.PaletteCard(name, palette, flag, onClick, modifier, p1, updateChangedFlags)
            }
            2 -> {
                val showTitle = first as Modifier
                val testOverflowTitles = second as CoroutineScope
                val bottomHeight = third as TooltipStateImpl
                val contentDescription = fourth as String
                val colors = flag
                val size = number
                val composer1 = p1 as GapComposer
                // Same skip rule as the other bodies: when shouldExecute is false, skipToGroupEnd
                // keeps the previous output.
                if (composer1.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    // Clips the incoming Modifier to corners of 12. The Surface below gets the
                    // same 12 shape, so the clip and the surface outline match.
                    val diameter = ClipKt.clip(showTitle, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12.0f))
                    // The click handler is cached and rebuilt only when the CoroutineScope or the
                    // TooltipStateImpl instance changes. Using or in place of the short-circuit ||
                    // makes both changedInstance calls run on every composition.
                    val changed =
                        composer1.changedInstance(testOverflowTitles) or
                            composer1.changedInstance(
                                bottomHeight,
                            )
                    var result = composer1.rememberedValue()
                    if (changed || result == Composer.Companion.Empty) {
                        result =
                            `BasicTooltipKt$$ExternalSyntheticLambda9`(
                                testOverflowTitles,
                                bottomHeight,
                                1,
                            )
                        composer1.updateRememberedValue(result)
                    }
                    // The Surface receives the clipped modifier made clickable with the cached
                    // handler. The same rounded shape is passed again as the surface shape.
                    SurfaceKt.Surface_T9BRK9s(
                        ImageKt.`clickable_oSLSa3U$default`(15, diameter, null, result as () -> Unit, false),
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12.0f),
                        if (colors) {
                            // When flag is true, the container color is tertiaryContainer copied
                            // at 0.75 alpha; when false, it is secondaryContainer at 0.75 alpha.
                            // Each choice reads the theme inside its own replace group with a
                            // distinct key, closed through also once the color is computed.
                            composer1.startReplaceGroup(1150115883)
                            Color.`copy_wmQWz5c$default`(
                                0.75f,
                                (composer1.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`)
                                    .colorScheme.tertiaryContainer,
                            ).also {
                                composer1.end(false)
                            }
                        } else {
                            composer1.startReplaceGroup(1150216106)
                            Color.`copy_wmQWz5c$default`(
                                0.75f,
                                (composer1.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`)
                                    .colorScheme.secondaryContainer,
                            ).also {
                                composer1.end(false)
                            }
                        },
                        if (colors) {
                            // The content color follows the same flag without an alpha change:
                            // onTertiaryContainer when true, onSecondaryContainer when false. Each
                            // choice again sits in its own keyed group.
                            composer1.startReplaceGroup(1150354397)
                            (composer1.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`)
                                .colorScheme.onTertiaryContainer.also {
                                    composer1.end(false)
                                }
                        } else {
                            composer1.startReplaceGroup(1150436764)
                            (composer1.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`)
                                .colorScheme.onSecondaryContainer.also {
                                    composer1.end(false)
                                }
                        },
                        0.0f,
                        0.0f,
                        Expect_jvmKt.rememberComposableLambda(
                            1330920627,
                            `JournalBadgesKt$$ExternalSyntheticLambda6`(size, 2, contentDescription),
                            composer1,
                        ),
                        composer1,
                        12582912,
                        112,
                    )
                } else {
                    composer1.skipToGroupEnd()
                }
            }
            else -> {
                val scope = first as ButtonGroupScopeImpl
                val interactionSource = second as MutableInteractionSourceImpl
                val onSelect = third as (Any?) -> Unit
                val tab = fourth as TimelineTab
                val index = number
                val composer1 = p1 as GapComposer
                if (composer1.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                    // Connected shapes depend on the tab's position in the row.
                    val shapes: ToggleButtonShapes
                    // A single tab gets the default toggle shapes. Otherwise index 0 is leading,
                    // lastIndex is trailing and anything else is middle. With three tabs, for
                    // example, index 1 gets the middle shapes. The single-tab test comes first, so
                    // index 0 does not get the leading shapes in that case.
                    if (TimelineTab.entries.size == 1) {
                        composer1.startReplaceGroup(-1816951375)
                        shapes = ToggleButtonDefaults.shapes(composer1)
                        composer1.end(false)
                    } else if (index == 0) {
                        composer1.startReplaceGroup(-1816948953)
                        shapes = ButtonGroupDefaults.connectedLeadingButtonShapes()
                        composer1.end(false)
                    } else if (index == TimelineTab.entries.lastIndex) {
                        composer1.startReplaceGroup(-1816944952)
                        shapes = ButtonGroupDefaults.connectedTrailingButtonShapes()
                        composer1.end(false)
                    } else {
                        composer1.startReplaceGroup(-1816942010)
                        shapes = ButtonGroupDefaults.connectedMiddleButtonShapes()
                        composer1.end(false)
                    }
                    val selected = flag
                    // A selected tab gets weight 1.25 against 1.0 for the others, so with two tabs
                    // the selected one takes 1.25 of 2.25, about 56% of the row. The button fills
                    // the full height. animateWidth receives the same interactionSource that
                    // ToggleButton gets.
                    val modifier =
                        scope.animateWidth(
                            SizeKt.fillMaxHeight(
                                ButtonGroupScopeImpl.weight(Modifier.Companion_2, if (selected) 1.25f else 1.0f),
                                1.0f,
                            ),
                            interactionSource,
                        )
                    // Zero padding on every side leaves the content lambda the whole button area.
                    val contentPadding = PaddingValuesImpl(0.0f, 0.0f, 0.0f, 0.0f)
                    val local = MaterialThemeKt._localMaterialTheme
                    // Reads the theme through the same local four times and passes
                    // surfaceContainerLow and onSurfaceVariant first, two 0L values as they stand,
                    // then primaryContainer and onPrimaryContainer.
                    val colors =
                        ToggleButtonDefaults.toggleButtonColors_5tl4gsc(
                            (composer1.consume(local) as `MaterialTheme$Values`).colorScheme.surfaceContainerLow,
                            (composer1.consume(local) as `MaterialTheme$Values`).colorScheme.onSurfaceVariant,
                            0L,
                            0L,
                            (composer1.consume(local) as `MaterialTheme$Values`).colorScheme.primaryContainer,
                            (composer1.consume(local) as `MaterialTheme$Values`).colorScheme.onPrimaryContainer,
                            composer1,
                            12,
                        )
                    // The check-change handler captures onSelect and tab. It is rebuilt when
                    // onSelect or the tab's ordinal changes, and or evaluates both changed calls
                    // every time.
                    val changed = composer1.changed(onSelect) or composer1.changed(tab.ordinal)
                    var onCheckedChange = composer1.rememberedValue()
                    if (changed || onCheckedChange == Composer.Companion.Empty) {
                        onCheckedChange = `WorkTagDao_Impl$$ExternalSyntheticLambda2`(onSelect, 22, tab)
                        composer1.updateRememberedValue(onCheckedChange)
                    }
                    // selected drives the checked state, and the content lambda captures tab and
                    // selected so the label can reflect the current selection.
                    CardKt.ToggleButton(
                        selected,
                        onCheckedChange as (Any?) -> Unit,
                        modifier,
                        false,
                        shapes,
                        colors,
                        null,
                        contentPadding,
                        interactionSource,
                        Expect_jvmKt.rememberComposableLambda(
                            -406031445,
                            `SliderKt$$ExternalSyntheticLambda1`(tab, selected, 5),
                            composer1,
                        ),
                        composer1,
                        100663296,
                        200,
                    )
                } else {
                    // Reached when shouldExecute is false; the tab's earlier output is kept
                    // unchanged.
                    composer1.skipToGroupEnd()
                }
            }
        }
    }
}
