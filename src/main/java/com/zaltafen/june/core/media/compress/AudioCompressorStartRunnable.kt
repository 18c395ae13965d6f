/*
 * Runs a Transformer export for either a MediaItem or a Composition into the output file's
 * absolute path. If starting throws, it reports false through the waiting coroutine, using a
 * shared BooleanRef so the outcome is recorded once.
 */
package com.zaltafen.june.core.media.compress

import androidx.media3.common.MediaItem
import androidx.media3.transformer.Composition
import androidx.media3.transformer.Transformer
import kotlinx.coroutines.CancellableContinuation
import java.io.File
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/** Starts [transformer] on [mediaItem]; on failure completes [continuation] with false if not already finished. */
internal class AudioCompressorStartRunnable(
    private val transformer: Transformer,
    private val mediaItem: Any,
    private val outputFile: File,
    private val finished: Ref.BooleanRef,
    private val continuation: CancellableContinuation<Boolean>,
) : Runnable {
    override fun run() {
        try {
            // A mediaItem of any other type starts nothing and leaves the continuation untouched.
            when (mediaItem) {
                is MediaItem -> transformer.start(mediaItem, outputFile.absolutePath)
                is Composition -> transformer.start(mediaItem, outputFile.absolutePath)
            }
        } catch (e: Exception) {
            // Any holder of the same Ref sees the flag set before resuming.
            if (!finished.element) {
                finished.element = true
                // Resuming an already-resumed continuation throws IllegalStateException.
                if (continuation.isActive) {
                    continuation.resume(false)
                }
            }
        }
    }
}
