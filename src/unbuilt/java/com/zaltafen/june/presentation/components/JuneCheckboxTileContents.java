/*
 * Draws one of five small composable pieces picked by variant, each reading only the checked and
 * enabled flags: a themed checkbox, a lock icon or plus container, a cloud status icon, a centred
 * loading indicator or location icon, and a search icon or wavy progress indicator. invoke
 * switches on variant, and any value other than 0 to 3 takes the search branch. Every branch first
 * asks the composer whether it must run and otherwise skips to the group end. Branches that choose
 * between alternatives wrap each choice in its own replace group closed by end(false), so the
 * composer can tell them apart.
 */
package com.zaltafen.june.presentation.components;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.WavyProgressIndicatorKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;
import androidx.room.Room;
import androidx.sqlite.SQLite;

import coil.util._Lifecycles;

import com.zaltafen.june.R;
import com.zaltafen.june.presentation.components.journal.JournalCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class JuneCheckboxTileContents implements Function2 {
    public final boolean checked;
    public final boolean enabled;
    public final int variant;

    /**
     * Takes the branch number directly; values outside 0 to 3 are accepted and fall into the
     * default branch.
     */
    public JuneCheckboxTileContents(int variant, boolean checked, boolean enabled) {
        this.variant = variant;
        this.checked = checked;
        this.enabled = enabled;
    }

    /**
     * Always builds the checkbox branch, variant 0, with the given checked and enabled flags.
     */
    public JuneCheckboxTileContents(JuneCheckboxTilePosition position, boolean checked, boolean enabled) {
        this.variant = 0;
        this.checked = checked;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                GapComposer composer = (GapComposer) composerArg;
                int changed = (Integer) changedArg;
                // The first argument is bit 0 of changed, and the second is false only when the
                // low two bits equal 2 (for example changed 6). In that case the composer may
                // report nothing to do, and the else branch jumps to the group end instead of
                // drawing.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    Modifier$Companion companion = Modifier.Companion_2;
                    StaticProvidableCompositionLocal local = MaterialThemeKt._localMaterialTheme;
                    // All three theme colors come from the same MaterialTheme local, so a new
                    // color scheme reaches this checkbox when it is next drawn.
                    long primary = ((MaterialTheme$Values) composer.consume(local)).colorScheme.primary;
                    long outlineVariant = ((MaterialTheme$Values) composer.consume(local)).colorScheme.outlineVariant;
                    long unspecified = Color.Unspecified;
                    // The theme's default checkbox colors supply every entry below whose chosen
                    // color is unspecified.
                    CheckboxColors defaults = MaterialTheme.getDefaultCheckboxColors$material3(((MaterialTheme$Values) composer.consume(local)).colorScheme);
                    // With that rule, the unchecked checkmark, unchecked box and disabled
                    // unchecked box use transparent, the checked box and checked border use
                    // primary, and the unchecked border uses outlineVariant. The checked checkmark
                    // and the remaining disabled and indeterminate colors come from the defaults.
                    long transparent = Color.Transparent;
                    // 16L is the packed value of an unspecified color; such entries fall back to the defaults.
                    CheckboxColors checkboxColors = new CheckboxColors(
                            unspecified != 16L ? unspecified : defaults.checkedCheckmarkColor,
                            transparent != 16L ? transparent : defaults.uncheckedCheckmarkColor,
                            primary != 16L ? primary : defaults.checkedBoxColor,
                            transparent != 16L ? transparent : defaults.uncheckedBoxColor,
                            unspecified != 16L ? unspecified : defaults.disabledCheckedBoxColor,
                            transparent != 16L ? transparent : defaults.disabledUncheckedBoxColor,
                            unspecified != 16L ? unspecified : defaults.disabledIndeterminateBoxColor,
                            primary != 16L ? primary : defaults.checkedBorderColor,
                            outlineVariant != 16L ? outlineVariant : defaults.uncheckedBorderColor,
                            unspecified != 16L ? unspecified : defaults.disabledBorderColor,
                            unspecified != 16L ? unspecified : defaults.disabledUncheckedBorderColor,
                            unspecified != 16L ? unspecified : defaults.disabledIndeterminateBorderColor,
                            unspecified != 16L ? unspecified : defaults.disabledCheckmarkColor);
                    CardKt.Checkbox(this.checked, companion, this.enabled, checkboxColors, composer, 48, 32);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                GapComposer composer2 = (GapComposer) composerArg;
                int changed = (Integer) changedArg;
                if (composer2.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    OpaqueKey opaqueKey2 = ComposerKt.invocation;
                    // The lock icon shows when either flag is set, and the plus container appears
                    // only when both are false. Within the lock case enabled alone picks the art:
                    // enabled true gives lock_24px described as action_unlock, while checked true
                    // with enabled false gives lock_open_right_24px described as action_lock.
                    if (this.checked || this.enabled) {
                        composer2.startReplaceGroup(-1614708863);
                        IconKt.Icon_ww6aTOc(SQLite.painterResource(this.enabled ? R.drawable.lock_24px : R.drawable.lock_open_right_24px, 0, composer2), Room.stringResource(this.enabled ? R.string.action_unlock : R.string.action_lock, composer2), SizeKt.size_3ABfNKs(Modifier.Companion_2, 24.0f), 0L, composer2, 392, 8);
                        composer2.end(false);
                    } else {
                        composer2.startReplaceGroup(-1615091961);
                        // Draws the plus container at 36 with a shared lambda from JournalCardKt
                        // as its content, and this path reads neither flag.
                        _Lifecycles.PlusLeadingIconContainer_XbAeYZM(null, 36.0f, null, 0L, 0L, JournalCardKt._lambda$_1118135052, composer2, 196656, 29);
                        composer2.end(false);
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                GapComposer composer3 = (GapComposer) composerArg;
                int changed = (Integer) changedArg;
                if (composer3.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    OpaqueKey opaqueKey3 = ComposerKt.invocation;
                    // checked wins over enabled: checked gives cloud_done, otherwise enabled gives
                    // cloud_upload, and with both false the icon is cloud_off.
                    int iconRes = this.checked ? R.drawable.cloud_done_24px : this.enabled ? R.drawable.cloud_upload_24px : R.drawable.cloud_off_24px;
                    Painter painter = SQLite.painterResource(iconRes, 0, composer3);
                    long onSurfaceVariant = ((MaterialTheme$Values) composer3.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onSurfaceVariant;
                    // Passing null as the content description leaves this status icon without a
                    // spoken label, and the tint is onSurfaceVariant whatever the state.
                    IconKt.Icon_ww6aTOc(painter, null, SizeKt.size_3ABfNKs(Modifier.Companion_2, 24.0f), onSurfaceVariant, composer3, 440, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                GapComposer composer4 = (GapComposer) composerArg;
                int changed = (Integer) changedArg;
                if (composer4.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    OpaqueKey opaqueKey4 = ComposerKt.invocation;
                    Modifier$Companion companion2 = Modifier.Companion_2;
                    // Builds a Box layout node inline, gathering a centred measure policy that
                    // does not propagate minimum constraints, plus the composite key hash, current
                    // composition locals and materialized modifier before the node starts.
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.Center, false);
                    int compositeKeyHash = Long.hashCode(composer4.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap currentCompositionLocalMap = composer4.currentCompositionLocalScope();
                    Modifier materializedModifier = AbsoluteAlignment.materializeModifier(composer4, companion2);
                    LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
                    // A node is created only while inserting new content; otherwise the existing
                    // node is reused, and the updates below then write its properties.
                    composer4.startReusableNode();
                    if (composer4.inserting) {
                        composer4.createNode(constructor);
                    } else {
                        composer4.useNode();
                    }
                    // Measure policy, locals and key hash are written before the deactivated-node
                    // assertion and the modifier last, and all of these writes must sit between
                    // startReusableNode and the end(true) that closes the node.
                    Updater.set_impl(composer4, measurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
                    Updater.set_impl(composer4, currentCompositionLocalMap, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    Updater.set_impl(composer4, compositeKeyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
                    Updater.reconcile_impl(composer4, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
                    Updater.set_impl(composer4, materializedModifier, ComposeUiNode$Companion.SetModifier);
                    // Checked shows a 32 dp loading indicator; otherwise enabled picks the icon,
                    // either location_on filled with an onPrimaryContainer tint or explore with an
                    // onSecondaryContainer tint.
                    if (this.checked) {
                        composer4.startReplaceGroup(488973879);
                        CardKt.ContainedLoadingIndicator_DTcfvLk(SizeKt.size_3ABfNKs(companion2, 32.0f), 0L, 0L, null, null, composer4, 6, 30);
                        composer4.end(false);
                    } else {
                        composer4.startReplaceGroup(489167133);
                        int iconRes = this.enabled ? R.drawable.location_on_24px_fill : R.drawable.explore_24px;
                        Painter painter = SQLite.painterResource(iconRes, 0, composer4);
                        long tint;
                        // Each tint lookup runs in its own replace group, closed right after, so
                        // the two theme reads stay separate groups.
                        if (this.enabled) {
                            composer4.startReplaceGroup(154341069);
                            tint = ((MaterialTheme$Values) composer4.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onPrimaryContainer;
                        } else {
                            composer4.startReplaceGroup(154342671);
                            tint = ((MaterialTheme$Values) composer4.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onSecondaryContainer;
                        }
                        composer4.end(false);
                        IconKt.Icon_ww6aTOc(painter, null, null, tint, composer4, 56, 4);
                        composer4.end(false);
                    }
                    // end(true) closes the node opened by startReusableNode after its child has
                    // been emitted into it.
                    composer4.end(true);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Covers variant 4 and any other value not matched above.
            default: {
                GapComposer composer5 = (GapComposer) composerArg;
                int changed = (Integer) changedArg;
                if (composer5.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    OpaqueKey opaqueKey5 = ComposerKt.invocation;
                    // Checked shows a 20 dp wavy progress indicator in primary; otherwise a 24 dp
                    // search icon labelled with the search string appears, tinted primary when
                    // enabled and onSurfaceVariant when not.
                    if (this.checked) {
                        composer5.startReplaceGroup(-1483004555);
                        WavyProgressIndicatorKt.CircularWavyProgressIndicator_hvuEXSk(SizeKt.size_3ABfNKs(Modifier.Companion_2, 20.0f), ((MaterialTheme$Values) composer5.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.primary, 0L, null, null, 0.0f, 0.0f, 0.0f, 0.0f, composer5, 6, 508);
                        composer5.end(false);
                    } else {
                        composer5.startReplaceGroup(-1482759221);
                        Painter painter = SQLite.painterResource(R.drawable.search_24px, 0, composer5);
                        String description = Room.stringResource(R.string.search, composer5);
                        long tint;
                        if (this.enabled) {
                            composer5.startReplaceGroup(1753291037);
                            tint = ((MaterialTheme$Values) composer5.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.primary;
                        } else {
                            composer5.startReplaceGroup(1753292294);
                            tint = ((MaterialTheme$Values) composer5.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.onSurfaceVariant;
                        }
                        composer5.end(false);
                        IconKt.Icon_ww6aTOc(painter, description, SizeKt.size_3ABfNKs(Modifier.Companion_2, 24.0f), tint, composer5, 392, 0);
                        composer5.end(false);
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
