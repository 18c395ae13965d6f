/*
 * Lays out the diagnostics sheet body as one full-width Box with two children. The first is a
 * SelectionContainer holding a DiagnosticsSheetList, which gets the version details and the three
 * strings. The second is a JuneFloatingActionBar pinned at the bottom center, whose content lambda
 * gets context, onFormat and format. The list's 96 bottom content padding keeps its last rows
 * clear of the bar.
 */
package com.zaltafen.june.presentation.screens.settings.components.sheets

import android.content.Context
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.selection.SimpleLayoutKt
import androidx.compose.material3.`ButtonGroupKt$$ExternalSyntheticLambda6`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import com.zaltafen.june.presentation.components.JuneMapKt

class DiagnosticsSheetContent(
    val clipboardManager: Context,
    val versionName: String,
    val versionCode: Long,
    val signingKey: String,
    val unknown: String,
    val copied: String,
    val noData: String,
    val onFormat: () -> Unit,
    val format: String
) : Function3<ColumnScopeInstance, Composer, Int, Unit> {

    override fun invoke(
        columnScope: ColumnScopeInstance,
        composer: Composer,
        changed: Int
    ) {
        val gapComposer = composer as GapComposer
        // The body runs unless the bits allow a skip: with mask 0x11, changed 16 gives 16 and may
        // skip, while 17 or 0 forces a run; a skip reuses the previous output through
        // skipToGroupEnd.
        if (gapComposer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f)
            val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
            val hashCode = gapComposer.compositeKeyHashCode.hashCode()
            val localMap = gapComposer.currentCompositionLocalScope()
            val materialized = AbsoluteAlignment.materializeModifier(gapComposer, modifier)
            val constructor = ComposeUiNode.Companion.Constructor
            // Box layout node holding the selectable list and the floating action bar
            gapComposer.startReusableNode()
            // A node is created only while inserting; on recomposition the existing node is
            // reused, and the setters below update it.
            if (gapComposer.inserting) {
                gapComposer.createNode(constructor)
            } else {
                gapComposer.useNode()
            }
            // Each set_impl writes its value into the node only when the node is new or the value
            // differs, so equal values leave the node untouched.
            Updater.set_impl(gapComposer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
            Updater.set_impl(gapComposer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            Updater.set_impl(gapComposer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
            Updater.reconcile_impl(gapComposer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
            Updater.set_impl(gapComposer, materialized, ComposeUiNode.Companion.SetModifier)
            val context = clipboardManager
            // The list's lambda is remembered under a fixed key, so one instance is kept across
            // recompositions.
            SimpleLayoutKt.SelectionContainer(
                null,
                Expect_jvmKt.rememberComposableLambda(
                    2085064132,
                    DiagnosticsSheetList(context, versionName, versionCode, signingKey, unknown, copied, noData),
                    gapComposer
                ),
                gapComposer,
                48
            )
            val alignment = Alignment.Companion.BottomCenter
            // Aligned to the Box's bottom center; mask 7 leaves start, top and end padding at
            // their defaults, so only the 20 bottom padding applies.
            JuneMapKt.JuneFloatingActionBar_3IgeMak(
                OffsetKt.`padding_qDBjuR0$default`(
                    BoxScopeInstance.INSTANCE.align(Modifier.Companion, alignment),
                    0.0f,
                    0.0f,
                    0.0f,
                    20.0f,
                    7
                ),
                0L,
                Expect_jvmKt.rememberComposableLambda(
                    -1451868633,
                    `ButtonGroupKt$$ExternalSyntheticLambda6`(context, onFormat, format, 14),
                    gapComposer
                ),
                gapComposer,
                384,
                2
            )
            // Closes the layout node opened by startReusableNode and must pair with it.
            gapComposer.end(true)
        } else {
            gapComposer.skipToGroupEnd()
        }
    }
}
