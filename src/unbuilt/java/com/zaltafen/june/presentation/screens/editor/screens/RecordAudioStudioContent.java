/*
 * Draws one side of the record audio switch, picked by the boolean target state that
 * AnimatedContent passes in. True draws the studio canvas from the recording flag, duration, audio
 * list and enabled flag; false draws the player canvas from the editor's audios and processing
 * ids. Each handler given to the canvases is kept in the composer's remembered slots. It is
 * rebuilt only on the first run, when the slot still holds Empty, or when a checked value it
 * captures changes. Each branch opens a replace group under its own key and closes it before
 * returning, so the two sides keep separate slot groups.
 */
package com.zaltafen.june.presentation.screens.editor.screens;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.animation.AnimatedContentScopeImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.RememberSaveableKt$$ExternalSyntheticLambda2;

import com.zaltafen.hyphen.ui.link.LinkDropdownKt$$ExternalSyntheticLambda3;
import com.zaltafen.june.core.domain.model.JournalAudio;
import com.zaltafen.june.presentation.navigation.JuneNavHostKt$$ExternalSyntheticLambda1;
import com.zaltafen.june.presentation.navigation.JuneNavHostKt$$ExternalSyntheticLambda18;
import com.zaltafen.june.presentation.screens.editor.EditorModalsKt$$ExternalSyntheticLambda1;
import com.zaltafen.june.presentation.screens.editor.EditorState;
import com.zaltafen.june.presentation.screens.editor.EditorVM;
import com.zaltafen.june.presentation.screens.editor.components.audio.AudioListPanelKt;
import com.zaltafen.june.presentation.screens.home.tags.TagsPageKt$$ExternalSyntheticLambda20;
import com.zaltafen.june.presentation.screens.home.tags.TagsPageKt$$ExternalSyntheticLambda4;
import com.zaltafen.june.presentation.utils.AudioPlayerState;
import com.zaltafen.june.presentation.utils.AudioRecordManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import org.maplibre.compose.map.AndroidMapViewKt$$ExternalSyntheticLambda3;

/**
 * Content of the animated switch on the record audio screen: the recording studio when the
 * target state is true, the audio player otherwise.
 */
public final class RecordAudioStudioContent implements Function4 {
    /**
     * The same objects RecordAudioLayoutContent holds, but the constructor takes them in a
     * different order, so the call there must follow this signature.
     */
    public final AudioPlayerState audioPlayerState;
    public final Context context;
    public final AudioRecordManager recordManager;
    public final ManagedActivityResultLauncher permLauncher;
    public final State enabledState;
    public final State audiosState;
    public final EditorVM vm;
    public final MutableState layoutState;
    public final Function0 onFinished;
    public final JournalAudio journalAudio;
    public final MutableState editorState;
    public final MutableState isRecordingState;
    public final State durationState;
    public final MutableState audioTabState;
    public final MutableState waitingState;
    public final MutableState selectedTabState;
    public final MutableState showReviewState;

