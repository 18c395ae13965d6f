/*
 * Supplies the body of two settings tiles, each showing an 8 dp spacer and then a connected button
 * group over every constant of an enum. With $r8$classId 0, the group lists TimeFormat values at
 * two-thirds width aligned to the end, labelled by TimeFormatLabelFunction(0). Any other value
 * lists EditorLayoutDirection values at full width. In both branches, one remembered function
 * built from stateHolder and one built from settingsVm are handed to JuneConnectedButtonGroup.
 */
package com.zaltafen.june.presentation.screens.settings.tiles;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.zaltafen.june.core.domain.model.enums.EditorLayoutDirection;
import com.zaltafen.june.core.domain.model.enums.TimeFormat;
import com.zaltafen.june.presentation.components.JuneMapKt;
import com.zaltafen.june.presentation.components.JuneMediaLightboxKt$$ExternalSyntheticLambda8;
import com.zaltafen.june.presentation.screens.settings.SettingsVM;

import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final /* synthetic */ class TimeFormatTileContent implements Function3 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ SettingsVM settingsVm;
    /**
     * Captured by the first remembered function in each branch, and changed(state) decides when
     * that function is rebuilt.
     */
    public final /* synthetic */ State stateHolder;

    public /* synthetic */ TimeFormatTileContent(int i, MutableState state, SettingsVM settingsVM) {
        this.$r8$classId = i;
        this.stateHolder = state;
        this.settingsVm = settingsVM;
    }

    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        State state = this.stateHolder;
        SettingsVM settingsVM = this.settingsVm;
        switch (this.$r8$classId) {
            case 0:
                ColumnScopeInstance columnScope = (ColumnScopeInstance) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                GapComposer gapComposer = (GapComposer) composer;
                // When the caller's flags say nothing about columnScope (bits 6 clear), it is
                // compared here: 4 marks it changed and 2 marks it unchanged.
                if ((intValue & 6) == 0) {
                    intValue |= gapComposer.changed(columnScope) ? 4 : 2;
                }
                // Example: flags 0 with an unchanged scope become 2, and 2 & 19 is 2, not 18, so
                // the group runs. Flags 18 give 18, so the second argument is false and the
                // composer may skip.
                if (!gapComposer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    gapComposer.skipToGroupEnd();
                } else {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier.Companion, 8.0f));
                    EnumEntries entries = TimeFormat.getEntries();
                    // The values run start, top, end, bottom, giving 14 on each side and 8 above
                    // and below.
                    PaddingValuesImpl paddingValuesImpl = new PaddingValuesImpl(14, 8, 14, 8);
                    Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 0.66f);
                    // then appends the end alignment after the 0.66 width, so the narrower group
                    // sits at the end of the column.
                    Modifier then = fillMaxWidth.then(new HorizontalAlignElement(Alignment.Companion.End));
                    boolean changed = gapComposer.changed(state);
                    // rememberedValue reads slots in call order, so the state-based function must
                    // be remembered before the view-model one. Swapping the two blocks would pair
                    // each cached value with the wrong check.
                    Object rememberedValue = gapComposer.rememberedValue();
                    Object obj4 = Composer.Companion.Empty;
                    // Rebuilt on first composition or when changed reports a different state.
                    // Otherwise the cached function is kept.
                    if (changed || rememberedValue == obj4) {
                        rememberedValue = new JuneMediaLightboxKt$$ExternalSyntheticLambda8(state, 7);
                        gapComposer.updateRememberedValue(rememberedValue);
                    }
                    Function1 function1 = (Function1) rememberedValue;
                    boolean changedInstance = gapComposer.changedInstance(settingsVM);
                    Object rememberedValue2 = gapComposer.rememberedValue();
                    // The view-model function is rebuilt only when settingsVm is a different
                    // instance or the slot is still empty.
                    if (changedInstance || rememberedValue2 == obj4) {
                        rememberedValue2 = new AmoledTileKt$$ExternalSyntheticLambda0(settingsVM, 22);
                        gapComposer.updateRememberedValue(rememberedValue2);
                    }
                    // Arguments are positional, so the entries, the state function, the view-model
                    // function and the label function must stay in this order.
                    JuneMapKt.JuneConnectedButtonGroup(entries, function1, (Function1) rememberedValue2, new TimeFormatLabelFunction(0), then, false, null, true, null, paddingValuesImpl, null, null, null, false, composer, 817889280, 0, 32096);
                }
                return unit;
            default:
                ColumnScopeInstance columnScope2 = (ColumnScopeInstance) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                GapComposer gapComposer2 = (GapComposer) composer2;
                // This branch never compares columnScope. Its test checks flags & 17 against 16,
                // so flags 16 give false and flags 0 give true.
                if (!gapComposer2.shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
                    gapComposer2.skipToGroupEnd();
                } else {
                    OpaqueKey opaqueKey2 = ComposerKt.invocation;
                    OffsetKt.Spacer(composer2, SizeKt.height_3ABfNKs(Modifier.Companion, 8.0f));
                    EnumEntries entries2 = EditorLayoutDirection.getEntries();
                    // Horizontal padding is 12 here instead of 14, with 8 above and below.
                    PaddingValuesImpl paddingValuesImpl2 = new PaddingValuesImpl(12, 8, 12, 8);
                    // Full width with no alignment element, unlike the two-thirds end-aligned time
                    // format group.
                    Modifier fillMaxWidth2 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    boolean changed2 = gapComposer2.changed(state);
                    Object rememberedValue3 = gapComposer2.rememberedValue();
                    Object obj5 = Composer.Companion.Empty;
                    if (changed2 || rememberedValue3 == obj5) {
                        // Same rule as the first branch: rebuilt on first composition or when the
                        // state object changes, using selector 6.
                        rememberedValue3 = new JuneMediaLightboxKt$$ExternalSyntheticLambda8(state, 6);
                        gapComposer2.updateRememberedValue(rememberedValue3);
                    }
                    Function1 function12 = (Function1) rememberedValue3;
                    boolean changedInstance2 = gapComposer2.changedInstance(settingsVM);
                    Object rememberedValue4 = gapComposer2.rememberedValue();
                    if (changedInstance2 || rememberedValue4 == obj5) {
                        // The view-model function for layout direction uses selector 7 and is
                        // reused while settingsVm stays the same instance.
                        rememberedValue4 = new AmoledTileKt$$ExternalSyntheticLambda0(settingsVM, 7);
                        gapComposer2.updateRememberedValue(rememberedValue4);
                    }
                    // Labels come from an AppThemeTile function with selector 27 instead of
                    // TimeFormatLabelFunction.
                    JuneMapKt.JuneConnectedButtonGroup(entries2, function12, (Function1) rememberedValue4, new AppThemeTileKt$$ExternalSyntheticLambda5(27), fillMaxWidth2, false, null, true, null, paddingValuesImpl2, null, null, null, false, composer2, 817913856, 0, 32096);
                }
                return unit;
        }
    }
}
