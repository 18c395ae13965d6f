/*
 * Draws an 18-unit close icon from close_24px, labelled with the action_close string and tinted
 * with a 0.6-alpha copy of tint. JuneBannerContentLambda hands this lambda to its primary action
 * IconButton as that button's content. When shouldExecute declines, skipToGroupEnd keeps what was
 * composed before.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.room.Room
import androidx.sqlite.SQLite
import com.zaltafen.june.R

class JuneBannerCloseIconLambda(val tint: Long) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val gapComposer = composer as GapComposer
        // The body runs based on bit 0 of changed and on whether the low two bits of changed
        // differ from 2. For example, changed = 2 yields 0 and false for both inputs.
        if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val painter = SQLite.painterResource(R.drawable.close_24px, 0, gapComposer)
            val description = Room.stringResource(R.string.action_close, gapComposer)
            // Close icon drawn with the tint at 60% alpha
            val fadedTint = Color.`copy_wmQWz5c$default`(0.6f, tint)
            // The 18-unit size is fixed, while the colour comes only from the tint passed in at
            // construction.
            IconKt.Icon_ww6aTOc(
                painter,
                description,
                SizeKt.size_3ABfNKs(Modifier.Companion, 18.0f),
                fadedTint,
                gapComposer,
                392,
                0
            )
        } else {
            gapComposer.skipToGroupEnd()
        }
    }
}
