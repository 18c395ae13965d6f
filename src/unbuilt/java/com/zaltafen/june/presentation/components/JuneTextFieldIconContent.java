/*
 * Draws icons for text fields as composable content lambdas in two forms, chosen by the
 * constructor. The (int, boolean) form draws the resource at 20 dp, tinted with the theme's error
 * color when isError is set and with its primary color otherwise. The (boolean, int) form draws
 * the icon at default size tinted with the secondary color when isError is set; otherwise it
 * places the resource inside PlusLeadingIconContainer through a remembered lambda. Both forms skip
 * to the group end when the composer's flags allow skipping.
 */
package com.zaltafen.june.presentation.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.sqlite.SQLite;

import coil.util._Lifecycles;

import com.zaltafen.june.presentation.components.font.FontPanelKt$$ExternalSyntheticLambda4;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class JuneTextFieldIconContent implements Function2 {
    /**
     * 0 when built by the (int, boolean) constructor and 1 when built by the (boolean, int) one;
     * invoke takes the default branch for any value other than 0.
     */
    public final int classId;
    public final int iconRes;
    /**
     * In the second form this flag chooses between the plain secondary-tinted icon and the
     * container path, not between two tints.
     */
    public final boolean isError;

    public JuneTextFieldIconContent(int i, boolean z) {
        this.classId = 0;
        this.iconRes = i;
        this.isError = z;
    }

    public JuneTextFieldIconContent(boolean z, int i) {
        this.classId = 1;
        this.isError = z;
        this.iconRes = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        int i2 = this.iconRes;
        boolean z = this.isError;
        switch (i) {
            case 0:
                GapComposer composer = (GapComposer) obj;
                int intValue = ((Integer) obj2).intValue();
                boolean z2 = true;
                if ((intValue & 3) == 2) {
                    z2 = false;
                }
                if (composer.shouldExecute(intValue & 1, z2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    Painter painterResource = SQLite.painterResource(i2, 0, composer);
                    // A fixed 20 dp square, applied only in the first form.
                    Modifier sizeModifier = SizeKt.size_3ABfNKs(Modifier.Companion, 20.0f);
                    long j;
                    if (z) {
                        // Each tint branch opens a replace group with its own key, so switching
                        // isError swaps groups cleanly. The single end(false) after the if closes
                        // whichever group was opened; removing it would leave the group stack
                        // unbalanced.
                        composer.startReplaceGroup(-2058955021);
                        j = ((MaterialTheme$Values) composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.error;
                    } else {
                        composer.startReplaceGroup(-2058953835);
                        j = ((MaterialTheme$Values) composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.primary;
                    }
                    composer.end(false);
                    // A null content description is passed, so accessibility services get no label
                    // from this icon.
                    IconKt.Icon_ww6aTOc(painterResource, null, sizeModifier, j, composer, 440, 0);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                GapComposer composer2 = (GapComposer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                boolean z3 = true;
                if ((intValue2 & 3) == 2) {
                    z3 = false;
                }
                if (composer2.shouldExecute(intValue2 & 1, z3)) {
                    OpaqueKey opaqueKey2 = ComposerKt.invocation;
                    if (z) {
                        // Here too, each branch opens its own replace group and closes it with
                        // end(false) before the break, keeping the group stack balanced on both
                        // paths.
                        composer2.startReplaceGroup(1067746370);
                        IconKt.Icon_ww6aTOc(SQLite.painterResource(i2, 0, composer2), null, null, ((MaterialTheme$Values) composer2.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.secondary, composer2, 56, 4);
                        composer2.end(false);
                        break;
                    } else {
                        composer2.startReplaceGroup(1067399139);
                        // The resource id goes into a remembered lambda that the container renders
                        // as its content, so the container, not this class, decides how the icon
                        // is drawn.
                        _Lifecycles.PlusLeadingIconContainer_XbAeYZM(null, 0.0f, null, 0L, 0L, Expect_jvmKt.rememberComposableLambda(-2082844390, new FontPanelKt$$ExternalSyntheticLambda4(i2, 7), composer2), composer2, 196608, 31);
                        composer2.end(false);
                        break;
                    }
                } else {
                    // Skipping leaves the icon from the previous composition in place for both
                    // isError paths.
                    composer2.skipToGroupEnd();
                    break;
                }
        }
        return unit;
    }
}