    public RecordAudioStudioContent(AudioPlayerState audioPlayerState, Context context,
            AudioRecordManager recordManager, ManagedActivityResultLauncher permLauncher, State enabledState,
            State audiosState, EditorVM vm, MutableState layoutState, Function0 onFinished,
            JournalAudio journalAudio, MutableState editorState, MutableState isRecordingState,
            State durationState, MutableState audioTabState, MutableState waitingState,
            MutableState selectedTabState, MutableState showReviewState) {
        this.audioPlayerState = audioPlayerState;
        this.context = context;
        this.recordManager = recordManager;
        this.permLauncher = permLauncher;
        this.enabledState = enabledState;
        this.audiosState = audiosState;
        this.vm = vm;
        this.layoutState = layoutState;
        this.onFinished = onFinished;
        this.journalAudio = journalAudio;
        this.editorState = editorState;
        this.isRecordingState = isRecordingState;
        this.durationState = durationState;
        this.audioTabState = audioTabState;
        this.waitingState = waitingState;
        this.selectedTabState = selectedTabState;
        this.showReviewState = showReviewState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object isStudioArg, Object composerArg, Object changedArg) {
        AnimatedContentScopeImpl scope = (AnimatedContentScopeImpl) scopeArg;
        boolean isStudio = (Boolean) isStudioArg;
        Composer composer = (Composer) composerArg;
        NeverEqualPolicy empty = Composer$Companion.Empty;
        // isStudio is the state this content was composed for. During a transition AnimatedContent
        // can show both sides, each with its own value.
        if (isStudio) {
            GapComposer gapComposer = (GapComposer) composer;
            // The keys differ between the two branches, so the studio and player slots never mix.
            gapComposer.startReplaceGroup(949552472);
            // Reading these four states here makes the studio side run again when any of them
            // changes.
            boolean isRecording = (Boolean) isRecordingState.getValue();
            long duration = ((Number) durationState.getValue()).longValue();
            List audios = (List) audiosState.getValue();
            boolean enabled = (Boolean) enabledState.getValue();
            // Bitwise | makes each changedInstance call run, which keeps the slot order fixed. The
            // audio action handler is rebuilt when the player, context, record manager or launcher
            // instance changes.
            boolean actionChanged = gapComposer.changedInstance(audioPlayerState)
                    | gapComposer.changedInstance(context)
                    | gapComposer.changedInstance(recordManager)
                    | gapComposer.changedInstance(permLauncher);
            Object actionRemembered = gapComposer.rememberedValue();
            if (actionChanged || actionRemembered == empty) {
                actionRemembered = new EditorModalsKt$$ExternalSyntheticLambda1(audioPlayerState, context,
                        recordManager, permLauncher, audioTabState);
                gapComposer.updateRememberedValue(actionRemembered);
            }
            Function0 onAudioAction = (Function0) actionRemembered;
            // changed gets the enabledState object itself, not its value, so the toggle handler is
            // kept when only the enabled value flips.
            boolean toggleChanged = gapComposer.changed(enabledState) | gapComposer.changedInstance(recordManager);
            Object toggleRemembered = gapComposer.rememberedValue();
            if (toggleChanged || toggleRemembered == empty) {
                toggleRemembered = new LinkDropdownKt$$ExternalSyntheticLambda3(recordManager, 25, enabledState);
                gapComposer.updateRememberedValue(toggleRemembered);
            }
            Function0 onToggleRecording = (Function0) toggleRemembered;
            // The save handler also captures waitingState, though waitingState is not among the
            // checked values.
            boolean saveChanged = gapComposer.changedInstance(recordManager) | gapComposer.changed(audiosState)
                    | gapComposer.changedInstance(context) | gapComposer.changedInstance(vm)
                    | gapComposer.changed(layoutState);
            Object saveRemembered = gapComposer.rememberedValue();
            if (saveChanged || saveRemembered == empty) {
                RememberSaveableKt$$ExternalSyntheticLambda2 onSave = new RememberSaveableKt$$ExternalSyntheticLambda2(
                        recordManager, context, vm, audiosState, waitingState, layoutState, 4);
                gapComposer.updateRememberedValue(onSave);
                saveRemembered = onSave;
            }
            // The canvas gets the values read above, the current audioTabState value, and
            // onFinished unwrapped.
            AudioListPanelKt.AudioStudioCanvas(isRecording, duration, audios, enabled, onAudioAction,
                    onToggleRecording, (Function0) saveRemembered, null, (Boolean) audioTabState.getValue(),
                    onFinished, gapComposer, 0);
            // Closes the studio replace group.
            gapComposer.end(false);
        } else {
            GapComposer gapComposer = (GapComposer) composer;
            gapComposer.startReplaceGroup(950255490);
            // editorState is read here for audios and again below for processingAudioIds; both
            // reads happen in the same run.
            List audios = ((EditorState) editorState.getValue()).audios;
            boolean selectedTab = (Boolean) selectedTabState.getValue();
            // The tab select, waiting change and review change handlers each capture a single
            // state object and have no change check, so each is built on the first run only.
            Object selectRemembered = gapComposer.rememberedValue();
            if (selectRemembered == empty) {
                selectRemembered = new TagsPageKt$$ExternalSyntheticLambda4(8, selectedTabState);
                gapComposer.updateRememberedValue(selectRemembered);
            }
            Function0 onSelectTab = (Function0) selectRemembered;
            Object waitingRemembered = gapComposer.rememberedValue();
            if (waitingRemembered == empty) {
                waitingRemembered = new TagsPageKt$$ExternalSyntheticLambda20(16, waitingState);
                gapComposer.updateRememberedValue(waitingRemembered);
            }
            Function1 onWaitingChange = (Function1) waitingRemembered;
            // Rebuilt only when the view model instance changes.
            boolean vmChanged = gapComposer.changedInstance(vm);
            Object vmRemembered = gapComposer.rememberedValue();
            if (vmChanged || vmRemembered == empty) {
                vmRemembered = new JuneNavHostKt$$ExternalSyntheticLambda1(vm, 9);
                gapComposer.updateRememberedValue(vmRemembered);
            }
            Function1 onVmAction = (Function1) vmRemembered;
            // The selection handler captures journalAudio, the player, vm, editorState,
            // waitingState, layoutState and selectedTabState. Only the first five are checked for
            // changes before it is rebuilt.
            boolean audioChanged = gapComposer.changedInstance(journalAudio)
                    | gapComposer.changedInstance(audioPlayerState) | gapComposer.changed(editorState)
                    | gapComposer.changed(layoutState) | gapComposer.changedInstance(vm);
            Object audioRemembered = gapComposer.rememberedValue();
            if (audioChanged || audioRemembered == empty) {
                AndroidMapViewKt$$ExternalSyntheticLambda3 onAudioSelected = new AndroidMapViewKt$$ExternalSyntheticLambda3(
                        journalAudio, audioPlayerState, vm, editorState, waitingState, layoutState, selectedTabState, 6);
                gapComposer.updateRememberedValue(onAudioSelected);
                audioRemembered = onAudioSelected;
            }
            Function1 onAudioSelected = (Function1) audioRemembered;
            Object reviewRemembered = gapComposer.rememberedValue();
            if (reviewRemembered == empty) {
                reviewRemembered = new TagsPageKt$$ExternalSyntheticLambda20(17, showReviewState);
                gapComposer.updateRememberedValue(reviewRemembered);
            }
            Function1 onShowReviewChange = (Function1) reviewRemembered;
            // A second view model handler in its own slot, also rebuilt only when vm changes.
            boolean vmChanged1 = gapComposer.changedInstance(vm);
            Object vmRemembered1 = gapComposer.rememberedValue();
            if (vmChanged1 || vmRemembered1 == empty) {
                vmRemembered1 = new JuneNavHostKt$$ExternalSyntheticLambda18(vm, 3);
                gapComposer.updateRememberedValue(vmRemembered1);
            }
            // selectedTab is the current value of selectedTabState; onSelectTab and
            // onWaitingChange write back through the states they captured.
            AudioListPanelKt.AudioPlayerCanvas(journalAudio, audios, audioPlayerState, selectedTab, onSelectTab,
                    onWaitingChange, onVmAction, onAudioSelected, onShowReviewChange, (Function2) vmRemembered1,
                    ((EditorState) editorState.getValue()).processingAudioIds, null, gapComposer, 100884480);
            // Closes the player replace group.
            gapComposer.end(false);
        }
        return Unit.INSTANCE;
    }
}
