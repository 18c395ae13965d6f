package me.saket.telephoto.zoomable.coil

import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.SafeFlow
import me.saket.telephoto.zoomable.ZoomableImageSource

/**
 * A [ZoomableImageSource] that uses Coil.
 */
public class CoilImageSource(
  public val models: DistinctFlowImpl,
  public val imageLoaders: SafeFlow,
) : ZoomableImageSource
