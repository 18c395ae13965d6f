/*
 * Runs the app-lock switch callback. With variant 0 it sends an UpdateLockType(BIOMETRIC) action
 * and then OnAppLockToggle(true) to the settings action handler. With any other variant it sends
 * only OnAppLockToggle(false). In both cases it shows the stored message as a short toast and
 * returns Unit.
 */
package com.zaltafen.june.presentation.screens.settings.screens;

import android.content.Context;
import android.widget.Toast;

import com.zaltafen.june.core.domain.model.enums.LockType;
import com.zaltafen.june.presentation.screens.settings.SettingsAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KFunction;

public final class AppLockToggleAction implements Function0 {
    // 0 enables the biometric lock, any other value turns the app lock off
    public final int variant;
    /**
     * Handler for SettingsAction values. invoke casts it to Function1, so it must accept a single
     * argument.
     */
    public final KFunction onAction;
    public final Context context;
    public final String message;

    public AppLockToggleAction(KFunction onAction, Context context, String message, int variant) {
        this.variant = variant;
        this.onAction = onAction;
        this.context = context;
        this.message = message;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // The lock type update is dispatched before the toggle is turned on, so the handler
            // gets BIOMETRIC first and the enable second.
            case 0:
                ((Function1) this.onAction).invoke(new SettingsAction.UpdateLockType(LockType.BIOMETRIC));
                ((Function1) this.onAction).invoke(new SettingsAction.OnAppLockToggle(true));
                // Both branches toast the same message field, so the text given to the constructor
                // must suit whichever variant was chosen.
                Toast.makeText(this.context, this.message, Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            default:
                ((Function1) this.onAction).invoke(new SettingsAction.OnAppLockToggle(false));
                Toast.makeText(this.context, this.message, Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
        }
    }
}
