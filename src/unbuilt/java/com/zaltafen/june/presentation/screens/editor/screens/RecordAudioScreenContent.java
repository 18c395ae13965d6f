/*
 * Implements one two-argument composable body shared by two screens, chosen by the classId that
 * the constructor sets. Id 0 draws the top bar of the record audio screen, and any other id draws
 * the list of lock methods. The nine Object fields hold the arguments of whichever constructor
 * ran, and invoke casts them back to that case's types, so a field may only be read in the branch
 * whose constructor filled it. In the lock list, each option gets a label, an icon, a trailing
 * composable and a click handler, which is kept across runs until its selection flag or callbacks
 * change.
 */
package com.zaltafen.june.presentation.screens.editor.screens;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.material3.MenuKt$$ExternalSyntheticLambda1;
import androidx.compose.material3.SheetDefaultsKt$$ExternalSyntheticLambda7;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.room.Room;

import com.zaltafen.june.R;
import com.zaltafen.june.core.domain.model.JournalAudio;
import com.zaltafen.june.core.domain.model.enums.LockType;
import com.zaltafen.june.presentation.components.JuneMapKt;
import com.zaltafen.june.presentation.components.journal.JournalCardKt$$ExternalSyntheticLambda1;
import com.zaltafen.june.presentation.screens.settings.components.SettingSectionKt;
import com.zaltafen.june.presentation.screens.settings.screens.LockMethodContentKt$$ExternalSyntheticLambda22;
import com.zaltafen.june.presentation.screens.settings.screens.LockMethodContentKt$$ExternalSyntheticLambda23;
import com.zaltafen.june.presentation.screens.settings.screens.PinSetupScreenKt;
import com.zaltafen.june.presentation.screens.settings.screens.PrimaryLockOption;
import com.zaltafen.june.presentation.utils.AudioPlayerState;
import com.zaltafen.june.presentation.utils.AudioRecordManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

/**
 * Shared composable body: class id 0 draws the top bar of the record audio screen,
 * class id 1 draws the list of lock methods.
 */
public final class RecordAudioScreenContent implements Function2 {
    /**
     * Set to 0 by the top bar constructor and to 1 by the lock list constructor; the switch in
     * invoke treats every value other than 0 as the lock list.
     */
    public final int classId;
    /**
     * Each field name joins the two roles it plays; which role applies depends on classId.
     */
    public final Object titleOrLockType;
    public final Object layoutStateOrPadding;
    public final Object waveformDataOrOnSelect;
    /**
     * Typed Function0 because both of its roles are Function0, so the top bar case passes it on
     * without a cast.
     */
    public final Function0 onFinishedOrOnScreenLock;
    public final Object waitingForSaveOrOnPin;
    public final Object recordManagerOrOnPassword;
    public final Object journalAudioOrOnPattern;
    public final Object playerOrOnNoLock;
    public final Object micPermissionOrPrimaryOption;

    /**
     * recordManager goes into recordManagerOrOnPassword and waveformData into
     * waveformDataOrOnSelect. Case 0 of invoke reads them back from those same fields, so the two
     * must stay paired.
     */
    public RecordAudioScreenContent(String title, MutableState layoutState, AudioRecordManager recordManager,
            Function0 onFinished, MutableState waveformData, MutableState waitingForSave, JournalAudio journalAudio,
            AudioPlayerState player, ManagedActivityResultLauncher requestMicPermission) {
        classId = 0;
        titleOrLockType = title;
        layoutStateOrPadding = layoutState;
        recordManagerOrOnPassword = recordManager;
        onFinishedOrOnScreenLock = onFinished;
        waveformDataOrOnSelect = waveformData;
        waitingForSaveOrOnPin = waitingForSave;
        journalAudioOrOnPattern = journalAudio;
        playerOrOnNoLock = player;
        micPermissionOrPrimaryOption = requestMicPermission;
    }

