/*
 * A two-argument function object that Compose calls with a GapComposer and a changed-flags integer
 * to emit one of three small icon-based contents, chosen by classId. Case 0 emits a tight row with
 * an 11dp icon and, when text is present, a 10sp SemiBold label. Case 1 emits a bare 20dp icon
 * that uses text as its content description. Any other value emits a wider row with a 16dp icon
 * and a labelMedium label. Every branch first asks the composer whether it must run and otherwise
 * skips to the end of its group.
 */
package com.zaltafen.june.presentation.components.journal;

import androidx.compose.foundation.layout.Arrangement$SpacedAligned;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.BiasAlignment$Vertical;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.core.view.DifferentialMotionFlingController$$ExternalSyntheticLambda0;
import androidx.sqlite.SQLite;

import coil.util._FileSystems;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class JournalBadgeContentLambda implements Function2 {
    /**
     * Selects the content in invoke: 0 is the compact row, 1 the lone icon, and any other value
     * the wider row.
     */
    public final int classId;
    /**
     * Resource id that every branch loads through painterResource for the icon.
     */
    public final int iconRes;
    /**
     * Optional in case 0, where null drops both the spacer and the label; used as the icon's
     * content description in case 1; and used as the label body in the default case.
     */
    public final String text;

    public JournalBadgeContentLambda(int iconRes, int classId, String text) {
        this.classId = classId;
        this.iconRes = iconRes;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both row branches center their children vertically with this shared alignment.
        BiasAlignment$Vertical vertical = Alignment$Companion.CenterVertically;
        switch (this.classId) {
            case 0: {
                GapComposer composer = (GapComposer) obj;
                int changed = (Integer) obj2;
                // The low two bits of changed decide this check; for example, changed = 2 gives
                // shouldExecute(0, false), and when the composer declines, the else branch skips
                // the whole group.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Modifier$Companion companion = Modifier.Companion_2;
                    Modifier padding = OffsetKt.padding_VpY3zN4(companion, 6.0F, 3.0F);
                    // A row spaced 2dp apart inside 6dp horizontal and 3dp vertical padding.
                    RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(new Arrangement$SpacedAligned(2.0F, true,
                            new DifferentialMotionFlingController$$ExternalSyntheticLambda0(4)), vertical, composer, 54);
                    // The key hash, composition locals and materialized modifier are read before
                    // the node is opened, then written onto it by the Updater calls below.
                    int hashCode = Long.hashCode(composer.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap currentCompositionLocalScope = composer.currentCompositionLocalScope();
                    Modifier materializeModifier = AbsoluteAlignment.materializeModifier(composer, padding);
                    LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
                    // A new layout node is created while the composer is inserting; otherwise the
                    // node already in the slot table is reused, so the Updater calls always target
                    // the current node.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
                    Updater.set_impl(composer, currentCompositionLocalScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    Updater.set_impl(composer, hashCode, ComposeUiNode$Companion.SetCompositeKeyHash);
                    Updater.reconcile_impl(composer, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
                    Updater.set_impl(composer, materializeModifier, ComposeUiNode$Companion.SetModifier);
                    // The icon has no content description and is sized 11dp.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(this.iconRes, 0, composer), null,
                            SizeKt.size_3ABfNKs(companion, 11.0F), 0L, composer, 440, 8);
                    if (this.text != null) {
                        // The two branches open replace groups with different keys, so when text
                        // changes between null and non-null the old contents are replaced instead
                        // of being matched against the new ones.
                        composer.startReplaceGroup(2061688549);
                        OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 2.0F));
                        TextStyle textStyle = ((MaterialTheme$Values) composer.consume(MaterialThemeKt._localMaterialTheme)).typography.labelSmall;
                        long j = _FileSystems.getSp(10);
                        TextKt.Text_Nvy7gAk(this.text, null, 0L, j, null, FontWeight.SemiBold, null, 0L, null, 0L, 0,
                                false, 0, 0, textStyle, composer, 1597440, 0, 130990);
                    } else {
                        composer.startReplaceGroup(2060144935);
                    }
                    // Closes the replace group opened in either branch; the next end closes the
                    // reusable node started above.
                    composer.end(false);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                GapComposer composer2 = (GapComposer) obj;
                int changed2 = (Integer) obj2;
                if (composer2.shouldExecute(changed2 & 1, (changed2 & 3) != 2)) {
                    // No row or node is emitted here; only the 20dp icon is drawn.
                    Painter painter = SQLite.painterResource(this.iconRes, 0, composer2);
                    Modifier size = SizeKt.size_3ABfNKs(Modifier.Companion_2, 20.0F);
                    IconKt.Icon_ww6aTOc(painter, this.text, size, 0L, composer2, 392, 8);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                GapComposer composer3 = (GapComposer) obj;
                int changed3 = (Integer) obj2;
                if (composer3.shouldExecute(changed3 & 1, (changed3 & 3) != 2)) {
                    Modifier$Companion companion2 = Modifier.Companion_2;
                    // The wider row uses 12dp horizontal and 6dp vertical padding and 8dp spacing
                    // between icon and label.
                    Modifier padding2 = OffsetKt.padding_VpY3zN4(companion2, 12.0F, 6.0F);
                    RowMeasurePolicy measurePolicy2 = RowKt.rowMeasurePolicy(new Arrangement$SpacedAligned(8.0F, true,
                            new DifferentialMotionFlingController$$ExternalSyntheticLambda0(4)), vertical, composer3, 54);
                    int hashCode2 = Long.hashCode(composer3.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap currentCompositionLocalScope2 = composer3.currentCompositionLocalScope();
                    Modifier materializeModifier2 = AbsoluteAlignment.materializeModifier(composer3, padding2);
                    LayoutNode$Companion$Constructor$1 constructor2 = ComposeUiNode$Companion.Constructor;
                    composer3.startReusableNode();
                    if (composer3.inserting) {
                        composer3.createNode(constructor2);
                    } else {
                        composer3.useNode();
                    }
                    Updater.set_impl(composer3, measurePolicy2, ComposeUiNode$Companion.SetMeasurePolicy);
                    Updater.set_impl(composer3, currentCompositionLocalScope2, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    Updater.set_impl(composer3, hashCode2, ComposeUiNode$Companion.SetCompositeKeyHash);
                    Updater.reconcile_impl(composer3, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
                    Updater.set_impl(composer3, materializeModifier2, ComposeUiNode$Companion.SetModifier);
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(this.iconRes, 0, composer3), null,
                            SizeKt.size_3ABfNKs(companion2, 16.0F), 0L, composer3, 440, 8);
                    TextStyle labelMedium = ((MaterialTheme$Values) composer3.consume(MaterialThemeKt._localMaterialTheme)).typography.labelMedium;
                    // Unlike case 0, no size or weight is set, so the label takes both from the
                    // theme's labelMedium style, and the text is passed even if it is null.
                    TextKt.Text_Nvy7gAk(this.text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                            labelMedium, composer3, 0, 0, 131070);
                    // Only the reusable node needs closing, since this branch opens no replace
                    // group.
                    composer3.end(true);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
