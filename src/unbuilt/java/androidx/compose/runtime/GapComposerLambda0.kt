/*
 * Runs one of many small actions behind a single no-argument function, with the integer classId
 * choosing which branch of invoke executes. Each instance carries four untyped fields that the
 * chosen branch casts to the types it expects, so whoever builds the object must pair classId with
 * fields of matching types, or the cast throws ClassCastException. The branches cover running
 * movable content against another slot reader, restarting an infinite-transition animation,
 * closing bottom sheets, foreground promotion for WorkManager, and many journal, editor, picker
 * and navigation click handlers. Every branch returns Unit except branch 4, which returns null.
 */
package androidx.compose.runtime

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.ArcSplineKt
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.`BottomSheetKt$$ExternalSyntheticLambda3`
import androidx.compose.material3.`BottomSheetKt$BottomSheet$settleToDismiss$1$1$2`
import androidx.compose.material3.`BottomSheetKt$BottomSheetImpl$6$1$1$1$1`
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.composer.gapbuffer.SlotReader
import androidx.compose.runtime.composer.gapbuffer.changelist.ChangeList
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.core.`DataStoreImpl$data$1`
import androidx.navigation3.scene.SceneInfo
import androidx.navigationevent.compose.NavigationEventState
import androidx.work.ForegroundInfo
import androidx.work.Logger
import androidx.work.impl.Processor
import androidx.work.impl.foreground.SystemForegroundDispatcher
import androidx.work.impl.foreground.SystemForegroundService
import androidx.work.impl.model.`WorkTagDao_Impl$$ExternalSyntheticLambda2`
import androidx.work.impl.utils.WakeLocks
import androidx.work.impl.utils.WorkForegroundUpdater
import coil.util.DrawableUtils
import com.zaltafen.june.core.data.preferences.EmojiPreferencesImpl
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.preferences.EmojiPreferences
import com.zaltafen.june.core.media.compress.CompressUtils
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.`JuneAppKt$JuneApp$2$1`
import com.zaltafen.june.presentation.components.`JuneDateTimePickerKt$JuneDateTimePicker$2$1$3$1$1$1$1$1`
import com.zaltafen.june.presentation.components.journal.JournalOptionsSheetMode
import com.zaltafen.june.presentation.components.journal.MediaOperations
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.screens.editor.EditorAction
import com.zaltafen.june.presentation.screens.editor.EditorDialogState
import com.zaltafen.june.presentation.screens.editor.EditorState
import com.zaltafen.june.presentation.screens.editor.EditorVM
import com.zaltafen.june.presentation.screens.editor.components.dialogs.AddItemSheetKt
import com.zaltafen.june.presentation.screens.editor.screens.AddSongStep
import com.zaltafen.june.presentation.screens.home.HomeTab
import com.zaltafen.june.presentation.screens.home.journals.JournalsVM
import com.zaltafen.june.presentation.screens.settings.screens.lock.LockGateKt
import com.zaltafen.june.presentation.utils.StartupManager
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.internal.`_UtilJvmKt$$ExternalSyntheticLambda0`
import org.json.JSONArray

