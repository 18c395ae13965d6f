/*
 * Renders one of two editor blocks as composable content, reading its nine fields under the types
 * the chosen variant casts them to, so each field must hold that type or invoke fails with a
 * ClassCastException. Variant 0 builds four click handlers from EditorScreenLambda24, caches each
 * in a composer slot, and passes them with the emoji, texts and tag count to EditorMetadataBar.
 * Any other variant sizes a vertical pager from the enclosing box's width and uses
 * JournalItemsPreviewLambda12 as the page content. Only the pager branch reads the scope and
 * changed arguments and can skip its work.
 */
package com.zaltafen.june.presentation.screens.editor

import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.platform.SoftwareKeyboardController
import coil.util._Lifecycles
import com.zaltafen.june.core.domain.model.JournalTheme
import com.zaltafen.june.presentation.components.journal.MediaOperations
import com.zaltafen.june.presentation.screens.editor.components.EditorToolbarKt
import com.zaltafen.june.presentation.screens.editor.components.JournalItemsPreviewLambda12
import com.zaltafen.june.presentation.screens.settings.screens.ConsoleLogsScreenLambda7
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

/**
 * Shared composable content for the editor screen.
 * Variant 0 draws the metadata bar, any other variant draws the media pager.
 */
class EditorScreenLambda15(
    @JvmField val dateTextOrPagerState: Any?,
    @JvmField val timeTextOrItems: Any?,
    @JvmField val detailTextOrMediaOperations: Any?,
    @JvmField val shouldBlock: Boolean,
    @JvmField val keyboardControllerOrPlayingIds: Any?,
    @JvmField val focusOwnerOrCallback: Any?,
    @JvmField val dialogStateOrTheme: Any?,
    @JvmField val editorStateOrSpeedIds: Any?,
    @JvmField val variant: Int
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        val empty = Composer.Empty
        when (variant) {
            0 -> {
                val dateText = dateTextOrPagerState as String
                val timeText = timeTextOrItems as String
                val detailText = detailTextOrMediaOperations as String
                val keyboardController = keyboardControllerOrPlayingIds as SoftwareKeyboardController?
                val focusOwner = focusOwnerOrCallback as FocusOwner
                val dialogState = dialogStateOrTheme as EditorDialogState
                val editorState = editorStateOrSpeedIds as MutableState<*>
                val emoji = (editorState.value as EditorState).emoji
                val tagCount = (editorState.value as EditorState).tags.size
                val gapComposer = composer as GapComposer

                // Using `or` rather than `||` means every changed check runs, and each one
                // compares against and records its own stored value.
                val emojiInvalid = gapComposer.changed(shouldBlock) or gapComposer.changed(keyboardController) or
                    gapComposer.changedInstance(focusOwner) or gapComposer.changed(dialogState)
                // Each rememberedValue call reads the next composer slot, so the four handler
                // blocks must keep this order; reordering them would hand a cached handler to the
                // wrong button.
                var onEmojiClick = gapComposer.rememberedValue()
                if (emojiInvalid || onEmojiClick === empty) {
                    // In EditorScreenLambda24, code 0 opens the emoji picker, 1 and 2 open the
                    // date picker with datePickerInitialTab 0 and 1, and 3 falls to its else
                    // branch and opens the tags dialog.
                    onEmojiClick = EditorScreenLambda24(shouldBlock, keyboardController, focusOwner, dialogState, 0)
                    gapComposer.updateRememberedValue(onEmojiClick)
                }

                val dateInvalid = gapComposer.changed(shouldBlock) or gapComposer.changed(keyboardController) or
                    gapComposer.changedInstance(focusOwner) or gapComposer.changed(dialogState)
                var onDateClick = gapComposer.rememberedValue()
                if (dateInvalid || onDateClick === empty) {
                    onDateClick = EditorScreenLambda24(shouldBlock, keyboardController, focusOwner, dialogState, 1)
                    gapComposer.updateRememberedValue(onDateClick)
                }

                val timeInvalid = gapComposer.changed(shouldBlock) or gapComposer.changed(keyboardController) or
                    gapComposer.changedInstance(focusOwner) or gapComposer.changed(dialogState)
                var onTimeClick = gapComposer.rememberedValue()
                if (timeInvalid || onTimeClick === empty) {
                    onTimeClick = EditorScreenLambda24(shouldBlock, keyboardController, focusOwner, dialogState, 2)
                    gapComposer.updateRememberedValue(onTimeClick)
                }

                val tagsInvalid = gapComposer.changed(shouldBlock) or gapComposer.changed(keyboardController) or
                    gapComposer.changedInstance(focusOwner) or gapComposer.changed(dialogState)
                var onTagsClick = gapComposer.rememberedValue()
                if (tagsInvalid || onTagsClick === empty) {
                    onTagsClick = EditorScreenLambda24(shouldBlock, keyboardController, focusOwner, dialogState, 3)
                    gapComposer.updateRememberedValue(onTagsClick)
                }

                EditorToolbarKt.EditorMetadataBar(
                    emoji, dateText, timeText, detailText, tagCount,
                    onEmojiClick as Function0<*>, onDateClick as Function0<*>, onTimeClick as Function0<*>,
                    onTagsClick as Function0<*>, null, gapComposer, 0, 512
                )
            }
            else -> {
                val pagerState = dateTextOrPagerState as DefaultPagerState
                val pagerItems = timeTextOrItems as List<*>
                val mediaOperations = detailTextOrMediaOperations as MediaOperations
                val playingMediaIds = keyboardControllerOrPlayingIds as Set<*>
                val onPageSelected = focusOwnerOrCallback as Function1<*, *>
                val currentAppTheme = dialogStateOrTheme as JournalTheme
                val speedMediaIds = editorStateOrSpeedIds as Set<*>
                val boxScope = scope as BoxWithConstraintsScopeImpl
                var dirty = changed as Int
                // If the scope bits (mask 6) are still unset, the composer is asked whether
                // boxScope changed, which sets 4 if it did and 2 if not.
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if ((composer as GapComposer).changed(boxScope)) 4 else 2)
                }
                // Work is skipped only when the masked bits equal 18 exactly: dirty 18 gives 18 &
                // 19 = 18, so it skips, while dirty 20 gives 16, so it runs.
                val shouldRun = (dirty and 0x13) != 18
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(dirty and 1, shouldRun)) {
                    // Page height is the box's maximum width divided by 1.7, so a 340 dp wide box
                    // gives pages 200 dp tall.
                    val pageHeight = boxScope.getMaxWidth_D9Ej5fM() / 1.7f
                    val modifier = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(Modifier.Companion_2, 1.0f), pageHeight)
                    // Because changedInstance compares by identity, the page key function is
                    // rebuilt only when a different list object arrives, not when the same list is
                    // changed in place.
                    val itemsChanged = gapComposer.changedInstance(pagerItems)
                    var pageKey = gapComposer.rememberedValue()
                    if (itemsChanged || pageKey === empty) {
                        pageKey = ConsoleLogsScreenLambda7(1, pagerItems)
                        gapComposer.updateRememberedValue(pageKey)
                    }
                    _Lifecycles.VerticalPager__8jOkeI(
                        pagerState, modifier, null, null, 2, 8.0f, null, null, false,
                        pageKey as Function1<*, *>, null, null, null,
                        Expect_jvmKt.rememberComposableLambda(
                            -727344689,
                            JournalItemsPreviewLambda12(
                                pagerItems, mediaOperations, shouldBlock, playingMediaIds,
                                onPageSelected, currentAppTheme, speedMediaIds
                            ),
                            gapComposer
                        ),
                        gapComposer, 221184, 15308
                    )
                } else {
                    // When skipped, the pager emitted in the previous composition stays as it was.
                    gapComposer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
