/*
 * Draws a 20-unit icon from iconRes, using text as its content description and the given tint. It
 * serves as the content of the banner's badge IconButton. iconRes is force-unwrapped, so a null
 * value throws; JuneBannerContentLambda builds this lambda only when its badge value is non-null.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Modifier
import androidx.sqlite.SQLite

class JuneBannerIconLambda(
    val iconRes: Int?,
    val text: String?,
    val tint: Long
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute(1 and changed, (changed and 3) != 2)) {
            val painter = SQLite.painterResource(iconRes!!, 0, gapComposer)
            val modifier = SizeKt.size_3ABfNKs(Modifier.Companion, 20.0f)
            IconKt.Icon_ww6aTOc(painter, text, modifier, tint, gapComposer, 392, 0)
        } else {
            gapComposer.skipToGroupEnd()
        }
    }
}