/** Shared lambda body for several call sites; [classId] selects which one runs. */
class GapComposerLambda0(
    val field0: Any?,
    val field1: Any?,
    val field2: Any?,
    val field3: Any?,
    val classId: Int,
): Function0<Any?> {
    /**
     * Casts to generic types only check the raw class at runtime, so a field holding, say, a
     * MutableState of the wrong element type passes the cast here and fails later, where the value
     * is first used as that element type.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? = when (this.classId) {
        // Each swapped composer setting is saved before it is changed and restored in its own
        // finally block, in reverse order. This way the composer gets its original change list,
        // reader, overrides and implicitRootStart back even when invokeMovableContentLambda
        // throws.
        0 -> {
            val composer = this.field0 as GapComposer
            val list = this.field1 as ChangeList
            val reader = this.field2 as SlotReader
            val reference = this.field3 as MovableContentStateReference
            val changeListWriter = composer.changeListWriter
            val savedChangeList = changeListWriter.changeList
            // Runs the movable content against the given reader and change list, restoring the composer afterwards
            try {
                changeListWriter.changeList = list
                val savedReader = composer.reader
                val savedNodeCountOverrides = composer.nodeCountOverrides
                val savedProviderUpdates = composer.providerUpdates
                composer.nodeCountOverrides = null
                composer.providerUpdates = null
                try {
                    composer.reader = reader
                    val implicitRootStart = changeListWriter.implicitRootStart
                    try {
                        // implicitRootStart is held false only for the duration of this call; the
                        // finally at 111 restores whatever value was there before, true or false.
                        changeListWriter.implicitRootStart = false
                        composer.invokeMovableContentLambda(
                            reference.content, reference.locals, reference.parameter, true,
                        )
                    } finally {
                        changeListWriter.implicitRootStart = implicitRootStart
                    }
                } finally {
                    composer.reader = savedReader
                    composer.nodeCountOverrides = savedNodeCountOverrides
                    composer.providerUpdates = savedProviderUpdates
                }
            } finally {
                changeListWriter.changeList = savedChangeList
            }
            Unit
        }
        1 -> {
            val initialValue = this.field0 as Float
            val state = this.field1 as TransitionAnimationState<Float, AnimationVector1D>
            val targetValue = this.field2 as Float
            val spec = this.field3 as InfiniteRepeatableSpec<Float>
            // The animation is rebuilt only when the start or end value actually changed. For
            // example, if state already holds 0f→1f, another call with 0f and 1f leaves the
            // running animation untouched. A call with 0f and 2f builds a new
            // TargetBasedAnimation, clears isFinished and asks for a start on the next frame.
            if (initialValue != state.initialValue || targetValue != state.targetValue) {
                state.initialValue = initialValue
                state.targetValue = targetValue
                state.animation = TargetBasedAnimation(spec, ArcSplineKt.FloatToVector, initialValue, targetValue, null)
                // Sets the refreshChildNeeded state of the enclosing transition object (this$0) to
                // true, alongside the per-animation flags reset below.
                state.`this$0`.`refreshChildNeeded$delegate`.value = true
                state.isFinished = false
                state.startOnTheNextFrame = true
            }
            Unit
        }
        2 -> {
            val sheetState = this.field0 as SheetState
            val scope = this.field1 as CoroutineScope
            val animatable = this.field2 as Animatable<Float, AnimationVector1D>
            val callback = this.field3 as Function0<Unit>
            // Two paths depend on the sheet state. An expanded sheet that also has a partially
            // expanded state gets two coroutines launched side by side, one on the sheet state and
            // one on the animatable. Any other sheet gets one coroutine, and callback is reached
            // only through its completion handler.
            if (sheetState.currentValue == SheetValue.Expanded && sheetState.hasPartiallyExpandedState) {
                scope.launch(
                    block = `BottomSheetKt$BottomSheetImpl$6$1$1$1$1`(sheetState, null, 1)
                        as suspend CoroutineScope.() -> Unit,
                )
                scope.launch(
                    block = `BottomSheetKt$BottomSheet$settleToDismiss$1$1$2`(animatable, null, 0)
                        as suspend CoroutineScope.() -> Unit,
                )
            } else {
                // invokeOnCompletion fires however the job ends (normally, by exception or by
                // cancellation), so the lambda built from sheetState and callback runs in every
                // case.
                scope.launch(
                    block = `BottomSheetKt$BottomSheetImpl$6$1$1$1$1`(sheetState, null, 2)
                        as suspend CoroutineScope.() -> Unit,
                ).invokeOnCompletion(
                    `BottomSheetKt$$ExternalSyntheticLambda3`(sheetState, callback, 0) as (Throwable?) -> Unit,
                )
            }
            Unit
        }
        3 -> {
            val state = this.field0 as NavigationEventState<SceneInfo>
            // The three fields are written in the order current, back, forward, each replacing the
            // previous value outright.
            state.currentInfo = this.field1 as SceneInfo
            state.backInfo = this.field2 as List<SceneInfo>
            state.forwardInfo = this.field3 as List<SceneInfo>
            Unit
        }
        4 -> {
            val updater = this.field0 as WorkForegroundUpdater
            val uuid = this.field1 as UUID
            val foregroundInfo = this.field2 as ForegroundInfo
            val context = this.field3 as Context
            val workSpecId = uuid.toString()
            // The WorkSpec is looked up by the UUID's string form. Promotion happens only when the
            // spec exists and its state is not finished; otherwise the message below is passed to
            // `m$1` and nothing is started.
            val workSpec = updater.mWorkSpecDao.getWorkSpec(workSpecId)
            if (workSpec != null && !workSpec.state.isFinished) {
                val processor = updater.mForegroundProcessor
                // The processor lock guards the enqueued and foreground maps, so moving an entry
                // from one map to the other happens as one step for other holders of mLock.
                synchronized(processor.mLock) {
                    Logger.LogcatLogger.get().info(Processor.TAG, "Moving WorkSpec ($workSpecId) to the foreground")
                    // remove returns null when the id is not enqueued. In that case no wake lock
                    // or start intent is made, but the ACTION_NOTIFY intent below is still sent.
                    val wrapper = processor.mEnqueuedWorkMap.remove(workSpecId)
                    if (wrapper != null) {
                        // A wake lock is created and acquired only when none is held, so several
                        // promoted workers share the single mForegroundLock.
                        if (processor.mForegroundLock == null) {
                            val wakeLock = WakeLocks.newWakeLock(processor.mAppContext)
                            processor.mForegroundLock = wakeLock
                            wakeLock.acquire()
                        }
                        processor.mForegroundWorkMap[workSpecId] = wrapper
                        // The start intent carries the generational id of the wrapper's own
                        // WorkSpec, while the notify intent below uses the one looked up from the
                        // DAO.
                        val startIntent = SystemForegroundDispatcher.createStartForegroundIntent(
                            processor.mAppContext, DrawableUtils.generationalId(wrapper.workSpec), foregroundInfo,
                        )
                        processor.mAppContext.startForegroundService(startIntent)
                    }
                }
                val id = DrawableUtils.generationalId(workSpec)
                val intent = Intent(context, SystemForegroundService::class.java)
                // The notify intent carries the notification id, foreground service type,
                // notification, work spec id and generation as extras, all read from
                // foregroundInfo and the generational id.
                intent.action = "ACTION_NOTIFY"
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.mNotificationId)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.mForegroundServiceType)
                intent.putExtra("KEY_NOTIFICATION", foregroundInfo.mNotification)
                intent.putExtra("KEY_WORKSPEC_ID", id.workSpecId)
                intent.putExtra("KEY_GENERATION", id.generation)
                context.startService(intent)
            } else {
                `_UtilJvmKt$$ExternalSyntheticLambda0`.`m$1`(
                    "Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.",
                )
            }
            // This branch alone yields null instead of Unit.
            null
        }
        5 -> {
            val scope = this.field0 as CoroutineScope
            // Only launches a coroutine; the three state and manager fields and the constant 15
            // are handed to `DataStoreImpl$data$1` unchanged.
            scope.launch(
                block = `DataStoreImpl$data$1`(
                    this.field1 as State<*>, this.field2 as StartupManager, this.field3 as State<*>, null, 15,
                ) as suspend CoroutineScope.() -> Unit,
            )
            Unit
        }
        6 -> {
            val timePickerState = this.field0 as TimePickerState
            val onDateTimeSelected = this.field1 as Function1<Any?, Unit>
            val includeTime = this.field2 as MutableState<Boolean>
            val selectedDate = this.field3 as MutableState<LocalDate?>
            // time stays null unless includeTime is on. For example, with includeTime true and the
            // picker at hour 14, minute 5, time becomes 14:05. The selected date may itself be
            // null when passed to combineDateAndTime.
            var time: LocalTime? = null
            if (includeTime.value) {
                time = LocalTime.of(timePickerState.hour, timePickerState.minute)
            }
            onDateTimeSelected(FileUtils.combineDateAndTime(selectedDate.value, time))
            Unit
        }
        7 -> {
            val month = this.field0 as YearMonth
            val scope = this.field1 as CoroutineScope
            val selectedDate = this.field2 as MutableState<LocalDate>
            val pagerState = this.field3 as PagerState
            val today = LocalDate.now()
            // The selection jumps to today before the scroll coroutine is launched, so it updates
            // even if the scroll never finishes.
            selectedDate.value = today
            // MONTHS.between counts from the displayed month to the current one. A month three
            // months in the past gives 3, the current month gives 0, and a future month gives a
            // negative number. That signed count goes with pagerState into the launched block.
            val monthsBetween = ChronoUnit.MONTHS.between(month, YearMonth.from(today))
            scope.launch(
                block = `JuneDateTimePickerKt$JuneDateTimePicker$2$1$3$1$1$1$1$1`(pagerState, monthsBetween, null, 0)
                    as suspend CoroutineScope.() -> Unit,
            )
            Unit
        }
        8 -> {
            val operations = this.field0 as MediaOperations
            val media = this.field1 as String
            val firstFlag = this.field2 as MutableState<Boolean>
            val secondFlag = this.field3 as MutableState<Boolean>
            // Both flags are cleared before onRemoveMedia runs, so they are already false even if
            // that callback throws.
            firstFlag.value = false
            secondFlag.value = false
            operations.onRemoveMedia.invoke(media)
            Unit
        }
        9 -> {
            val journal = this.field0 as Journal
            val onDelete = this.field1 as Function0<Unit>
            val afterDelete = this.field2 as Function0<Unit>?
            val sheetMode = this.field3 as MutableState<JournalOptionsSheetMode>
            // An entry already marked deleted is removed at once, followed by afterDelete when one
            // was given (null is skipped). Any other entry only switches the sheet into
            // CONFIRM_DELETE mode, and the callbacks are not run.
            if (journal.isDeleted) {
                onDelete()
                afterDelete?.invoke()
            } else {
                sheetMode.value = JournalOptionsSheetMode.CONFIRM_DELETE
            }
            Unit
        }
        10 -> {
            val clipboardManager = this.field0 as ClipboardManager
            val link = this.field1 as String
            val hapticFeedback = this.field2 as HapticFeedback
            val context = this.field3 as Context
            // The link is copied as plain text, confirmed with a long-press haptic, and a short
            // toast is shown on the application context instead of an activity context.
            clipboardManager.setText(AnnotatedString(link))
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            Toast.makeText(context.applicationContext, "Link copied!", Toast.LENGTH_SHORT).show()
            Unit
        }
        11 -> {
            val editorState = this.field0 as EditorState
            val onAction = this.field1 as Function1<EditorAction, Unit>
            val dialogState = this.field2 as EditorDialogState
            val context = this.field3 as Context
            // Each image entry is cast to String and its uncompressed original is cleaned up
            // before the save is dispatched.
            for (image in editorState.images) {
                CompressUtils.cleanUncompressedOriginalFile(context, image as String)
            }
            // SaveJournal is always dispatched first; NavigateBack follows in the same call only
            // when onPlusSaveExitAfter is set.
            onAction(EditorAction.SaveJournal)
            if (dialogState.onPlusSaveExitAfter) {
                onAction(EditorAction.NavigateBack)
            }
            Unit
        }
        12 -> {
            val scope = this.field0 as CoroutineScope
            // Launches a coroutine that receives the clipboard, the string, the callback and the
            // constant 20 unchanged.
            scope.launch(
                block = `DataStoreImpl$data$1`(
                    this.field1 as Clipboard, this.field2 as String, this.field3 as Function0<Unit>, null, 20,
                ) as suspend CoroutineScope.() -> Unit,
            )
            Unit
        }
        13 -> {
            // All four fields go straight to the dismiss helper; the keyboard controller may be
            // null.
            AddItemSheetKt.`AddLocationDialog$dismissSearchAndKeyboard`(
                this.field0 as FocusRequester, this.field1 as FocusOwner,
                this.field2 as SoftwareKeyboardController?, this.field3 as MutableState<String?>,
            )
            Unit
        }
        14 -> {
            val onEmojiSelected = this.field0 as Function1<String?, Unit>
            val onDismiss = this.field1 as Function0<Unit>
            val selectedEmoji = this.field2 as State<String?>
            val preferences = this.field3 as EmojiPreferences
            // The callback receives the selection even when it is null; the recent list is updated
            // only for a non-null emoji.
            onEmojiSelected(selectedEmoji.value)
            val emoji = selectedEmoji.value
            if (emoji != null) {
                // This cast requires the EmojiPreferencesImpl implementation; any other
                // EmojiPreferences would throw ClassCastException here.
                val impl = preferences as EmojiPreferencesImpl
                // Move the emoji to the front of the recent list, keeping at most 30 entries
                val recent = impl.getRecentEmojis().filter { it != emoji }.toMutableList()
                recent.add(0, emoji)
                // Worked example: recents [a, b, c] with b chosen become [a, c] after filtering,
                // then [b, a, c]. With 30 stored entries that do not include the new one, the list
                // grows to 31 and take(30) drops the oldest.
                val limited = if (recent.size > 30) recent.take(30) else recent
                val array = JSONArray()
                for (item in limited) {
                    array.put(item)
                }
                // The list is stored as a JSON array string, and apply() writes asynchronously, so
                // onDismiss can run before the write reaches disk.
                impl.context.getSharedPreferences("emoji_prefs", Context.MODE_PRIVATE).edit()
                    .putString("recent_emojis", array.toString()).apply()
            }
            onDismiss()
            Unit
        }
        15 -> {
            val onTrimmerBack = this.field0 as Function0<Unit>
            val onLibraryBack = this.field1 as Function0<Unit>
            val step = this.field2 as MutableState<AddSongStep>
            val selection = this.field3 as MutableState<Any?>
            // Back handling depends on the step. Trimmer and Library hand off to their callbacks.
            // Edit and EditJournal stay inside this flow by clearing the selection and returning
            // to Library.
            when (step.value) {
                AddSongStep.Trimmer -> onTrimmerBack()
                AddSongStep.Edit, AddSongStep.EditJournal -> {
                    selection.value = null
                    step.value = AddSongStep.Library
                }
                AddSongStep.Library -> onLibraryBack()
            }
            Unit
        }
        16 -> {
            val scope = this.field0 as CoroutineScope
            scope.launch(
                block = `JuneAppKt$JuneApp$2$1`(
                    this.field1 as ClipboardManager, this.field2 as EditorVM, this.field3 as MutableState<*>, null, 13,
                ) as suspend CoroutineScope.() -> Unit,
            )
            Unit
        }
        17 -> {
            val pagerState = this.field0 as PagerState
            val navigator = this.field1 as AppNavigator
            val selectedTag = this.field2 as State<String?>
            val useCurrentTime = this.field3 as State<Boolean>
            // The tab is found by using the current page as an index into HomeTab.entries, so a
            // page number outside that range throws IndexOutOfBoundsException.
            val tab = HomeTab.entries[pagerState.currentPage]
            val tag = selectedTag.value
            // With the current-time option on, the editor gets the current wall-clock
            // milliseconds; otherwise it gets null.
            val timestamp: Long? = if (useCurrentTime.value) System.currentTimeMillis() else null
            // The selected tag is passed as a one-element list only when the Tags tab is showing
            // and a tag is chosen. Otherwise the route gets no tag list, and a different constant
            // is passed.
            AppNavigator.`navigateTo$default`(
                navigator,
                if (tab == HomeTab.Tags && tag != null) Route.Editor(null, timestamp, listOf(tag), 57)
                else Route.Editor(null, timestamp, null, 61),
                null,
                6,
            )
            Unit
        }
        18 -> {
            val keyboardController = this.field0 as SoftwareKeyboardController?
            val focusOwner = this.field1 as FocusOwner
            val vm = this.field2 as JournalsVM
            (this.field3 as MutableState<Boolean>).value = false
            keyboardController?.hide()
            focusOwner.clearFocus(true)
            vm.resetAllFilters()
            Unit
        }
        19 -> {
            val focusOwner = this.field0 as FocusOwner
            val keyboardController = this.field1 as SoftwareKeyboardController?
            val navigator = this.field2 as AppNavigator
            val lastClickTime = this.field3 as MutableLongState
            // elapsedRealtime is monotonic, so the gap below is unaffected when the user changes
            // the wall clock.
            val now = SystemClock.elapsedRealtime()
            // Ignore clicks that come within 500 ms of the previous one
            if (now - lastClickTime.longValue >= 500L) {
                // Only an accepted click moves the timestamp. Example: last accepted at 1000 ms, a
                // tap at 1300 ms is ignored and the stored value stays 1000, so a tap at 1500 ms
                // passes.
                lastClickTime.longValue = now
                focusOwner.clearFocus()
                keyboardController?.hide()
                AppNavigator.`navigateTo$default`(navigator, Route.Vault, null, 14)
            }
            Unit
        }
        20 -> {
            val scope = this.field0 as CoroutineScope
            val sheetState = this.field1 as SheetState
            val uriHandler = this.field2 as AndroidUriHandler
            val callback = this.field3 as Function0<Unit>
            // After the sheet coroutine ends, by any means, a lambda built from uriHandler, the
            // constant 25 and callback runs as the completion handler.
            scope.launch(
                block = `BottomSheetKt$BottomSheetImpl$6$1$1$1$1`(sheetState, null, 11)
                    as suspend CoroutineScope.() -> Unit,
            ).invokeOnCompletion(
                `WorkTagDao_Impl$$ExternalSyntheticLambda2`(uriHandler, 25, callback) as (Throwable?) -> Unit,
            )
            Unit
        }
        21 -> {
            val onDismiss = this.field0 as Function0<Unit>
            val url = this.field1 as String
            val uriHandler = this.field2 as AndroidUriHandler
            val context = this.field3 as Context
            // The dialog is dismissed before the URL is checked, so it closes even for a blank
            // URL, which is then skipped.
            onDismiss()
            if (url.isNotBlank()) {
                try {
                    // If openUri throws, the same URL is retried as an ACTION_VIEW intent through
                    // context. An exception from that fallback is not caught here.
                    uriHandler.openUri(url)
                } catch (e: Exception) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
            Unit
        }
        else -> {
            // Every classId not matched above, including negative values and values above 21, ends
            // up here and starts the biometric prompt with the activity, string and two callbacks.
            LockGateKt.`LockGate$lambda$27$triggerBiometrics`(
                this.field0 as AppCompatActivity, this.field1 as String, this.field2 as Function0<Unit>,
                this.field3 as Function0<Unit>,
            )
            Unit
        }
    }
}
