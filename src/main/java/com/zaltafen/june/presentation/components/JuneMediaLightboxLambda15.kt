/*
 * Two callbacks on LightboxCompressionState: one records the preset the user picks, and one, run
 * as a DisposableEffect, cleans up and empties the session preview cache when the effect leaves
 * composition.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.zaltafen.june.core.media.compress.CompressUtils
import com.zaltafen.june.core.media.compress.model.CompressionPreset
import com.zaltafen.june.presentation.components.lightbox.LightboxCompressionState

internal class JuneMediaLightboxLambda15(
	private val `$state`: LightboxCompressionState,
) : Function1<CompressionPreset, Unit> {
	override operator fun invoke(it: CompressionPreset) {
		// Writing only on change skips a redundant state write when the same preset is picked
		// again.
		if (it != `$state`.selectedPreset) {
			`$state`.selectedPreset = it
		}
	}
}

internal class CompressionStateDisposeLambda(
	private val `$state`: LightboxCompressionState,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
	override operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
		scope.onDispose {
			val cache = `$state`.sessionPreviewCache
			CompressUtils.cleanupPreviewCache(cache)
			cache.clear()
		}
}
