/*
 * Builds the body of the record audio screen as a Compose function of the scaffold padding. It
 * emits one column layout node that fills the available size, is inset by the padding plus a
 * further 20 and 8, and holds an AnimatedContent keyed on whether the studio should show. The
 * constructor only captures the screen's shared states, the record manager, the permission
 * launcher, the view model and the finish callback. invoke reads the recording and layout states
 * on each run and hands the captured objects to RecordAudioStudioContent, which draws the chosen
 * side. invoke casts its composer to GapComposer, so it must run inside a composition that uses
 * one.
 */
package com.zaltafen.june.presentation.screens.editor.screens;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.animation.CrossfadeKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;

import com.zaltafen.june.core.domain.model.JournalAudio;
import com.zaltafen.june.presentation.screens.editor.EditorVM;
import com.zaltafen.june.presentation.screens.editor.EditorVM$$ExternalSyntheticLambda5;
import com.zaltafen.june.presentation.utils.AudioPlayerState;
import com.zaltafen.june.presentation.utils.AudioRecordManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Scaffold body of the record audio screen: a padded column that animates between the
 * recording studio and the audio player.
 */
public final class RecordAudioLayoutContent implements Function3 {
    /**
     * The audio to play, or null; null forces the studio side, since the player would have nothing
     * to play.
     */
    public final JournalAudio journalAudio;
    /**
     * Read on every run of invoke; true keeps the studio shown whatever layoutState holds.
     */
    public final MutableState isRecordingState;
    /**
     * Boolean state; true selects the studio even when nothing is being recorded. The same object
     * is handed to RecordAudioStudioContent, so both classes see one value.
     */
    public final MutableState layoutState;
    public final AudioPlayerState audioPlayerState;
    public final Context context;
    public final AudioRecordManager recordManager;
    public final ManagedActivityResultLauncher permLauncher;
    public final State enabledState;
    public final State audiosState;
    public final EditorVM vm;
    public final Function0 onFinished;
    /**
     * Not read here: editorState and the states below are passed through to
     * RecordAudioStudioContent so that both sides of the switch share the same state objects.
     */
    public final MutableState editorState;
    public final State durationState;
    public final MutableState audioTabState;
    public final MutableState waitingState;
    public final MutableState selectedTabState;
    public final MutableState showReviewState;

    /**
     * Only stores its arguments; nothing is read until invoke runs. enabledState and audiosState
     * arrive as MutableState and are held as State.
     */
    public RecordAudioLayoutContent(JournalAudio journalAudio, MutableState isRecordingState,
            MutableState layoutState, AudioPlayerState audioPlayerState, Context context,
            AudioRecordManager recordManager, ManagedActivityResultLauncher permLauncher,
            MutableState enabledState, MutableState audiosState, EditorVM vm, Function0 onFinished,
            MutableState editorState, MutableState durationState, MutableState audioTabState,
            MutableState waitingState, MutableState selectedTabState, MutableState showReviewState) {
        this.journalAudio = journalAudio;
        this.isRecordingState = isRecordingState;
        this.layoutState = layoutState;
        this.audioPlayerState = audioPlayerState;
        this.context = context;
        this.recordManager = recordManager;
        this.permLauncher = permLauncher;
        this.enabledState = enabledState;
        this.audiosState = audiosState;
        this.vm = vm;
        this.onFinished = onFinished;
        this.editorState = editorState;
        this.durationState = durationState;
        this.audioTabState = audioTabState;
        this.waitingState = waitingState;
        this.selectedTabState = selectedTabState;
        this.showReviewState = showReviewState;
    }

