/*
 * Builds the diagnostics sheet's scrolling list as a full-width LazyColumn with 16 horizontal
 * padding and 96 bottom content padding. Its item content is a BorderLogic lambda built from the
 * context, the version details and three strings. That lambda is kept in the composer's remembered
 * slot between passes.
 */
package com.zaltafen.june.presentation.screens.settings.components.sheets

import android.content.Context
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.internal.ripple.`BorderLogic$$ExternalSyntheticLambda1`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Modifier
import kotlin.math.MathKt

class DiagnosticsSheetList(
    val context: Context,
    val versionName: String,
    val versionCode: Long,
    val signingKey: String,
    val unknown: String,
    val copied: String,
    val noData: String
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val gapComposer = composer as GapComposer
        // For this two-argument lambda the mask is 3: changed 2 allows a skip, while 3 or 0 forces
        // the body to run.
        if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            // Mask 2 leaves the vertical padding at its default, so only the 16 horizontal padding
            // applies.
            val modifier = OffsetKt.`padding_VpY3zN4$default`(
                SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
                16.0f,
                0.0f,
                2
            )
            // Leaves room at the bottom for the floating action bar
            val contentPadding = OffsetKt.`PaddingValues_a9UjIt4$default`(0.0f, 0.0f, 0.0f, 96.0f, 7)
            val context = context
            val changedInstance = gapComposer.changedInstance(context)
            var content = gapComposer.rememberedValue()
            // The content lambda is rebuilt only when the context instance changes or nothing is
            // stored yet. Otherwise the stored lambda is reused, with the values it captured when
            // it was built.
            if (changedInstance || content === Composer.Companion.Empty) {
                content = `BorderLogic$$ExternalSyntheticLambda1`(
                    context,
                    versionName,
                    versionCode,
                    signingKey,
                    unknown,
                    copied,
                    noData
                )
                gapComposer.updateRememberedValue(content)
            }
            MathKt.LazyColumn(
                modifier,
                null,
                contentPadding,
                null,
                null,
                null,
                false,
                null,
                content as Function1<*, *>,
                gapComposer,
                390,
                506
            )
        } else {
            gapComposer.skipToGroupEnd()
        }
    }
}
