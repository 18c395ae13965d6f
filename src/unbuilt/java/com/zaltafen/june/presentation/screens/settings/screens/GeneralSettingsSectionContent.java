/*
 * Lazy-list item content that wraps a shared tile list in a SettingSection. The five branches run
 * the same body with a different remembered-lambda key and a different MediaDetailsListContent
 * mode. Variant 0 uses mode 2, 1 uses mode 1, 2 uses mode 4, 3 uses mode 3, and any other value
 * uses mode 5. Each branch lets the composer skip when the changed mask reports nothing new.
 */
package com.zaltafen.june.presentation.screens.settings.screens;

import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.internal.Expect_jvmKt;

import com.zaltafen.june.presentation.components.media.MediaDetailsListContent;
import com.zaltafen.june.presentation.screens.settings.components.SettingSectionKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class GeneralSettingsSectionContent implements Function3 {
    // Selects which settings section is rendered
    public final int variant;
    /**
     * Passed by reference into each MediaDetailsListContent; this class does not copy or modify
     * it.
     */
    public final ArrayList tiles;

    public GeneralSettingsSectionContent(ArrayList tiles, int variant) {
        this.variant = variant;
        this.tiles = tiles;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.variant) {
            case 0: {
                // item is cast only so that getClass() can null-check it; the item scope is not
                // otherwise used.
                LazyItemScopeImpl item = (LazyItemScopeImpl) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                item.getClass();
                GapComposer gapComposer = (GapComposer) composer;
                // When the mask with 17 equals 16, the inputs are reported unchanged and the
                // composer may skip. Any other combination runs the body.
                if (gapComposer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    // The first SettingSection argument is left null. Every branch passes a
                    // different key to rememberComposableLambda, so each section keeps its own
                    // remembered content lambda.
                    SettingSectionKt.SettingSection(null, Expect_jvmKt.rememberComposableLambda(366695413, new MediaDetailsListContent(this.tiles, 2),
                    composer), gapComposer, 48, 1);
                } else {
                    // Skipping keeps the section composed on the previous pass rather than
                    // rebuilding it.
                    gapComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                LazyItemScopeImpl item = (LazyItemScopeImpl) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                item.getClass();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    // Same body as variant 0, but the tiles are rendered through mode 1 and under
                    // their own lambda key.
                    SettingSectionKt.SettingSection(null, Expect_jvmKt.rememberComposableLambda(1106391928, new MediaDetailsListContent(this.tiles, 1),
                    composer), gapComposer, 48, 1);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                LazyItemScopeImpl item = (LazyItemScopeImpl) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                item.getClass();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    // Variant 2 pairs mode 4 with its own key, so the branch number and the mode
                    // number differ here.
                    SettingSectionKt.SettingSection(null, Expect_jvmKt.rememberComposableLambda(-410143522, new MediaDetailsListContent(this.tiles, 4),
                    composer), gapComposer, 48, 1);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                LazyItemScopeImpl item = (LazyItemScopeImpl) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                item.getClass();
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    // Variant 3 uses mode 3 under its own key.
                    SettingSectionKt.SettingSection(null, Expect_jvmKt.rememberComposableLambda(1266879805, new MediaDetailsListContent(this.tiles, 3),
                    composer), gapComposer, 48, 1);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                LazyItemScopeImpl item = (LazyItemScopeImpl) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                item.getClass();
                GapComposer gapComposer = (GapComposer) composer;
                // The default branch also takes any variant above 3. For example, variant 7
                // renders through mode 5.
                if (gapComposer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    SettingSectionKt.SettingSection(null, Expect_jvmKt.rememberComposableLambda(-1812773584, new MediaDetailsListContent(this.tiles, 5),
                    composer), gapComposer, 48, 1);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
