/*
 * Lays out a bottom-sheet body for choosing a clip duration: a title row with a close button, a
 * vertical wheel of the numbers in list, and a done button. The wheel is a VerticalPager whose 48
 * dp pages sit over a fixed highlight. Each row's scale, alpha and weight come from its page
 * distance to currentPage. Tapping a row only scrolls the pager in the caller's scope. The done
 * button reads the same state and list to turn the current page into a duration, so the wheel and
 * the button share one selection.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaltafen.june.presentation.components.JuneCloseButton
import com.zaltafen.june.presentation.components.JuneFloatingActionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Pages index straight into list, so the page count in state must not exceed list.size or
 * list[page] throws.
 */
@Composable
private fun DurationPickerSheetContent(
    durationMs: Long,
    maxDurationSec: Int,
    state: PagerState,
    flingBehavior: TargetedFlingBehavior,
    list: List<Number>,
    feedback: HapticFeedback,
    scope: CoroutineScope,
    onConfirm: (Long) -> Unit,
    onDismiss: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "Clip Duration",
                style = MaterialTheme.typography.titleLarge,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                fontSize = 22.sp
            )

            JuneCloseButton(
                onClick = {
                    feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    onDismiss()
                },
                modifier = Modifier
                    .size(36.dp)
                    .align(Alignment.CenterEnd),
                colors = IconButtonDefaults.filledIconButtonColors(
                    containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                    contentColor = MaterialTheme.colorScheme.onSurface
                )
            )
        }

        Spacer(modifier = Modifier.height(20.dp))


        // The highlight is drawn before the pager, so rows paint on top of it; both are centered
        // and share the 48 dp row height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(240.dp),
            contentAlignment = Alignment.Center
        ) {
            // Highlight behind the currently selected row
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.85f)
                    .height(48.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(MaterialTheme.colorScheme.surfaceContainerHigh.copy(alpha = 0.5f))
            )

            // 96 dp of padding on each side plus one 48 dp page fills the 240 dp box exactly, so
            // the current page lands in the middle slot with two rows visible above and below.
            VerticalPager(
                state = state,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(240.dp),
                contentPadding = PaddingValues(vertical = 96.dp),
                pageSize = PageSize.Fixed(48.dp),
                flingBehavior = flingBehavior
            ) { page ->
                val numberString = list[page].toString()
                // Selection is whatever the pager reports as current, not a separate stored value,
                // so this styling and the done button always agree.
                val isSelected = state.currentPage == page

                val distance = ((page) - state.currentPage).toFloat()
                // Distance is capped at 3, e.g. page 7 with currentPage 2 gives 5, clamped to 3,
                // so far rows share the faintest style.
                val absoluteDistance = kotlin.math.min(kotlin.math.abs(distance), 3f)

                // Only the current row gets Black; any other row is at least one page away and
                // gets Medium.
                val weight = when {
                    isSelected -> FontWeight.Black
                    absoluteDistance != 0f -> FontWeight.Medium
                    else -> FontWeight.Normal
                }

                // The layer block is rebuilt only when this row's clamped distance or selection
                // changes, so rows three or more pages away keep their block while scrolling.
                val graphicsLayerBlock = remember(absoluteDistance, isSelected) {
                    // E.g. distance 1 gives scale 0.85 and alpha 0.7, and distance 3 gives 0.55
                    // and 0.1; the cap keeps alpha above zero, while the selected row gets 1.5 and
                    // 1.
                    val scale = if (isSelected) 1.5f else (1f - (absoluteDistance * 0.15f))
                    val alpha = if (isSelected) 1f else (1f - (absoluteDistance * 0.3f))

                    ScaleAndAlphaLayer(scale, alpha)
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .clickable {
                            feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                            // Tapping selects but does not confirm; the duration is reported only
                            // through the done button.
                            scope.launch { state.animateScrollToPage(page) }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // Scaling happens in the graphics layer, so the enlarged selected text does
                    // not change the row's measured size.
                    Box(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .graphicsLayer(graphicsLayerBlock)
                            .background(
                                color = Color.Transparent
                            )
                    ) {
                        // Unselected rows also halve the text color alpha, which stacks with the
                        // layer alpha, e.g. about 0.35 overall at distance 1.
                        Text(
                            text = numberString,
                            fontSize = 24.sp,
                            fontWeight = weight,
                            color = if (isSelected) MaterialTheme.colorScheme.onSurface
                            else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }


        Spacer(modifier = Modifier.height(28.dp))

        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            JuneFloatingActionBar {
                // onConfirm is passed as onChange, so it receives the milliseconds computed from
                // the page that is current at tap time.
                DurationPickerDoneButton(
                    feedback = feedback,
                    list = list,
                    state = state,
                    maxDurationSec = maxDurationSec,
                    durationMs = durationMs,
                    onChange = onConfirm,
                    onDismiss = onDismiss
                )
            }
        }

    }
}
