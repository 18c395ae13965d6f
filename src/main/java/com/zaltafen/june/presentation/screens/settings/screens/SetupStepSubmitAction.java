/*
 * Handles one submitted entry in a two-step setup flow, either a drawn pattern or a typed
 * password, by updating shared Compose state. In the create step it stores the entry as the first
 * entry, clears the current input, moves to the confirm step and clears the mismatch flag. In the
 * confirm step a matching entry goes to onComplete, through the Plus sheet when hasPlus is false.
 * A differing entry sets the mismatch flag and clears the input, and the flow stays in confirm so
 * the user can retry against the same first entry.
 */
package com.zaltafen.june.presentation.screens.settings.screens;

import androidx.compose.runtime.MutableState;

import com.zaltafen.june.presentation.plus.PlusSheetController;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class SetupStepSubmitAction implements Function1 {
    // 0 handles a drawn pattern, any other value a typed password
    public final int variant;
    public final boolean hasPlus;
    public final PlusSheetController plusSheetController;
    public final Function1 onComplete;
    /**
     * Holds a PatternSetupStep for variant 0 and a PasswordSetupStep otherwise. Pairing the wrong
     * step type with a variant makes the cast in invoke throw ClassCastException.
     */
    public final MutableState stepState;
    /**
     * Written only in the create step and read in the confirm step as the value to match.
     */
    public final MutableState firstEntry;
    /**
     * The in-progress input, reset to empty after each create step and after each mismatch.
     */
    public final MutableState currentEntry;
    /**
     * Set true on a confirm mismatch and false when a new create step completes. Nothing here
     * resets it on a successful match.
     */
    public final MutableState mismatchState;

    public SetupStepSubmitAction(boolean hasPlus, PlusSheetController plusSheetController, Function1 onComplete, MutableState stepState, MutableState firstEntry, MutableState currentEntry, MutableState mismatchState, int variant) {
        this.variant = variant;
        this.hasPlus = hasPlus;
        this.plusSheetController = plusSheetController;
        this.onComplete = onComplete;
        this.stepState = stepState;
        this.firstEntry = firstEntry;
        this.currentEntry = currentEntry;
        this.mismatchState = mismatchState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        MutableState mismatchState = this.mismatchState;
        MutableState currentEntry = this.currentEntry;
        MutableState firstEntry = this.firstEntry;
        MutableState stepState = this.stepState;
        Function1 onComplete = this.onComplete;
        PlusSheetController plusSheetController = this.plusSheetController;
        boolean hasPlus = this.hasPlus;
        switch (variant) {
            case 0:
                List pattern = (List) p1;
                // getClass() throws NullPointerException for a null pattern before any state is
                // touched.
                pattern.getClass();
                // Ordinal 0 is CREATE and 1 is CONFIRM, following the enum's declaration order, so
                // reordering the enum changes which branch runs.
                switch (((PatternSetupStep) stepState.getValue()).ordinal()) {
                    case 0:
                        firstEntry.setValue(pattern);
                        currentEntry.setValue(EmptyList.INSTANCE);
                        stepState.setValue(PatternSetupStep.CONFIRM);
                        mismatchState.setValue(false);
                        break;
                    case 1:
                        // List equality compares elements position by position, so the same
                        // elements in a different order count as a mismatch.
                        if (pattern.equals((List) firstEntry.getValue())) {
                            // Without Plus, completion is handed to the Plus sheet instead of
                            // running immediately.
                            if (!hasPlus) {
                                plusSheetController.show(() -> {
                                    onComplete.invoke(pattern);
                                    return Unit.INSTANCE;
                                });
                                break;
                            } else {
                                onComplete.invoke(pattern);
                                break;
                            }
                        } else {
                            // On mismatch the step stays CONFIRM and firstEntry is kept, so the
                            // next submission is checked against the same first pattern.
                            mismatchState.setValue(true);
                            currentEntry.setValue(EmptyList.INSTANCE);
                            break;
                        }
                    default:
                        // Reachable only for an ordinal other than 0 or 1, which the two-constant
                        // enum cannot produce.
                        throw new NoWhenBranchMatchedException();
                }
                return unit;
            default:
                String password = (String) p1;
                // Null-checks the password the same way the pattern branch does.
                password.getClass();
                switch ((PasswordSetupStep) stepState.getValue()) {
                    case CREATE:
                        firstEntry.setValue(password);
                        // Clears the typed field to an empty string, the password counterpart of
                        // the empty list used for patterns.
                        currentEntry.setValue("");
                        stepState.setValue(PasswordSetupStep.CONFIRM);
                        mismatchState.setValue(false);
                        break;
                    case CONFIRM:
                        // String equality is exact and case-sensitive. For example, "abc" followed
                        // by "ABC" sets the mismatch flag.
                        if (password.equals((String) firstEntry.getValue())) {
                            // Same Plus gating as the pattern branch: onComplete runs directly
                            // only when hasPlus is true.
                            if (!hasPlus) {
                                plusSheetController.show(() -> {
                                    onComplete.invoke(password);
                                    return Unit.INSTANCE;
                                });
                                break;
                            } else {
                                onComplete.invoke(password);
                                break;
                            }
                        } else {
                            mismatchState.setValue(true);
                            currentEntry.setValue("");
                            break;
                        }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return unit;
        }
    }
}
