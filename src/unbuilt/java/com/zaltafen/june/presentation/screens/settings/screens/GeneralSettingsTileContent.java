/*
 * Composable content for a single SettingTile. Variant 0 is a lazy-list item that wraps the tile
 * in a SettingSection, with content from a lambda built from the tile with mode 16. Any other
 * variant runs inside an AnimatedVisibility scope and calls the tile's own content directly. Only
 * variant 0 checks the changed mask and can skip.
 */
package com.zaltafen.june.presentation.screens.settings.screens;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.internal.Expect_jvmKt;

import com.zaltafen.june.presentation.screens.settings.components.SettingSectionKt;
import com.zaltafen.june.presentation.screens.settings.components.SettingTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt__StringsKt$$ExternalSyntheticLambda1;

public final class GeneralSettingsTileContent implements Function3 {
    // 0 wraps the tile in a section, any other value renders only the tile content
    public final int variant;
    public final SettingTile tile;

    public GeneralSettingsTileContent(SettingTile tile, int variant) {
        this.variant = variant;
        this.tile = tile;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.variant) {
            case 0: {
                LazyItemScopeImpl item = (LazyItemScopeImpl) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                item.getClass();
                GapComposer gapComposer = (GapComposer) composer;
                // A changed mask that, masked with 17, equals 16 lets the composer skip the
                // section. Otherwise the section is rebuilt.
                if (gapComposer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    // The tile is handed to the content lambda rather than read here. The fixed
                    // key keeps that lambda remembered across recompositions.
                    SettingSectionKt.SettingSection(null, Expect_jvmKt.rememberComposableLambda(-1351064164, new StringsKt__StringsKt$$ExternalSyntheticLambda1(this.tile, 16), composer), gapComposer, 48, 1);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                AnimatedVisibilityScope scope = (AnimatedVisibilityScope) p1;
                Composer composer = (Composer) p2;
                ((Integer) p3).intValue();
                // getClass() only null-checks the animation scope; the scope is not otherwise
                // used.
                scope.getClass();
                OpaqueKey opaqueKey = ComposerKt.invocation;
                // The incoming flags are unboxed but unused, and the content gets changed flags 0.
                // This branch itself never skips; it always calls the tile's content.
                this.tile.content.invoke(composer, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