    /**
     * onNoLock may be null, which leaves out the no lock entry; primaryOption may also be null.
     */
    public RecordAudioScreenContent(LockType lockType, PaddingValuesImpl padding, Function1 onSelect,
            Function0 onScreenLock, Function0 onPin, Function0 onPassword, Function0 onPattern, Function0 onNoLock,
            PrimaryLockOption primaryOption) {
        classId = 1;
        titleOrLockType = lockType;
        layoutStateOrPadding = padding;
        waveformDataOrOnSelect = onSelect;
        onFinishedOrOnScreenLock = onScreenLock;
        waitingForSaveOrOnPin = onPin;
        recordManagerOrOnPassword = onPassword;
        journalAudioOrOnPattern = onPattern;
        playerOrOnNoLock = onNoLock;
        micPermissionOrPrimaryOption = primaryOption;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (classId) {
            case 0:
                {
                    String title = (String) titleOrLockType;
                    MutableState layoutState = (MutableState) layoutStateOrPadding;
                    AudioRecordManager recordManager = (AudioRecordManager) recordManagerOrOnPassword;
                    MutableState waveformData = (MutableState) waveformDataOrOnSelect;
                    MutableState waitingForSave = (MutableState) waitingForSaveOrOnPin;
                    JournalAudio journalAudio = (JournalAudio) journalAudioOrOnPattern;
                    AudioPlayerState player = (AudioPlayerState) playerOrOnNoLock;
                    ManagedActivityResultLauncher requestMicPermission =
                            (ManagedActivityResultLauncher) micPermissionOrPrimaryOption;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // shouldRun is false only when the low two flag bits equal 2 exactly;
                    // shouldExecute may then let the composer skip this body.
                    boolean shouldRun = (changed & 3) != 2;
                    GapComposer gapComposer = (GapComposer) composer;
                    if (gapComposer.shouldExecute(changed & 1, shouldRun)) {
                        // The top bar gets three remembered composable slots. One builds the title
                        // from title. One is given layoutState, recordManager and onFinished. One
                        // is given recordManager, waveformData, waitingForSave, layoutState,
                        // journalAudio, player and the mic permission launcher.
                        JuneMapKt.JuneTopAppBar(Expect_jvmKt.rememberComposableLambda(352251914,
                                new SheetDefaultsKt$$ExternalSyntheticLambda7(title, 22), gapComposer), null, null,
                                Expect_jvmKt.rememberComposableLambda(-87527795,
                                new MenuKt$$ExternalSyntheticLambda1(layoutState, recordManager,
                                onFinishedOrOnScreenLock, 24), gapComposer),
                                Expect_jvmKt.rememberComposableLambda(754406838,
                                new JournalCardKt$$ExternalSyntheticLambda1(recordManager, waveformData,
                                waitingForSave, layoutState, journalAudio, player, requestMicPermission, 2),
                                gapComposer), null, null, null, gapComposer, 27654, 230);
                    } else {
                        gapComposer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    // Draws four fixed entries in this order: screen lock, PIN, password and
                    // pattern, then an optional no lock entry.
                    LockType lockType = (LockType) titleOrLockType;
                    PaddingValuesImpl padding = (PaddingValuesImpl) layoutStateOrPadding;
                    Function1 onSelect = (Function1) waveformDataOrOnSelect;
                    Function0 onScreenLock = onFinishedOrOnScreenLock;
                    Function0 onPin = (Function0) waitingForSaveOrOnPin;
                    Function0 onPassword = (Function0) recordManagerOrOnPassword;
                    Function0 onPattern = (Function0) journalAudioOrOnPattern;
                    Function0 onNoLock = (Function0) playerOrOnNoLock;
                    PrimaryLockOption primaryOption = (PrimaryLockOption) micPermissionOrPrimaryOption;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldRun = (changed & 3) != 2;
                    GapComposer gapComposer = (GapComposer) composer;
                    if (gapComposer.shouldExecute(changed & 1, shouldRun)) {
                        // Remembered slots hold this marker before their first store; comparing
                        // against it identifies the first run.
                        NeverEqualPolicy empty = Composer$Companion.Empty;

                        // Screen lock counts as selected when lockType is BIOMETRIC. The same flag
                        // feeds both the trailing content and the click handler, so the two always
                        // agree.
                        boolean screenLockSelected = lockType == LockType.BIOMETRIC;
                        String screenLockLabel = Room.stringResource(R.string.same_as_screen_lock, gapComposer);
                        ComposableLambdaImpl screenLockIcon = PinSetupScreenKt.lambda$1199159841;
                        ComposableLambdaImpl screenLockTrailing = Expect_jvmKt.rememberComposableLambda(172571904,
                                new LockMethodContentKt$$ExternalSyntheticLambda22(screenLockSelected, onSelect,
                                onScreenLock, 0), gapComposer);
                        // Bitwise | rather than || makes every changed() call run. Each call
                        // advances the composer's slots, and short-circuiting would shift the
                        // slots on later runs.
                        boolean screenLockChanged = gapComposer.changed(screenLockSelected)
                                | gapComposer.changed(onSelect) | gapComposer.changed(onScreenLock);
                        // The click handler is rebuilt when the selection or either callback
                        // changed; otherwise the stored handler is reused.
                        Object screenLockClick = gapComposer.rememberedValue();
                        if (screenLockChanged || screenLockClick == empty) {
                            screenLockClick = new LockMethodContentKt$$ExternalSyntheticLambda23(screenLockSelected,
                                    onSelect, onScreenLock, 0);
                            gapComposer.updateRememberedValue(screenLockClick);
                        }
                        // Every entry receives the same padding, so all rows share one inset.
                        SettingSectionKt.SettingsItem_9EmdrwA(screenLockLabel, null, null, screenLockIcon,
                                screenLockTrailing, false, null, 0L, padding, (Function0) screenLockClick, null,
                                gapComposer, 27648, 6, 5094);

                        // PIN is selected only when lockType is PIN; the lines below repeat the
                        // screen lock pattern with the PIN callback.
                        boolean pinSelected = lockType == LockType.PIN;
                        String pinLabel = Room.stringResource(R.string.custom_pin, gapComposer);
                        ComposableLambdaImpl pinIcon = PinSetupScreenKt.lambda$1140005514;
                        ComposableLambdaImpl pinTrailing = Expect_jvmKt.rememberComposableLambda(-1863491159,
                                new LockMethodContentKt$$ExternalSyntheticLambda22(pinSelected, onSelect, onPin, 1),
                                gapComposer);
                        boolean pinChanged = gapComposer.changed(pinSelected) | gapComposer.changed(onSelect)
                                | gapComposer.changed(onPin);
                        Object pinClick = gapComposer.rememberedValue();
                        if (pinChanged || pinClick == empty) {
                            pinClick = new LockMethodContentKt$$ExternalSyntheticLambda23(pinSelected, onSelect,
                                    onPin, 1);
                            gapComposer.updateRememberedValue(pinClick);
                        }
                        SettingSectionKt.SettingsItem_9EmdrwA(pinLabel, null, null, pinIcon, pinTrailing, false,
                                null, 0L, padding, (Function0) pinClick, null, gapComposer, 27648, 6, 5094);

                        // Password is selected only when lockType is PASSWORD.
                        boolean passwordSelected = lockType == LockType.PASSWORD;
                        String passwordLabel = Room.stringResource(R.string.custom_password, gapComposer);
                        ComposableLambdaImpl passwordTrailing = Expect_jvmKt.rememberComposableLambda(806235782,
                                new LockMethodContentKt$$ExternalSyntheticLambda22(passwordSelected, onSelect,
                                onPassword, 2), gapComposer);
                        boolean passwordChanged = gapComposer.changed(passwordSelected)
                                | gapComposer.changed(onSelect) | gapComposer.changed(onPassword);
                        Object passwordClick = gapComposer.rememberedValue();
                        if (passwordChanged || passwordClick == empty) {
                            passwordClick = new LockMethodContentKt$$ExternalSyntheticLambda23(passwordSelected,
                                    onSelect, onPassword, 2);
                            gapComposer.updateRememberedValue(passwordClick);
                        }
                        // Unlike the two entries above, password and pattern go through
                        // PlusSettingsItem with a drawable resource id instead of a composable
                        // icon.
                        MathKt.PlusSettingsItem_ueL0Wzs(passwordLabel, R.drawable.password_24px, null, null,
                                passwordTrailing, false, 0L, padding, (Function0) passwordClick, gapComposer,
                                12607488, 620);

                        // Pattern is selected only when lockType is PATTERN.
                        boolean patternSelected = lockType == LockType.PATTERN;
                        String patternLabel = Room.stringResource(R.string.custom_pattern, gapComposer);
                        ComposableLambdaImpl patternTrailing = Expect_jvmKt.rememberComposableLambda(1497106863,
                                new LockMethodContentKt$$ExternalSyntheticLambda22(patternSelected, onSelect,
                                onPattern, 3), gapComposer);
                        boolean patternChanged = gapComposer.changed(patternSelected)
                                | gapComposer.changed(onSelect) | gapComposer.changed(onPattern);
                        Object patternClick = gapComposer.rememberedValue();
                        if (patternChanged || patternClick == empty) {
                            patternClick = new LockMethodContentKt$$ExternalSyntheticLambda23(patternSelected,
                                    onSelect, onPattern, 3);
                            gapComposer.updateRememberedValue(patternClick);
                        }
                        MathKt.PlusSettingsItem_ueL0Wzs(patternLabel, R.drawable.pattern_24px, null, null,
                                patternTrailing, false, 0L, padding, (Function0) patternClick, gapComposer,
                                12607488, 620);

                        // The "no lock" entry is only offered when a handler for it was given.
                        if (onNoLock != null) {
                            // The two branches open replace groups under different keys, so the
                            // composer keeps their slots apart when onNoLock switches between null
                            // and a handler.
                            gapComposer.startReplaceGroup(649301723);
                            // Example: lockType null with primaryOption null gives true; lockType
                            // null with primaryOption.isSelected true gives false; lockType PIN
                            // gives false whatever primaryOption holds.
                            boolean noLockSelected = lockType == null
                                    && (primaryOption == null || !primaryOption.isSelected);
                            String noLockLabel = Room.stringResource(R.string.no_lock, gapComposer);
                            ComposableLambdaImpl noLockIcon = PinSetupScreenKt._lambda$_261985306;
                            ComposableLambdaImpl noLockTrailing = Expect_jvmKt.rememberComposableLambda(-1838210043,
                                    new LockMethodContentKt$$ExternalSyntheticLambda22(noLockSelected, onSelect,
                                    onNoLock, 4), gapComposer);
                            boolean noLockChanged = gapComposer.changed(noLockSelected)
                                    | gapComposer.changed(onSelect) | gapComposer.changed(onNoLock);
                            Object noLockClick = gapComposer.rememberedValue();
                            if (noLockChanged || noLockClick == empty) {
                                noLockClick = new LockMethodContentKt$$ExternalSyntheticLambda23(noLockSelected,
                                        onSelect, onNoLock, 4);
                                gapComposer.updateRememberedValue(noLockClick);
                            }
                            SettingSectionKt.SettingsItem_9EmdrwA(noLockLabel, null, null, noLockIcon,
                                    noLockTrailing, false, null, 0L, padding, (Function0) noLockClick, null,
                                    gapComposer, 27648, 6, 5094);
                        } else {
                            // An empty group for the null case, so that end(false) below always
                            // has a group to close.
                            gapComposer.startReplaceGroup(635858139);
                        }
                        // Closes whichever replace group was opened above.
                        gapComposer.end(false);
                    } else {
                        // Nothing to redo, so the previous list is kept as it is.
                        gapComposer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