    @Override
    public final Object invoke(Object paddingArg, Object composerArg, Object changedArg) {
        PaddingValues padding = (PaddingValues) paddingArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // If the caller has not said whether padding changed, the composer is asked and 4
        // (changed) or 2 (unchanged) is added to the flags.
        if ((changed & 6) == 0) {
            changed |= ((GapComposer) composer).changed(padding) ? 4 : 2;
        }
        // shouldRun is false only when bits 16, 2 and 1 of the flags read exactly 18. For example,
        // padding unchanged (2) with bit 16 set gives 18; padding changed (4) can never give 18.
        boolean shouldRun = (changed & 0x13) != 18;
        GapComposer gapComposer = (GapComposer) composer;
        // When the composer reports nothing to redo, the else branch skips to the group end and
        // the previous column stays as it was.
        if (gapComposer.shouldExecute(changed & 1, shouldRun)) {
            FillElement fillMaxSize = SizeKt.FillWholeMaxSize;
            // Order matters: fill the whole size, then apply the scaffold padding, then the extra
            // 20 and 8, so the extra inset sits inside the scaffold padding.
            Modifier modifier = OffsetKt.padding_VpY3zN4(OffsetKt.padding(fillMaxSize, padding), 20.0F, 8.0F);
            // Children are stacked from the top and centred horizontally.
            ColumnMeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top,
                    Alignment$Companion.CenterHorizontally, gapComposer, 48);
            int keyHash = Long.hashCode(gapComposer.compositeKeyHashCode);
            PersistentCompositionLocalHashMap locals = gapComposer.currentCompositionLocalScope();
            Modifier materializedModifier = AbsoluteAlignment.materializeModifier(gapComposer, modifier);
            LayoutNode$Companion$Constructor$1 nodeConstructor = ComposeUiNode$Companion.Constructor;
            // The node is created only while the composer is inserting, and reused otherwise. It
            // must exist before its measure policy, locals, key hash and modifier are set, so
            // these calls keep this order up to end(true).
            gapComposer.startReusableNode();
            if (gapComposer.inserting) {
                gapComposer.createNode(nodeConstructor);
            } else {
                gapComposer.useNode();
            }
            Updater.set_impl(gapComposer, measurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
            Updater.set_impl(gapComposer, locals, ComposeUiNode$Companion.SetResolvedCompositionLocals);
            Updater.set_impl(gapComposer, keyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
            Updater.reconcile_impl(gapComposer, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
            Updater.set_impl(gapComposer, materializedModifier, ComposeUiNode$Companion.SetModifier);
            // Reading isRecordingState and layoutState here makes this scope run again when either
            // changes. Example: not recording, layoutState false and journalAudio present give
            // false, so the player shows; flipping any one of the three gives true.
            boolean isRecording = (Boolean) isRecordingState.getValue();
            // The studio is shown while recording, in studio layout, or when there is no audio to play.
            Boolean showStudio = isRecording || ((Boolean) layoutState.getValue()).booleanValue()
                    || journalAudio == null;
            // The transition spec is built once and kept in the remembered slot; only the first
            // run finds Empty and stores a new lambda.
            Object transitionSpec = gapComposer.rememberedValue();
            if (transitionSpec == Composer$Companion.Empty) {
                transitionSpec = new EditorVM$$ExternalSyntheticLambda5(25);
                gapComposer.updateRememberedValue(transitionSpec);
            }
            // showStudio is the target state. AnimatedContent calls the RecordAudioStudioContent
            // lambda with that value and animates between the studio and the player when it flips.
            // rememberComposableLambda keeps one lambda for its key across runs.
            CrossfadeKt.AnimatedContent(showStudio, fillMaxSize, (Function1) transitionSpec, null,
                    "StudioReviewSwitch", null,
                    Expect_jvmKt.rememberComposableLambda(1775629106,
                    new RecordAudioStudioContent(audioPlayerState, context, recordManager, permLauncher,
                    enabledState, audiosState, vm, layoutState, onFinished, journalAudio, editorState,
                    isRecordingState, durationState, audioTabState, waitingState, selectedTabState,
                    showReviewState), gapComposer), gapComposer, 1597872, 40);
            // Closes the node group opened by startReusableNode.
            gapComposer.end(true);
        } else {
            gapComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
