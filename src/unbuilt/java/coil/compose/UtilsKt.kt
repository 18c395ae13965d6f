/*
 * Shared Compose helpers for image loading: a fixed zero-size constraint, a resolver that reports
 * the original size, and a remembered request builder.
 */
package coil.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import coil.request.ImageRequest
import coil.size.RealSizeResolver
import coil.size.Size

internal val ZeroConstraints = Constraints.fixed(0, 0)

internal val OriginalSizeResolver = RealSizeResolver(Size.ORIGINAL)

/** Create and remember the [ImageRequest] for [model]. */
@Composable
internal fun requestOf(model: Any?): ImageRequest {
    // A ready ImageRequest is returned as is and never remembered.
    if (model is ImageRequest) return model
    val context = LocalContext.current
    return remember(context, model) {
        ImageRequest.Builder(context)
            .data(model)
            .build()
    }
}
