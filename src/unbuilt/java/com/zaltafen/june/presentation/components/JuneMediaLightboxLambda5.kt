/*
 * A composable wrapper that renders JuneMediaLightbox with the media list, start index, size,
 * modifier, autoplay flag and video-tap callback it was given.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.runtime.Composable

internal class JuneMediaLightboxLambda5(
	private val `$media`: List<*>,
	private val `$initialIndex`: Int,
	private val `$fileSize`: Long?,
	private val `$modifier`: String,
	private val `$autoPlay`: Boolean,
	private val `$onVideoTap`: (Any?) -> Unit,
) {
	@Composable
	operator fun invoke() {
		JuneMediaLightbox(`$media`, `$initialIndex`, `$fileSize`, `$modifier`, `$autoPlay`, `$onVideoTap`)
	}
}
