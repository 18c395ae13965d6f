/*
 * Runs one of many small bodies, chosen by a class id that is fixed when the object is built. Each
 * body works on the two captured values `f$0` and `f$1` and on the two call arguments. invoke
 * casts the captures and arguments to the types its body expects and runs that body. In most
 * bodies p1 is the composer and p2 is the changed-flags Int, and the body either composes UI or
 * skips to the end of its group. Id 2 takes a slot index and a slot value and releases that value.
 * Id 3 is a plain callback that edits a link in text state. The captures are never reassigned, so
 * an instance always runs the same body with the same data.
 */
package androidx.compose.runtime

import android.content.Context
import androidx.compose.animation.CrossfadeKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CardKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme.Values
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TabKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.`TimePickerKt$$ExternalSyntheticLambda42`
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.internal.`TextFieldImplKt$DecoratedLabel$labelScope$1$1`
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.internal.RememberEventDispatcher
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.media3.common.`Format$$ExternalSyntheticOutline0`
import androidx.room.Room
import androidx.sqlite.SQLite
import androidx.work.`OperationKt$$ExternalSyntheticLambda0`
import androidx.work.impl.model.`WorkTagDao_Impl$$ExternalSyntheticLambda2`
import coil.decode.`ImageSources$$ExternalSyntheticLambda0`
import coil.util._FileSystems
import com.zaltafen.hyphen.model.MarkupStyle.Mention
import com.zaltafen.hyphen.model.MarkupStyleRange
import com.zaltafen.hyphen.model.TriggerState
import com.zaltafen.hyphen.state.HyphenTextState
import com.zaltafen.hyphen.ui.`HyphenBasicTextEditorKt$HyphenBasicTextEditor$3$wrappedDecorator$1`
import com.zaltafen.hyphen.ui.link.`LinkDropdownKt$$ExternalSyntheticLambda3`
import com.zaltafen.hyphen.ui.mention.HyphenMentionConfig
import com.zaltafen.june.R
import com.zaltafen.june.billing.BillingHandlerImpl
import com.zaltafen.june.core.di.`CoreModuleKt$$ExternalSyntheticOutline0`
import com.zaltafen.june.core.domain.model.enums.TagCategory
import com.zaltafen.june.presentation.components.JuneMapKt
import com.zaltafen.june.presentation.components.JuneVideoPlayerKt
import com.zaltafen.june.presentation.components.color.ColorTab
import com.zaltafen.june.presentation.components.lightbox.`LightboxTopBarKt$$ExternalSyntheticLambda0`
import com.zaltafen.june.presentation.components.media.MediaDetailsListKt
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.`JuneNavHostKt$$ExternalSyntheticLambda0`
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.plus.JunePlusPaywallScreenKt
import com.zaltafen.june.presentation.plus.PlusSection
import com.zaltafen.june.presentation.plus.PlusSheetController
import com.zaltafen.june.presentation.screens.editor.EditorVM
import com.zaltafen.june.presentation.screens.editor.components.emoji.`ComposableSingletons$EmojiTileKt`
import com.zaltafen.june.presentation.screens.editor.screens.AddSongScreenKt
import com.zaltafen.june.presentation.screens.home.HomeScreenKt
import com.zaltafen.june.presentation.screens.home.`HomeScreenKt$$ExternalSyntheticLambda16`
import com.zaltafen.june.presentation.screens.home.`HomeScreenKt$$ExternalSyntheticLambda18`
import com.zaltafen.june.presentation.screens.home.components.HomeFabConfig
import com.zaltafen.june.presentation.screens.home.journals.JournalsPageKt
import com.zaltafen.june.presentation.screens.home.journals.JournalsVM
import com.zaltafen.june.presentation.screens.home.tags.`TagsPageKt$$ExternalSyntheticLambda20`
import com.zaltafen.june.presentation.screens.home.tags.`TagsPageKt$$ExternalSyntheticLambda22`
import com.zaltafen.june.presentation.screens.home.tags.TagsVM
import com.zaltafen.june.presentation.screens.settings.`SettingsScreenKt$$ExternalSyntheticLambda38`
import com.zaltafen.june.presentation.screens.settings.SettingsState
import com.zaltafen.june.presentation.screens.settings.components.SettingSectionKt
import com.zaltafen.june.presentation.screens.settings.components.SettingTile
import com.zaltafen.june.presentation.screens.settings.components.sheets.UpdateSheetKt
import com.zaltafen.june.presentation.screens.settings.screens.`GeneralSettingsScreenKt$$ExternalSyntheticLambda13`
import com.zaltafen.june.presentation.screens.settings.screens.`LockMethodContentKt$$ExternalSyntheticLambda34`
import com.zaltafen.june.presentation.screens.settings.screens.PinSetupScreenKt
import com.zaltafen.june.presentation.screens.settings.screens.PrimaryLockOption
import com.zaltafen.june.presentation.screens.settings.screens.lock.`LockGateKt$$ExternalSyntheticLambda1`
import com.zaltafen.june.presentation.theme.DynamicThemeColors
import com.zaltafen.june.presentation.utils.TagUiUtils.CategoryUiSpec
import java.time.YearMonth
import java.util.ArrayList
import kotlin.math.MathKt
import okhttp3.internal.connection.`ConnectPlan$$ExternalSyntheticLambda0`
import org.koin.compose.KoinApplicationKt

/**
 * Shared two-argument lambda; `$r8$classId` selects which body runs on [invoke].
 */
class `GapComposer$$ExternalSyntheticLambda3` : Function2<Any?, Any?, Any?> {
    /**
     * Set once by whichever constructor runs, and read on every invoke call. Nothing writes it
     * afterwards, so one instance can never switch to another body.
     */
    @JvmField
    val `$r8$classId`: Int

    /**
     * The first capture. Its type depends on the class id: for example, a MovableContent for id 0,
     * a HyphenTextState for id 3 and a Context for id 27. If the capture has another type, the
     * cast in invoke fails with ClassCastException when that body runs.
     */
    @JvmField
    val `f$0`: Any?

    @JvmField
    val `f$1`: Any?

    constructor(first: Any?, second: Any?, ignored: Int, classId: Int) {
        // The third Int is not stored. Only the capture order and the class id matter.
        `$r8$classId` = classId
        // first is stored as `f$0` and second as `f$1`. invoke reads them back as firstCapture and
        // secondCapture, so swapping the arguments here would hand every body its captures in the
        // wrong roles.
        `f$0` = first
        `f$1` = second
    }

