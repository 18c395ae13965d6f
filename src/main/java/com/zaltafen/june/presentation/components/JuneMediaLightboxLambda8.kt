/*
 * Small lambdas for graphics layers, drawing, offsets and settings choices. Each reads its State
 * inside invoke, so the latest value is used every time the block runs, and the settings lambdas
 * report whether an option equals the current setting.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import com.zaltafen.june.core.domain.model.enums.EditorLayoutDirection
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.presentation.screens.settings.SettingsState

internal class JuneMediaLightboxLambda8(
	private val `$swipeDownOffset`: State<Dp>,
) : Function1<GraphicsLayerScope, Unit> {
	override operator fun invoke(graphicsLayer: GraphicsLayerScope) {
		// The Dp is turned into pixels with the layer's density, e.g. 10.dp at density 2.0 gives
		// translationY 20f.
		graphicsLayer.translationY = graphicsLayer.run { `$swipeDownOffset`.value.toPx() }
	}
}

internal class BackgroundColorDrawLambda(
	private val `$backgroundColor`: State<Color>,
) : Function1<DrawScope, Unit> {
	override operator fun invoke(drawScope: DrawScope) {
		val color = `$backgroundColor`.value
		// Unspecified stands for no colour, so nothing is drawn in that case.
		if (color != Color.Unspecified) {
			drawScope.drawRect(color)
		}
	}
}

internal class RotationZLayerLambda(
	private val `$rotation`: State<Float>,
) : Function1<GraphicsLayerScope, Unit> {
	override operator fun invoke(graphicsLayer: GraphicsLayerScope) {
		graphicsLayer.rotationZ = `$rotation`.value
	}
}

internal class VerticalOffsetLambda(
	private val `$offset`: State<Dp>,
) : Function1<Density, IntOffset> {
	override operator fun invoke(density: Density): IntOffset =
		IntOffset(0, density.run { `$offset`.value.roundToPx() })
}

internal class EditorLayoutDirectionSelectedLambda(
	private val `$settingsState`: State<SettingsState>,
) : Function1<EditorLayoutDirection, Boolean> {
	/**
	 * True only for the option matching the current setting, e.g. to mark it selected.
	 */
	override operator fun invoke(direction: EditorLayoutDirection): Boolean =
		`$settingsState`.value.editorLayoutDirection == direction
}

internal class TimeFormatSelectedLambda(
	private val `$settingsState`: State<SettingsState>,
) : Function1<TimeFormat, Boolean> {
	override operator fun invoke(format: TimeFormat): Boolean =
		`$settingsState`.value.timeFormat == format
}
