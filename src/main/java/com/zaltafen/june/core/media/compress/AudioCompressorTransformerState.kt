package com.zaltafen.june.core.media.compress

import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref

/** Holds the finished flag and the continuation awaiting audio compression. */
internal class AudioCompressorTransformerState(
    val finished: Ref.BooleanRef,
    val continuation: CancellableContinuation<Boolean>,
)