    /**
     * The class id comes between the two captures here. The stored fields are the same as in the
     * other constructor.
     */
    constructor(first: Any?, classId: Int, second: Any?) {
        `$r8$classId` = classId
        // Like the other constructor, this one writes all three fields exactly once. An instance
        // built either way behaves the same in invoke.
        `f$0` = first
        `f$1` = second
    }

    /**
     * Every body casts p1, p2 and the captures without checking them first. A caller that passes
     * the wrong types gets ClassCastException, except for p2 in id 2, where values of unknown
     * types fall through the is checks and nothing happens. Whatever the body does, invoke returns
     * Unit.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // These values are read once, before the switch, because several bodies need them. Center
        // aligns the box content in id 19 and the info box of the fallback body. CenterVertically
        // aligns the rows in id 16 and the two rows of the fallback body.
        val alignment = Alignment.Companion.Center
        val vertical = Alignment.Companion.CenterVertically
        // Composer.Empty marks a slot in which nothing has been remembered yet. Each body compares
        // rememberedValue() with it by identity, and builds and stores a new handler only on a
        // match or when a key has changed.
        val policy = Composer.Companion.Empty
        // Held here so that every branch ends at the same return. Skipped groups and the release
        // path of id 2 return it too.
        val unit = Unit
        val secondCapture = `f$1`
        val firstCapture = `f$0`
        // Ids 0 to 28 pick a body. Any other id falls through to the settings-link row.
        when (`$r8$classId`) {
            // Id 0 runs a MovableContent. When shouldExecute says the group must run, the content
            // lambda is called with the second capture, the composer and the flags value 0.
            // Otherwise the group is skipped.
            0 -> {
                val movableContent = firstCapture as MovableContent<Any?>
                // The bodies that call shouldExecute and skipToGroupEnd cast p1 to GapComposer.
                // The bodies that only forward to another composable cast it to Composer: ids 4,
                // 7, 8, 11, 13, 14, 17, 20, 23 and 24.
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // Bit 0 of `changed` and the low two bits decide skipping. For example, changed =
                // 2 gives (2 and 3) == 2, so the second argument is false and the group may be
                // skipped. changed = 1 or 3 sets bit 0 and makes the second argument true.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val invocation = ComposerKt.invocation
                    // The movable content receives the second capture as its parameter.
                    movableContent.content.invoke(secondCapture, composer, 0)
                } else {
                    // Skipping keeps the slots already recorded for this group, so the output from
                    // the last run stays in place and no child is visited.
                    composer.skipToGroupEnd()
                }
            }
            // Id 1 draws a text-field label. The Function3 in `f$0` is called with the label scope
            // from `f$1` as its first argument and the fixed flags value 6, whatever flags arrived
            // in p2.
            1 -> {
                val function3 = firstCapture as Function3<Any?, Any?, Any?, Any?>
                val labelScope = secondCapture as `TextFieldImplKt$DecoratedLabel$labelScope$1$1`
                val composer2 = p1 as GapComposer
                val changed = p2 as Int
                if (composer2.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val invocation = ComposerKt.invocation
                    function3.invoke(labelScope, composer2, 6)
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            2 -> {
                // Releases slot data that leaves the composition.
                val rememberEventDispatcher = firstCapture as RememberEventDispatcher
                val slotWriter = secondCapture as SlotWriter
                // Here p1 is the slot index that holds the value p2, not a composer. removeData
                // needs this index to clear the right entry, and neither removeData call below
                // would have it otherwise.
                val index = p1 as Int
                // Each slot value leaving the composition is handled by its type. Node lifecycle
                // callbacks are queued on `leaving`. Reusable observer holders are left alone.
                // Plain observer holders and recompose scopes are removed from the slot and then
                // notified. Any other value is ignored.
                if (p2 is ComposeNodeLifecycleCallback) {
                    (rememberEventDispatcher.leaving as MutableVector<Any?>).add(p2)
                } else if (p2 !is ReusableGapRememberObserverHolder) {
                    if (p2 is GapRememberObserverHolder) {
                        // The slot entry at `index` is cleared before the dispatcher hears that
                        // the observer is forgotten.
                        Updater.removeData(slotWriter, index, p2)
                        rememberEventDispatcher.forgetting(p2)
                    } else if (p2 is RecomposeScopeImpl) {
                        // The scope is dropped from the slot first, then released.
                        Updater.removeData(slotWriter, index, p2)
                        p2.release()
                    }
                }
            }
            // Id 3 is not composable. It takes two strings as p1 and p2 and applies them to the
            // range captured at construction. Both strings pass to updateLink in the order they
            // arrive.
            3 -> {
                val hyphenTextState = firstCapture as HyphenTextState
                val markupStyleRange = secondCapture as MarkupStyleRange
                val first = p1 as String
                val second = p2 as String
                // The link is updated before link editing is cleared, so the edit is applied while
                // the range is still the active one.
                hyphenTextState.updateLink(markupStyleRange, first, second)
                hyphenTextState.setActiveLinkForEditing(null)
            }
            4 -> {
                // Id 4 calls back into the captured wrapped decorator and hands it the captured
                // inner ComposableLambdaImpl together with the composer from p1.
                val wrappedDecorator = firstCapture as `HyphenBasicTextEditorKt$HyphenBasicTextEditor$3$wrappedDecorator$1`
                val composableLambdaImpl = secondCapture as ComposableLambdaImpl
                val composer3 = p1 as Composer
                // The cast only checks that p2 is an Int. Its value is thrown away, and the flags
                // passed on are computed below instead.
                p2 as Int
                // This decoration always runs. It has no skip check of its own.
                wrappedDecorator.Decoration(composableLambdaImpl, composer3, Updater.updateChangedFlags(7))
            }
            // Id 5 wraps the captured lambda in a single box node aligned TopStart. The lambda is
            // called with the captured TriggerState, so whatever it emits lands inside that box.
            5 -> {
                val composableLambdaImpl2 = firstCapture as ComposableLambdaImpl
                val triggerState = secondCapture as TriggerState
                val composer4 = p1 as GapComposer
                val changed = p2 as Int
                if (composer4.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val invocation = ComposerKt.invocation
                    // The mention list is capped at 300 in height, with no minimum.
                    val modifier = SizeKt.`heightIn_VpY3zN4$default`(Modifier.Companion_2, 0.0f, 300.0f, 1)
                    // The false argument means the box does not pass its minimum constraints on to
                    // its children. With a minimum height of 0 in the modifier above, the box can
                    // shrink to the height of its content.
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    // The key hash, the local map and the materialized modifier are gathered
                    // first. They are written into the node only after it has been created or
                    // reused below.
                    val keyHash = composer4.compositeKeyHashCode.hashCode()
                    val localMap = composer4.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer4, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // A node group is opened, and then a node is created on first composition or
                    // the existing one is reused. The setters after it apply to that node, so they
                    // must come after this branch.
                    composer4.startReusableNode()
                    if (composer4.inserting) {
                        composer4.createNode(constructor)
                    } else {
                        composer4.useNode()
                    }
                    // set_impl writes a value into the node only when the node is new or the value
                    // differs from the one recorded last time. A recomposition with an unchanged
                    // policy therefore does no node work.
                    Updater.set_impl(composer4, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer4, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    // The key hash goes through the set path here, as in the other node bodies.
                    Updater.set_impl(composer4, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    // The node is checked for deactivation only after its policy, locals and key
                    // hash are set, and before the modifier is applied.
                    Updater.reconcile_impl(composer4, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer4, materialized, ComposeUiNode.Companion.SetModifier)
                    // The lambda runs while the node group is still open, so anything it emits
                    // becomes a child of this box, not a sibling of it.
                    composableLambdaImpl2.invoke(triggerState, composer4, 0)
                    // end(true) closes the node group opened by startReusableNode. Each
                    // startReusableNode call in this class is paired with exactly one end(true).
                    composer4.end(true)
                } else {
                    composer4.skipToGroupEnd()
                }
            }
            // Id 6 fills a mention hover card. It calls the config's hoverCardContent with the
            // captured mention and the flags value 0.
            6 -> {
                val hyphenMentionConfig = firstCapture as HyphenMentionConfig
                val mention = secondCapture as Mention
                val composer5 = p1 as GapComposer
                val changed = p2 as Int
                if (composer5.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val invocation = ComposerKt.invocation
                    hyphenMentionConfig.hoverCardContent.invoke(mention, composer5, 0)
                } else {
                    composer5.skipToGroupEnd()
                }
            }
            // Ids 7, 8, 11, 13, 14, 17, 20, 23 and 24 have no skip check of their own. Each one
            // forwards both captures and the composer to a single composable and always makes that
            // call.
            7 -> {
                val route = firstCapture as Route
                val function0 = secondCapture as Function0<Unit>
                p2 as Int
                // A changed value of 1 sets the force bit, so the callee recomposes instead of
                // skipping. The same holds for the other direct calls that pass 1.
                _FileSystems.JuneApp(route, function0, p1 as Composer, Updater.updateChangedFlags(1))
            }
            8 -> {
                p2 as Int
                // Id 8 passes the captured YearMonth and the month callback straight to
                // DialogDateMonthStrip.
                JuneMapKt.DialogDateMonthStrip(firstCapture as YearMonth, secondCapture as Function1<Any?, Unit>, p1 as Composer, Updater.updateChangedFlags(1))
            }
            9 -> {
                // Id 9 shows a listen chip coloured from the captured DynamicThemeColors. Its
                // click handler captures the MutableState from `f$1`.
                val dynamicThemeColors = firstCapture as DynamicThemeColors
                val state = secondCapture as MutableState<Any?>
                val composer6 = p1 as GapComposer
                val changed = p2 as Int
                if (composer6.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val invocation = ComposerKt.invocation
                    var onClick = composer6.rememberedValue()
                    // The click handler is built only when the slot is empty, so the first `state`
                    // captured stays in use for this group.
                    if (onClick === policy) {
                        onClick = `TooltipKt$$ExternalSyntheticLambda0`(24, state)
                        composer6.updateRememberedValue(onClick)
                    }
                    // The two colours are read from dynamicThemeColors on each run and are not
                    // remembered, so new colours show on the next run of this group that is not
                    // skipped.
                    JuneVideoPlayerKt.ListenChip_1wkBAMs(onClick as Function0<Unit>, dynamicThemeColors.primaryContainer, dynamicThemeColors.onPrimaryContainer, composer6, 6)
                } else {
                    composer6.skipToGroupEnd()
                }
            }
            // Id 10 draws the captured text in the captured style. Only the colour is computed
            // here, and it is computed fresh from the theme on every run.
            10 -> {
                val text = firstCapture as String
                val style = secondCapture as TextStyle
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val invocation = ComposerKt.invocation
                    // The hint color is onSurfaceVariant at 35% alpha.
                    val color = Color.`copy_wmQWz5c$default`(0.35f, (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.onSurfaceVariant)
                    TextKt.Text_Nvy7gAk(text, null, color, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, style, composer, 0, 28032, 102394)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Id 11 forwards the captured list and the Modifier to MediaSpecsRow. The list is cast
            // only as ArrayList<*>, so the element types are not checked here.
            11 -> {
                p2 as Int
                MediaDetailsListKt.MediaSpecsRow(firstCapture as ArrayList<*>, secondCapture as Modifier, p1 as Composer, Updater.updateChangedFlags(1))
            }
            // Id 12 shows AddSongScreen for the captured EditorVM, with a back callback bound to
            // the captured AppNavigator and remembered in this group.
            12 -> {
                val editorVM = firstCapture as EditorVM
                val appNavigator = secondCapture as AppNavigator
                val composer7 = p1 as GapComposer
                val changed = p2 as Int
                if (composer7.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val invocation = ComposerKt.invocation
                    // changedInstance compares by identity. A navigator that is equal to the old
                    // one but is a different object still counts as changed and forces a new
                    // callback.
                    val navigatorChanged = composer7.changedInstance(appNavigator)
                    var onBack = composer7.rememberedValue()
                    // The back handler is rebuilt when the navigator instance changes, so it
                    // always targets the current navigator.
                    if (navigatorChanged || onBack === policy) {
                        onBack = `JuneNavHostKt$$ExternalSyntheticLambda0`(appNavigator, 1)
                        composer7.updateRememberedValue(onBack)
                    }
                    AddSongScreenKt.AddSongScreen(editorVM, onBack as Function0<Unit>, composer7, 0)
                } else {
                    composer7.skipToGroupEnd()
                }
            }
            // Ids 13 and 14 render the paywall screen for the captured sheet controller and one of
            // its sections, each with a Modifier supplied by the caller.
            13 -> {
                p2 as Int
                JunePlusPaywallScreenKt.JunePlusPaywallScreen(firstCapture as PlusSheetController, secondCapture as Modifier, p1 as Composer, Updater.updateChangedFlags(1))
            }
            14 -> {
                p2 as Int
                JunePlusPaywallScreenKt.PlusSectionView(firstCapture as PlusSection, secondCapture as Modifier, p1 as Composer, Updater.updateChangedFlags(1))
            }
            // Id 15 prints the category's prefix in bold, in the colour taken from the category's
            // UI spec.
            15 -> {
                val tagCategory = firstCapture as TagCategory
                val categoryUiSpec = secondCapture as CategoryUiSpec
                val composer8 = p1 as GapComposer
                val changed = p2 as Int
                if (composer8.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val invocation = ComposerKt.invocation
                    // The prefix is read from the captured TagCategory on every run that is not
                    // skipped. Nothing about it is remembered.
                    val prefix = tagCategory.prefix
                    TextKt.Text_Nvy7gAk(prefix, null, categoryUiSpec.color, 0L, null, FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 1572864, 0, 262074)
                } else {
                    composer8.skipToGroupEnd()
                }
            }
            // Id 16 builds a search bar as one row node. It holds a 20-size search icon, an 8-wide
            // spacer, a BasicTextField bound to state2 that takes the spare width, and a clear
            // button only when the text is non-empty.
            16 -> {
                val focusOwner = firstCapture as FocusOwner
                val state2 = secondCapture as MutableState<Any?>
                val composer9 = p1 as GapComposer
                val changed = p2 as Int
                if (composer9.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val invocation = ComposerKt.invocation
                    val companion = Modifier.Companion_2
                    val fillElement = SizeKt.FillWholeMaxSize
                    companion.then(fillElement)
                    // Horizontal padding of 12 is applied to the full-size fill element.
                    val rowModifier = OffsetKt.`padding_VpY3zN4$default`(fillElement, 12.0f, 0.0f, 2)
                    // Children start at the leading edge and are centred vertically within the
                    // row.
                    val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start, vertical, composer9, 48)
                    val keyHash = composer9.compositeKeyHashCode.hashCode()
                    val localMap = composer9.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer9, rowModifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer9.startReusableNode()
                    if (composer9.inserting) {
                        composer9.createNode(constructor)
                    } else {
                        composer9.useNode()
                    }
                    Updater.set_impl(composer9, rowPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer9, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer9, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer9, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer9, materialized, ComposeUiNode.Companion.SetModifier)
                    // The search icon has a null content description and uses onSurfaceVariant,
                    // read from the same theme local that is consumed again below.
                    val painter = SQLite.painterResource(R.drawable.search_24px, 0, composer9)
                    val local = MaterialThemeKt._localMaterialTheme
                    val onSurfaceVariant = (composer9.consume(local) as Values).colorScheme.onSurfaceVariant
                    IconKt.Icon_ww6aTOc(painter, null, SizeKt.size_3ABfNKs(companion, 20.0f), onSurfaceVariant, composer9, 440, 0)
                    OffsetKt.Spacer(composer9, SizeKt.width_3ABfNKs(companion, 8.0f))
                    // Reading state2.value during composition records the read. Each edit to the
                    // query therefore invalidates this group and recomposes the field and the
                    // clear button.
                    val query = state2.value as String
                    // The field text uses bodyMedium with its colour replaced by onSurface from
                    // the current colour scheme.
                    val textStyle = TextStyle.`copy_p1EtxEg$default`(
                        (composer9.consume(local) as Values).typography.bodyMedium,
                        (composer9.consume(local) as Values).colorScheme.onSurface, 0L, null, null,
                        null, 0L, 0, 0L, null, null, 16777214
                    )
                    val keyboardOptions = KeyboardOptions(0, null, 0, 3, 119)
                    val ownerChanged = composer9.changedInstance(focusOwner)
                    var onSearch = composer9.rememberedValue()
                    // The search action is rebuilt when the focus owner instance changes.
                    if (ownerChanged || onSearch === policy) {
                        onSearch = `HomeScreenKt$$ExternalSyntheticLambda16`(focusOwner, 1)
                        composer9.updateRememberedValue(onSearch)
                    }
                    // Only the search action is supplied. The other keyboard actions are left
                    // null.
                    val keyboardActions = KeyboardActions(null, null, null, onSearch as Function1<Any?, Unit>, 47)
                    val primary = (composer9.consume(local) as Values).colorScheme.primary
                    // The cursor is painted with the theme's primary colour through a solid brush.
                    val cursorBrush = SolidColor(primary)
                    // A weight of 1 with fill set to true gives the field all the row width left
                    // after the icon, the spacer and the clear button when it is shown.
                    val weightElement = LayoutWeightElement(1.0f, true)
                    // changed compares with equals, unlike changedInstance, which is used for the
                    // focus owner above. The handler is rebuilt only when an unequal state object
                    // arrives.
                    val stateChanged = composer9.changed(state2)
                    var onValueChange = composer9.rememberedValue()
                    // The value-change handler is rebuilt when the state object changes.
                    if (stateChanged || onValueChange === policy) {
                        onValueChange = `TagsPageKt$$ExternalSyntheticLambda20`(2, state2)
                        composer9.updateRememberedValue(onValueChange)
                    }
                    // The decoration lambda is remembered under a fixed key and is given state2,
                    // so it works with the same state the field edits.
                    BasicTextFieldKt.BasicTextField(
                        query, onValueChange as Function1<Any?, Unit>, weightElement, false, false, textStyle, keyboardOptions,
                        keyboardActions, true, 0, 0, null, null, null, cursorBrush,
                        Expect_jvmKt.rememberComposableLambda(-1347488643, `SettingsScreenKt$$ExternalSyntheticLambda38`(4, state2), composer9),
                        composer9, 102236160, 15896
                    )
                    // The clear button appears only while the query is non-empty. For example,
                    // after typing "a" the length is 1 and the button is composed.
                    if ((state2.value as String).length > 0) {
                        composer9.startReplaceGroup(2008242589)
                        val clearChanged = composer9.changed(state2)
                        var onClear = composer9.rememberedValue()
                        if (clearChanged || onClear === policy) {
                            onClear = `LightboxTopBarKt$$ExternalSyntheticLambda0`(21, state2)
                            composer9.updateRememberedValue(onClear)
                        }
                        // The clear button is 32 in size and is given the remembered onClear
                        // handler. Because that handler is keyed on state2, it always acts on the
                        // current state object.
                        CardKt.IconButton(
                            1572912, 60, null, composer9, SizeKt.size_3ABfNKs(companion, 32.0f), null,
                            onClear as Function0<Unit>, `ComposableSingletons$EmojiTileKt`.`_lambda$_482322687`, false
                        )
                    } else {
                        // When the query is empty this still opens a group under a different key,
                        // so the slot layout stays balanced and the two branches never share a
                        // group.
                        composer9.startReplaceGroup(1997195336)
                    }
                    // A single end closes whichever replace group the branch above started. Both
                    // branches must open exactly one group for this to balance.
                    composer9.end(false)
                    // Closes the row node opened before the icon. The end(false) above must run
                    // first, because the replace group is nested inside the node.
                    composer9.end(true)
                } else {
                    composer9.skipToGroupEnd()
                }
            }
            17 -> {
                p2 as Int
                AddSongScreenKt.AddSongScreen(firstCapture as EditorVM, secondCapture as Function0<Unit>, p1 as Composer, Updater.updateChangedFlags(1))
            }
            // Id 18 composes only the optional clear button for the journals query. It emits
            // nothing visible when the query is empty, and otherwise an IconButton wired to the
            // JournalsVM.
            18 -> {
                val journalsVM = firstCapture as JournalsVM
                val state3 = secondCapture as State<*>
                val composer10 = p1 as GapComposer
                val changed = p2 as Int
                if (composer10.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val invocation = ComposerKt.invocation
                    // The clear button is shown only for a non-empty query. For example, "" has
                    // length 0 and takes the empty group below.
                    if ((state3.value as String).length > 0) {
                        composer10.startReplaceGroup(1697798497)
                        // The clear handler captures only the view model, so the view model's
                        // identity is its only key. The query text is read here just to decide
                        // whether the button shows.
                        val vmChanged = composer10.changedInstance(journalsVM)
                        var onClear = composer10.rememberedValue()
                        if (vmChanged || onClear === policy) {
                            onClear = `HomeScreenKt$$ExternalSyntheticLambda18`(journalsVM, 0)
                            composer10.updateRememberedValue(onClear)
                        }
                        CardKt.IconButton(1572864, 62, null, composer10, null, null, onClear as Function0<Unit>, HomeScreenKt.`lambda$855853801`, false)
                    } else {
                        composer10.startReplaceGroup(1692283442)
                    }
                    // As in id 16, one end(false) balances whichever of the two start calls above
                    // ran.
                    composer10.end(false)
                } else {
                    composer10.skipToGroupEnd()
                }
            }
            // Id 19 draws a 12-size icon centred in a box that fills the available space. The
            // drawable resource id arrives as an Int in `f$0`.
            19 -> {
                val iconRes = firstCapture as Int
                val homeFabConfig = secondCapture as HomeFabConfig
                val composer11 = p1 as GapComposer
                val changed = p2 as Int
                if (composer11.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val invocation = ComposerKt.invocation
                    val companion = Modifier.Companion_2
                    val fillElement = SizeKt.FillWholeMaxSize
                    companion.then(fillElement)
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
                    val keyHash = composer11.compositeKeyHashCode.hashCode()
                    val localMap = composer11.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer11, fillElement)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer11.startReusableNode()
                    if (composer11.inserting) {
                        composer11.createNode(constructor)
                    } else {
                        composer11.useNode()
                    }
                    Updater.set_impl(composer11, boxPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer11, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer11, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer11, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer11, materialized, ComposeUiNode.Companion.SetModifier)
                    // The icon is tinted with the FAB container color.
                    IconKt.Icon_ww6aTOc(SQLite.painterResource(iconRes, 0, composer11), null, SizeKt.size_3ABfNKs(companion, 12.0f), homeFabConfig.containerColor, composer11, 440, 0)
                    composer11.end(true)
                } else {
                    composer11.skipToGroupEnd()
                }
            }
            // Id 20 forwards the captured title string and the Modifier to SectionHeader.
            20 -> {
                p2 as Int
                JournalsPageKt.SectionHeader(firstCapture as String, secondCapture as Modifier, p1 as Composer, Updater.updateChangedFlags(1))
            }
            // Id 21 emits one Tab for each TagCategory entry, in declaration order. The selected
            // tab is the one equal to the category held in mutableState.
            21 -> {
                val tagsVM = firstCapture as TagsVM
                val mutableState = secondCapture as MutableState<*>
                val composer12 = p1 as GapComposer
                val changed = p2 as Int
                if (composer12.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val invocation = ComposerKt.invocation
                    // The tabs are emitted in a loop with no key per item, so they are matched by
                    // position. That holds steady because the enum's entries do not change while
                    // the app runs.
                    for (tagCategory in TagCategory.entries) {
                        // The spec is looked up per category and is passed to the text lambda of
                        // the tab below, where it supplies the colours.
                        val categoryUiSpec = MathKt.getCategoryUiSpec(tagCategory, composer12)
                        // A tab is selected when the category held in the state equals this entry.
                        val selected = mutableState.value as TagCategory == tagCategory
                        // Each tab is clipped to a rounded shape of radius 20, so its ripple and
                        // background stay within the rounded corners.
                        val tabModifier = ClipKt.clip(Modifier.Companion_2, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(20.0f))
                        val tabInvocation = ComposerKt.invocation
                        val local = MaterialThemeKt._localMaterialTheme
                        val primary = (composer12.consume(local) as Values).colorScheme.primary
                        val onSurfaceVariant = (composer12.consume(local) as Values).colorScheme.onSurfaceVariant
                        // Each tab's click handler is rebuilt when the view model instance or this
                        // tab's category ordinal changes.
                        val invalid = composer12.changedInstance(tagsVM) or composer12.changed(tagCategory.ordinal)
                        var onClick = composer12.rememberedValue()
                        if (invalid || onClick === policy) {
                            onClick = `LinkDropdownKt$$ExternalSyntheticLambda3`(tagsVM, 26, tagCategory)
                            composer12.updateRememberedValue(onClick)
                        }
                        // Both content lambdas are given this tab's category and selected flag, so
                        // each tab draws with its own current values. primary and onSurfaceVariant
                        // serve as the selected and unselected content colours.
                        TabKt.Tab_wqdebIU(
                            selected, onClick as Function0<Unit>, tabModifier, false,
                            Expect_jvmKt.rememberComposableLambda(766881154, `TagsPageKt$$ExternalSyntheticLambda22`(tagCategory, selected, 0), composer12),
                            Expect_jvmKt.rememberComposableLambda(1773562401, `TimePickerKt$$ExternalSyntheticLambda42`(selected, categoryUiSpec, tagCategory, 11), composer12),
                            primary, onSurfaceVariant, composer12, 221184
                        )
                    }
                } else {
                    composer12.skipToGroupEnd()
                }
            }
            22 -> {
                // The cast to String? admits null, and null picks the arrow branch below.
                val text = firstCapture as String?
                val function02 = secondCapture as Function0<Unit>
                val composer13 = p1 as GapComposer
                val changed = p2 as Int
                if (composer13.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val invocation = ComposerKt.invocation
                    // A non-null text shows a button that runs the callback. A null text shows a
                    // plain forward arrow. Each branch opens and closes its own group under its
                    // own key.
                    if (text != null) {
                        composer13.startReplaceGroup(-1040717428)
                        // The captured callback is passed to the 24-size button unchanged, so this
                        // branch remembers nothing.
                        CardKt.IconButton(
                            1572912, 60, null, composer13, SizeKt.size_3ABfNKs(Modifier.Companion_2, 24.0f), null,
                            function02, UpdateSheetKt.`_lambda$_1235300676`, false
                        )
                        composer13.end(false)
                    } else {
                        composer13.startReplaceGroup(-1039972188)
                        // The arrow is 18 in size and tinted onSurfaceVariant. It has no click
                        // handler, so it only marks the row as leading somewhere.
                        IconKt.Icon_ww6aTOc(
                            SQLite.painterResource(R.drawable.arrow_forward_24px, 0, composer13), null,
                            SizeKt.size_3ABfNKs(Modifier.Companion_2, 18.0f),
                            (composer13.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.onSurfaceVariant,
                            composer13, 440, 0
                        )
                        composer13.end(false)
                    }
                } else {
                    composer13.skipToGroupEnd()
                }
            }
            23 -> {
                p2 as Int
                // The flags passed differ from the force-only value of 1 used by the other direct
                // calls, and they are forwarded unchanged.
                UpdateSheetKt.LanguageBottomSheet(firstCapture as Function0<Unit>, secondCapture as Function1<Any?, Unit>, p1 as Composer, Updater.updateChangedFlags(55))
            }
            // Id 24 shows the theme customization sheet for the captured ColorTab. Like id 23, it
            // passes its own flags value, 49, through updateChangedFlags.
            24 -> {
                p2 as Int
                UpdateSheetKt.ThemeCustomizationSheet(firstCapture as ColorTab, secondCapture as Function0<Unit>, p1 as Composer, Updater.updateChangedFlags(49))
            }
            // Id 25 walks the setting tiles in list order and gives each tile its own replace
            // group. Only the tile keyed SEED_COLOR is wrapped in AnimatedVisibility.
            25 -> {
                val arrayList = firstCapture as ArrayList<*>
                val state4 = secondCapture as State<*>
                val composer14 = p1 as GapComposer
                val changed = p2 as Int
                if (composer14.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val invocation = ComposerKt.invocation
                    // The size is read once before the loop. Every tile is visited exactly once,
                    // from index 0 to size minus 1.
                    val size = arrayList.size
                    var index = 0
                    while (index < size) {
                        val settingTile = arrayList[index] as SettingTile
                        // index is advanced before the key check, so the continue in the
                        // seed-colour branch still moves on. Without this step, that branch would
                        // revisit the same tile forever.
                        index++
                        if (settingTile.key == "SEED_COLOR") {
                            composer14.startReplaceGroup(-1596867069)
                            // The seed-colour tile is visible only while appTheme.materialTheme is
                            // false. It expands vertically when that setting turns false and
                            // shrinks when it turns true.
                            CrossfadeKt.AnimatedVisibility(
                                !(state4.value as SettingsState).appTheme.materialTheme, null,
                                EnterExitTransitionKt.`expandVertically$default`(null, 15),
                                EnterExitTransitionKt.`shrinkVertically$default`(null, 15), null,
                                Expect_jvmKt.rememberComposableLambda(537593813, `GeneralSettingsScreenKt$$ExternalSyntheticLambda13`(settingTile, 1), composer14),
                                composer14, 200064, 18
                            )
                            // end(false) closes the seed-colour group, and continue then skips the
                            // generic path, so this tile never opens a second group.
                            composer14.end(false)
                            continue
                        }
                        // Every other tile opens a group under this key, distinct from the
                        // seed-color key above.
                        composer14.startReplaceGroup(-1596436572)
                        // The group opened above is handed to this helper together with the tile's
                        // content.
                        `Format$$ExternalSyntheticOutline0`.m(0, settingTile.content, composer14, false)
                    }
                } else {
                    composer14.skipToGroupEnd()
                }
            }
            // Id 26 lays out the Appearance tiles in a lazy column that fills the space. The
            // column is inset by the captured PaddingValues.
            26 -> {
                val paddingValues = firstCapture as PaddingValues
                val state5 = secondCapture as State<*>
                val composer15 = p1 as GapComposer
                val changed = p2 as Int
                if (composer15.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val invocation = ComposerKt.invocation
                    // associateBy builds a new map each time this group runs. The identity check
                    // on tilesByKey below therefore reports a change on every run that is not
                    // skipped, and the list content lambda is rebuilt each time.
                    val tilesForCategory = SettingSectionKt.getTilesForCategory("Appearance", composer15)
                    // With associateBy, a duplicate key keeps the last tile that has it.
                    val tilesByKey = tilesForCategory.associateBy { (it as SettingTile).key }
                    val companion = Modifier.Companion_2
                    val fillElement = SizeKt.FillWholeMaxSize
                    companion.then(fillElement)
                    // The top inset becomes padding on the list itself. The bottom inset becomes
                    // content padding, so the last item can scroll clear of it while the list
                    // still spans the full height.
                    val listModifier = OffsetKt.`padding_qDBjuR0$default`(fillElement, 0.0f, paddingValues.calculateTopPadding_D9Ej5fM(), 0.0f, 0.0f, 13)
                    // Only the bottom value is set, taken from the captured insets. The other
                    // three sides are zero.
                    val contentPadding = OffsetKt.`PaddingValues_a9UjIt4$default`(0.0f, 0.0f, 0.0f, paddingValues.calculateBottomPadding_D9Ej5fM(), 7)
                    // The list content lambda is rebuilt when the settings state or the tile map
                    // instance changes.
                    val invalid = composer15.changed(state5) or composer15.changedInstance(tilesByKey)
                    var listContent = composer15.rememberedValue()
                    if (invalid || listContent === policy) {
                        listContent = `WorkTagDao_Impl$$ExternalSyntheticLambda2`(tilesByKey, 26, state5)
                        composer15.updateRememberedValue(listContent)
                    }
                    // The lazy list receives the remembered content lambda, so items rebuild only
                    // when its keys change.
                    MathKt.LazyColumn(listModifier, null, contentPadding, null, null, null, false, null, listContent as Function1<Any?, Unit>, composer15, 0, 506)
                } else {
                    composer15.skipToGroupEnd()
                }
            }
            // Id 27 shows a settings item that resets the Plus status. It uses a
            // BillingHandlerImpl resolved from the current Koin scope, and a click handler that
            // also captures the Context and the text.
            27 -> {
                val context = firstCapture as Context
                val text = secondCapture as String
                val composer16 = p1 as GapComposer
                val changed = p2 as Int
                if (composer16.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val invocation = ComposerKt.invocation
                    // The scope is read on every run, so switching to another Koin scope makes
                    // scopeChanged true and forces a new lookup below.
                    val currentKoinScope = KoinApplicationKt.currentKoinScope(composer16)
                    // The qualifier is compared as null, matching the null qualifier passed to the
                    // lookup below.
                    val qualifierChanged = composer16.changed(null)
                    val scopeChanged = composer16.changed(currentKoinScope) or qualifierChanged
                    var handler = composer16.rememberedValue()
                    // The handler is looked up again whenever the Koin scope or the qualifier
                    // compared here changes. Otherwise the value already in the slot is used, and
                    // a lookup happens only when the slot is empty.
                    if (!scopeChanged) {
                        if (handler === policy) {
                            handler = `CoreModuleKt$$ExternalSyntheticOutline0`.m(BillingHandlerImpl::class.java, currentKoinScope, null, null, composer16)
                        }
                    } else {
                        handler = `CoreModuleKt$$ExternalSyntheticOutline0`.m(BillingHandlerImpl::class.java, currentKoinScope, null, null, composer16)
                    }
                    // The remembered or freshly looked-up value is cast to BillingHandlerImpl and
                    // then serves as one of the keys of the click handler.
                    val billingHandler = handler as BillingHandlerImpl
                    val title = Room.stringResource(R.string.reset_plus_status, composer16)
                    val icon = PinSetupScreenKt.`lambda$375524659`
                    // The click handler is rebuilt when the billing handler instance, the context
                    // instance or the text changes.
                    val invalid = composer16.changedInstance(billingHandler) or composer16.changedInstance(context) or composer16.changed(text)
                    var onClick = composer16.rememberedValue()
                    if (invalid || onClick === policy) {
                        onClick = `ConnectPlan$$ExternalSyntheticLambda0`(billingHandler, context, text, 11)
                        composer16.updateRememberedValue(onClick)
                    }
                    SettingSectionKt.SettingsItem_9EmdrwA(
                        title, null, null, icon, null, false, null, 0L, null,
                        onClick as Function0<Unit>, null, composer16, 3072, 0, 6134
                    )
                } else {
                    composer16.skipToGroupEnd()
                }
            }
            // Id 28 draws a radio button whose checked state is the option's isSelected flag. Its
            // click handler captures both the option and the callback.
            28 -> {
                val option = firstCapture as PrimaryLockOption
                val function1 = secondCapture as Function1<Any?, Unit>
                val composer17 = p1 as GapComposer
                val changed = p2 as Int
                if (composer17.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val invocation = ComposerKt.invocation
                    val isSelected = option.isSelected
                    // The radio handler is rebuilt when the option or the callback changes. The
                    // option is compared with equals, not by identity.
                    val invalid = composer17.changed(option) or composer17.changed(function1)
                    var onClick = composer17.rememberedValue()
                    if (invalid || onClick === policy) {
                        onClick = `LockMethodContentKt$$ExternalSyntheticLambda34`(option, function1, 1)
                        composer17.updateRememberedValue(onClick)
                    }
                    // The remembered handler is passed on, so the RadioButton keeps the same
                    // onClick across runs in which the option and the callback compare equal.
                    CardKt.RadioButton(isSelected, onClick as Function0<Unit>, null, false, null, composer17, 0, 60)
                } else {
                    composer17.skipToGroupEnd()
                }
            }
            else -> {
                // The fallback body builds a full-width row. It holds a weighted link that opens
                // settings through the Context, a short vertical divider, and an info button whose
                // handler captures mutableState3.
                val context = firstCapture as Context
                val mutableState3 = secondCapture as MutableState<Any?>
                val gapComposer = p1 as GapComposer
                val changed = p2 as Int
                if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val invocation = ComposerKt.invocation
                    val companion = Modifier.Companion_2
                    // The row is sized to its children's minimum intrinsic height, so the divider
                    // and both touch targets share one height.
                    val rowModifier = OffsetKt.height(SizeKt.fillMaxWidth(companion, 1.0f), IntrinsicSize.Min)
                    // The outer row starts its children at the leading edge and centres them
                    // vertically, so the divider lines up with the middle of both targets.
                    val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start, vertical, gapComposer, 48)
                    val keyHash = gapComposer.compositeKeyHashCode.hashCode()
                    val localMap = gapComposer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(gapComposer, rowModifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    // Each node setter is kept in a local, because the two inner nodes below reuse
                    // the same setters.
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    Updater.set_impl(gapComposer, rowPolicy, setMeasurePolicy)
                    val setResolvedLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    Updater.set_impl(gapComposer, localMap, setResolvedLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    Updater.set_impl(gapComposer, keyHash, setCompositeKeyHash)
                    val deactivatedAssertion = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(gapComposer, deactivatedAssertion)
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    Updater.set_impl(gapComposer, materialized, setModifier)

                    // Settings link that takes the remaining row width.
                    val weightElement = LayoutWeightElement(1.0f, true)
                    val contextChanged = gapComposer.changedInstance(context)
                    var onOpenSettings = gapComposer.rememberedValue()
                    // The settings handler is rebuilt when the context instance changes.
                    if (contextChanged || onOpenSettings === policy) {
                        onOpenSettings = `ImageSources$$ExternalSyntheticLambda0`(context, 5)
                        gapComposer.updateRememberedValue(onOpenSettings)
                    }
                    // The link takes the weight and the click handler first and padding of 16 by
                    // 14 after them. The padding therefore falls inside the clickable area and
                    // enlarges the touch target.
                    val linkModifier = OffsetKt.padding_VpY3zN4(ImageKt.`clickable_oSLSa3U$default`(15, weightElement, null, onOpenSettings as Function0<Unit>, false), 16.0f, 14.0f)
                    // Inside the link, the label, the spacer and the icon are centred both along
                    // the row and vertically.
                    val linkPolicy = RowKt.rowMeasurePolicy(OffsetKt.Center, vertical, gapComposer, 54)
                    val linkKeyHash = gapComposer.compositeKeyHashCode.hashCode()
                    val linkLocalMap = gapComposer.currentCompositionLocalScope()
                    val linkMaterialized = AbsoluteAlignment.materializeModifier(gapComposer, linkModifier)
                    // The link row opens its own node group with the same constructor as the outer
                    // row. That makes it a child node of the outer row.
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(gapComposer, linkPolicy, setMeasurePolicy)
                    Updater.set_impl(gapComposer, linkLocalMap, setResolvedLocals)
                    // This helper takes the key hash, the setter and the deactivation assertion
                    // together. It plays the part that separate set and reconcile calls play for
                    // the outer row.
                    `OperationKt$$ExternalSyntheticLambda0`.m(linkKeyHash, gapComposer, setCompositeKeyHash, gapComposer, deactivatedAssertion)
                    Updater.set_impl(gapComposer, linkMaterialized, setModifier)
                    // The label comes from the manage_in_settings string and uses titleSmall at
                    // medium weight in the primary colour.
                    val label = Room.stringResource(R.string.manage_in_settings, gapComposer)
                    val local = MaterialThemeKt._localMaterialTheme
                    val titleSmall = (gapComposer.consume(local) as Values).typography.titleSmall
                    val primary = (gapComposer.consume(local) as Values).colorScheme.primary
                    TextKt.Text_Nvy7gAk(label, null, primary, 0L, null, FontWeight.Medium, null, 0L, null, 0L, 0, false, 0, 0, titleSmall, gapComposer, 1572864, 0, 131002)
                    OffsetKt.Spacer(gapComposer, SizeKt.width_3ABfNKs(companion, 8.0f))
                    IconKt.Icon_ww6aTOc(
                        SQLite.painterResource(R.drawable.open_in_new_24px, 0, gapComposer), null,
                        SizeKt.size_3ABfNKs(companion, 18.0f),
                        (gapComposer.consume(local) as Values).colorScheme.primary, gapComposer, 440, 0
                    )
                    // Closes the link row node. The divider that follows becomes its sibling
                    // within the outer row, not its child.
                    gapComposer.end(true)

                    // The divider is 24 tall, 1.5 thick, clipped to a circle shape, and
                    // outlineVariant at 60% alpha. It sits between the link and the info button.
                    CardKt.VerticalDivider_9IZ8Weo(
                        ClipKt.clip(SizeKt.height_3ABfNKs(companion, 24.0f), RoundedCornerShapeKt.CircleShape), 1.5f,
                        Color.`copy_wmQWz5c$default`(0.6f, (gapComposer.consume(local) as Values).colorScheme.outlineVariant),
                        gapComposer, 48, 0
                    )

                    // Info button that opens the permission details.
                    var onShowDetails = gapComposer.rememberedValue()
                    // The details handler is built once, when the slot is empty. It is not keyed
                    // on the state it captures.
                    if (onShowDetails === policy) {
                        onShowDetails = `LockGateKt$$ExternalSyntheticLambda1`(13, mutableState3)
                        gapComposer.updateRememberedValue(onShowDetails)
                    }
                    // The info target has the same 16 by 14 padding inside its click area as the
                    // link, but no weight. It keeps its natural width at the end of the row.
                    val infoModifier = OffsetKt.padding_VpY3zN4(ImageKt.`clickable_oSLSa3U$default`(15, companion, null, onShowDetails as Function0<Unit>, false), 16.0f, 14.0f)
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
                    val infoKeyHash = gapComposer.compositeKeyHashCode.hashCode()
                    val infoLocalMap = gapComposer.currentCompositionLocalScope()
                    val infoMaterialized = AbsoluteAlignment.materializeModifier(gapComposer, infoModifier)
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(gapComposer, boxPolicy, setMeasurePolicy)
                    Updater.set_impl(gapComposer, infoLocalMap, setResolvedLocals)
                    `OperationKt$$ExternalSyntheticLambda0`.m(infoKeyHash, gapComposer, setCompositeKeyHash, gapComposer, deactivatedAssertion)
                    Updater.set_impl(gapComposer, infoMaterialized, setModifier)
                    // This icon has a content description, so accessibility services can announce
                    // the info button.
                    IconKt.Icon_ww6aTOc(
                        SQLite.painterResource(R.drawable.info_24px, 0, gapComposer),
                        "Permission Details", SizeKt.size_3ABfNKs(companion, 20.0f),
                        (gapComposer.consume(local) as Values).colorScheme.primary, gapComposer, 440, 0
                    )
                    gapComposer.end(true)
                    // Three nodes were started here: the outer row, the link row and the info box.
                    // The end at 705 closes the link row, the one just above closes the info box,
                    // and this one closes the outer row.
                    gapComposer.end(true)
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
        }
        // Every branch ends here, including skipped groups and the release path of id 2, and the
        // function returns Unit.
        return unit
    }
}
