/*
 * Re-invokes JuneMapKt.JuneBanner_HNvL3sA with the arguments captured at construction, so the
 * banner can be composed again with identical inputs. invoke forwards those arguments in their
 * original order along with the supplied composer. It sets bit 0 of changed and passes the result
 * through Updater.updateChangedFlags, and passes defaults on unchanged; for example, changed = 6
 * becomes 7 before that update.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

// Recomposition restart of JuneBanner with the same arguments.
class JuneBannerRepeatLambda(
    val style: Int,
    val label: String,
    val modifier: Modifier,
    val badgeCount: Int?,
    val badgeDescription: String?,
    val onClick: (() -> Unit)?,
    val onPrimaryAction: (() -> Unit)?,
    val onSecondaryAction: (() -> Unit)?,
    val containerColor: Long,
    val contentColor: Long,
    val iconTint: Long,
    val shape: Shape,
    val elevation: Float,
    val changed: Int,
    val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
        JuneMapKt.JuneBanner_HNvL3sA(
            style,
            label,
            modifier,
            badgeCount,
            badgeDescription,
            onClick,
            onPrimaryAction,
            onSecondaryAction,
            containerColor,
            contentColor,
            iconTint,
            shape,
            elevation,
            composer,
            updateChangedFlags,
            defaults
        )
    }
}
