/*
 * Two plain functions that capture their arguments and return composable lambdas, one calling
 * JuneConnectedButtonGroup and the other PinLockContent. The functions themselves are not
 * composable, so they can run outside composition. The work happens only when the returned lambda
 * is invoked inside a composition.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ToggleButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.zaltafen.june.presentation.screens.settings.screens.lock.PinLockContent

internal fun juneConnectedButtonGroupRelay(
    items: List<*>,
    onCheckedChange: (Any?) -> Unit,
    onCheckedBatchChange: (Any?) -> Unit,
    modifier: Modifier,
    enableLongPress: Boolean,
    onLongClick: (Any?) -> Unit,
    animate: Boolean,
    selected: PaddingValues,
    borders: Modifier,
    badgeHeight: Arrangement.Horizontal,
    labelSizes: ToggleButtonColors,
    isSearching: Boolean,
    wide: @Composable RowScope.(Any?, Boolean) -> Unit,
): @Composable () -> Unit {
    // Arguments reach JuneConnectedButtonGroup by position, not by name, so each parameter here is
    // bound to whichever target parameter sits in the same slot.
    return {
        JuneConnectedButtonGroup(
            items,
            onCheckedChange,
            onCheckedBatchChange,
            modifier,
            enableLongPress,
            onLongClick,
            animate,
            selected,
            borders,
            badgeHeight,
            labelSizes,
            isSearching,
            wide,
        )
    }
}

internal fun pinLockContentRelay(
    modifier: Modifier,
    title: String,
    checked: Boolean,
    subtitle: String,
    count: Int,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
    onThirdAction: () -> Unit,
    firstEnabled: Boolean,
    secondEnabled: Boolean,
    onFourthAction: () -> Unit,
    onFirstChange: (Any?) -> Unit,
    extraContent: @Composable () -> Unit,
    onSecondChange: (Any?) -> Unit,
): @Composable () -> Unit {
    // Each call of the returned lambda calls PinLockContent with the captured values, forwarding
    // all fourteen in the order declared above.
    return {
        PinLockContent(
            modifier,
            title,
            checked,
            subtitle,
            count,
            onFirstAction,
            onSecondAction,
            onThirdAction,
            firstEnabled,
            secondEnabled,
            onFourthAction,
            onFirstChange,
            extraContent,
            onSecondChange,
        )
    }
}
