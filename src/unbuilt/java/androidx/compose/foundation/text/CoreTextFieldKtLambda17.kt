/*
 * Bundles several composable bodies behind one Function2 type. A captured value, a captured
 * Boolean and classId decide which body runs when the lambda is invoked with a composer and
 * changed flags. The secondary constructors only reorder their arguments into the primary one, and
 * the three-argument form fixes classId to 1. Branches 0, 1 and 4 and the fallback forward to a
 * named composable. Branches 2, 3, 5, 6 and 7 emit UI themselves and skip their work when the
 * changed flags and the composer allow it. The runtime type of capturedValue must match the type
 * that the chosen branch casts it to.
 */
package androidx.compose.foundation.text

import android.content.Context

import androidx.compose.animation.CrossfadeKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.IconKt
import androidx.compose.material3.`ListItemKt$$ExternalSyntheticLambda25`
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.SwitchKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda7`
import androidx.compose.material3.internal.ShapeUtilKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.core.view.`DifferentialMotionFlingController$$ExternalSyntheticLambda0`
import androidx.room.Room
import androidx.sqlite.SQLite
import androidx.work.`OperationKt$$ExternalSyntheticLambda0`

import com.zaltafen.june.R
import com.zaltafen.june.core.di.`CoreModuleKt$$ExternalSyntheticOutline0`
import com.zaltafen.june.core.domain.model.enums.LockType
import com.zaltafen.june.core.utils.AppLanguage
import com.zaltafen.june.presentation.components.`JuneMapKt$$ExternalSyntheticLambda0`
import com.zaltafen.june.presentation.components.lightbox.LightboxTopBarKt
import com.zaltafen.june.presentation.screens.home.HomeTab
import com.zaltafen.june.presentation.screens.settings.components.SettingTile
import com.zaltafen.june.presentation.screens.settings.screens.PinSetupScreenKt

import java.util.LinkedHashMap

/**
 * The expected type of capturedValue depends on classId: TextFieldSelectionManager for 0, a
 * Function2 for 1, MutableState for 2, a nullable Int for 3, Context for 4, HomeTab for 5,
 * AppLanguage for 6, a LinkedHashMap of SettingTile for 7 and LockType for any other value.
 */
class CoreTextFieldKtLambda17(
    val capturedValue: Any?,
    val capturedFlag: Boolean,
    val classId: Int,
) : Function2<Any?, Any?, Unit> {
    /**
     * Takes the same fields with flag first and adds no logic.
     */
    constructor(flag: Boolean, value: Any?, classId: Int) : this(value, flag, classId)

    /**
     * The leading Int is ignored.
     */
    constructor(unused: Int, classId: Int, value: Any?, flag: Boolean) : this(value, flag, classId)

    /**
     * The trailing Int is ignored and classId is fixed at 1, so the captured function always
     * reaches the PredictiveBackHandler branch.
     */
    constructor(flag: Boolean, function: Function2<*, *, *>, unused: Int) : this(function, flag, 1)

    // Runs the composable body selected by classId.
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composerObj: Any?, changedObj: Any?) {
        // Both captures are read once. Each branch uses flag as its Boolean input, for example the
        // checked state in branch 2 or the choice of filled icon in branch 5.
        val flag = this.capturedFlag
        val captured = this.capturedValue
        when (classId) {
            0 -> {
                // If capturedValue does not match this branch, the cast throws ClassCastException
                // before anything is composed.
                val manager = captured as TextFieldSelectionManager
                val composer = composerObj as Composer
                // Forwarding branches like this one ignore changedObj and pass
                // updateChangedFlags(1) instead of the caller's flags.
                BasicTextKt.SelectionToolbarAndHandles(manager, flag, composer, Updater.updateChangedFlags(1))
            }
            1 -> {
                val function = captured as Function2<*, *, *>
                val composer = composerObj as Composer
                ShapeUtilKt.PredictiveBackHandler(flag, function, composer, Updater.updateChangedFlags(1))
            }
            2 -> {
                val state = captured as MutableState<*>
                val composer = composerObj as Composer
                val changed = changedObj as Int
                // This skip test is shared by the branches that emit UI. With changed = 2, (2 and
                // 3) == 2, so shouldRender is false and shouldExecute gets bit 0 = 0. With changed
                // = 0 or 1, shouldRender is true.
                val shouldRender = (changed and 3) != 2
                val gapComposer = composer as GapComposer
                // When shouldExecute returns false, skipToGroupEnd below keeps the output this
                // group composed before.
                if (gapComposer.shouldExecute(changed and 1, shouldRender)) {
                    // Column with a description text and a scaled switch centered below it.
                    val companion = Modifier.Companion_2
                    val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val alignLambda = `DifferentialMotionFlingController$$ExternalSyntheticLambda0`(4)
                    // The spaced arrangement of 16 puts that gap between the description text and
                    // the Box that holds the switch.
                    val policy = ColumnKt.columnMeasurePolicy(
                        Arrangement.SpacedAligned(16.0f, true, alignLambda),
                        Alignment.Companion.CenterHorizontally, gapComposer, 54
                    )
                    // The key hash, the locals and the materialized modifier are collected here
                    // and written into the node once it exists.
                    val compositeKeyHash = gapComposer.compositeKeyHashCode.hashCode()
                    val localMap = gapComposer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(gapComposer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // A new layout node is created while inserting and the existing one is reused
                    // otherwise. The setters that follow must come after this call so that they
                    // target that node.
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    Updater.set_impl(gapComposer, policy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    Updater.set_impl(gapComposer, localMap, setLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    Updater.set_impl(gapComposer, compositeKeyHash, setCompositeKeyHash)
                    val applyOnDeactivated = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(gapComposer, applyOnDeactivated)
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    Updater.set_impl(gapComposer, materialized, setModifier)
                    // The description reads R.string.internet_access_desc and is styled with
                    // bodyMedium in onSurfaceVariant, both taken from the current MaterialTheme.
                    val description = Room.stringResource(R.string.internet_access_desc, gapComposer)
                    val local = MaterialThemeKt._localMaterialTheme
                    val bodyMedium = (gapComposer.consume(local) as MaterialTheme.Values).typography.bodyMedium
                    val onSurfaceVariant = (gapComposer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant
                    TextKt.Text_Nvy7gAk(
                        description, SizeKt.fillMaxWidth(companion, 1.0f), onSurfaceVariant, 0L, null, null,
                        null, 0L, TextAlign(3), 0L, 0, false, 0, 0, bodyMedium, gapComposer, 48, 0, 130040
                    )
                    // The Box fills the width, has 12 of vertical padding and centers its single
                    // child, the switch.
                    val boxModifier = OffsetKt.`padding_VpY3zN4$default`(
                        SizeKt.fillMaxWidth(companion, 1.0f), 0.0f, 12.0f, 1
                    )
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                    val boxKeyHash = gapComposer.compositeKeyHashCode.hashCode()
                    val boxLocalMap = gapComposer.currentCompositionLocalScope()
                    val boxMaterialized = AbsoluteAlignment.materializeModifier(gapComposer, boxModifier)
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(gapComposer, boxPolicy, setMeasurePolicy)
                    Updater.set_impl(gapComposer, boxLocalMap, setLocals)
                    `OperationKt$$ExternalSyntheticLambda0`.m(boxKeyHash, gapComposer, setCompositeKeyHash, gapComposer, applyOnDeactivated)
                    Updater.set_impl(gapComposer, boxMaterialized, setModifier)
                    // Scaling by 1.4 on both axes enlarges the switch as drawn, without changing
                    // its measured size.
                    val switchModifier = ClipKt.scale(companion, 1.4f, 1.4f)
                    // The onCheckedChange callback is built from state only on the first
                    // composition and then cached. Later recompositions reuse that same instance
                    // even if a different state is captured.
                    var remembered = gapComposer.rememberedValue()
                    if (remembered === Composer.Companion.Empty) {
                        remembered = `TooltipKt$$ExternalSyntheticLambda7`(17, state)
                        gapComposer.updateRememberedValue(remembered)
                    }
                    val onCheckedChange = remembered as Function1<*, *>
                    // flag is the checked value. The same flag is also passed to the lambda that
                    // is given as the switch's thumb content.
                    SwitchKt.Switch(
                        flag, onCheckedChange, switchModifier,
                        Expect_jvmKt.rememberComposableLambda(
                            -1535778383,
                            `JuneMapKt$$ExternalSyntheticLambda0`(flag, 1), gapComposer
                        ), false, null, gapComposer,
                        3504, 112
                    )
                    // The first end closes the Box node and the second closes the Column node,
                    // matching the two startReusableNode calls.
                    gapComposer.end(true)
                    gapComposer.end(true)
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
            3 -> {
                // iconRes may be null. In that case the bookmark drawables are used.
                val iconRes = captured as Int?
                val composer = composerObj as Composer
                val changed = changedObj as Int
                val shouldRender = (changed and 3) != 2
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(changed and 1, shouldRender)) {
                    // Example: with iconRes = null, flag = true picks bookmark_added_24px_fill and
                    // flag = false picks bookmark_24px. Any non-null iconRes is used as it is,
                    // whatever flag holds.
                    val painter = SQLite.painterResource(
                        iconRes ?: if (flag) R.drawable.bookmark_added_24px_fill else R.drawable.bookmark_24px,
                        0, gapComposer
                    )
                    val contentDescription: String
                    if (iconRes != null) {
                        // An empty replace group under its own key keeps this path's group apart
                        // from the else path, which passes a different key to its helper.
                        gapComposer.startReplaceGroup(543151904)
                        gapComposer.end(false)
                        contentDescription = "Action"
                    } else {
                        // Without an explicit icon, the content description comes from
                        // R.string.bookmark.
                        contentDescription = `CoreModuleKt$$ExternalSyntheticOutline0`.m(
                            gapComposer, 370070479, R.string.bookmark,
                            gapComposer, false
                        )
                    }
                    IconKt.Icon_ww6aTOc(painter, contentDescription, null, 0L, gapComposer, 8, 12)
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
            4 -> {
                val context = captured as Context
                val composer = composerObj as Composer
                LightboxTopBarKt.LightboxSystemBarsEffect(context, flag, composer, Updater.updateChangedFlags(1))
            }
            5 -> {
                val tab = captured as HomeTab
                val composer = composerObj as Composer
                val changed = changedObj as Int
                val shouldRender = (changed and 3) != 2
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(changed and 1, shouldRender)) {
                    // flag picks the tab's filledIconRes over iconRes. The label resource also
                    // serves as the content description, and the icon is sized to 24.
                    IconKt.Icon_ww6aTOc(
                        SQLite.painterResource(if (flag) tab.filledIconRes else tab.iconRes, 0, gapComposer),
                        Room.stringResource(tab.labelRes, gapComposer),
                        SizeKt.size_3ABfNKs(Modifier.Companion_2, 24.0f), 0L, gapComposer, 392, 8
                    )
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
            6 -> {
                val language = captured as AppLanguage
                val composer = composerObj as Composer
                val changed = changedObj as Int
                val shouldRender = (changed and 3) != 2
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(changed and 1, shouldRender)) {
                    val nativeName = language.nativeName
                    // flag marks the highlighted language: it gets bold text in
                    // colorScheme.primary, and the others get normal weight in onSurface.
                    val weight = if (flag) FontWeight.Bold else FontWeight.Normal
                    val color: Long
                    if (flag) {
                        // Each color lookup sits in its own replace group with a distinct key. The
                        // single end after the if/else closes whichever group was opened.
                        gapComposer.startReplaceGroup(-1823997967)
                        color = (gapComposer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary
                    } else {
                        gapComposer.startReplaceGroup(-1823996717)
                        color = (gapComposer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface
                    }
                    gapComposer.end(false)
                    TextKt.Text_Nvy7gAk(
                        nativeName, null, color, 0L, null, weight, null, 0L, null, 0L, 0, false,
                        0, 0, null, gapComposer, 0, 0, 262074
                    )
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
            7 -> {
                val tiles = captured as LinkedHashMap<String, SettingTile>
                val composer = composerObj as Composer
                val changed = changedObj as Int
                val shouldRender = (changed and 3) != 2
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(changed and 1, shouldRender)) {
                    // A missing APP_THEME entry yields null and skips the content. A content value
                    // that is not a Function2 throws ClassCastException on the cast.
                    val tile: SettingTile? = tiles["APP_THEME"]
                    val content = tile?.content as Function2<Any?, Any?, Any?>?
                    if (content == null) {
                        // Both paths open a keyed group that the end below closes, so the group
                        // structure stays balanced whether or not the tile is present.
                        gapComposer.startReplaceGroup(-581640177)
                    } else {
                        gapComposer.startReplaceGroup(396879410)
                        content.invoke(gapComposer, 0)
                    }
                    gapComposer.end(false)
                    // The default vertical expand and shrink transitions animate the content
                    // passed below in and out as flag changes.
                    val enter = EnterExitTransitionKt.`expandVertically$default`(null, 15)
                    val exit = EnterExitTransitionKt.`shrinkVertically$default`(null, 15)
                    val visibleContent = Expect_jvmKt.rememberComposableLambda(
                        1928248498,
                        `ListItemKt$$ExternalSyntheticLambda25`(tiles, 20), gapComposer
                    )
                    // Only the visible content is gated by flag. The APP_THEME tile above is
                    // composed either way.
                    CrossfadeKt.AnimatedVisibility(flag, null, enter, exit, null, visibleContent, gapComposer, 200064, 18)
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
            else -> {
                // Any classId outside 0 to 7 lands here, so capturedValue must then be a LockType.
                val type = captured as LockType
                val composer = composerObj as Composer
                PinSetupScreenKt.RecoverySetupScreen(type, flag, composer, Updater.updateChangedFlags(1))
            }
        }
    }
}
