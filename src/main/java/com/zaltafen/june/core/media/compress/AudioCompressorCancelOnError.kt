package com.zaltafen.june.core.media.compress

import androidx.media3.transformer.Transformer

/** Cancels [transformer] when invoked with a cause. */
internal class AudioCompressorCancelOnError(
    private val transformer: Transformer,
) : ((Throwable) -> Unit) {
    /**
     * Any throwable cancels the transformer; the cause itself is never inspected.
     */
    override fun invoke(e: Throwable) {
        transformer.cancel()
    }
}
