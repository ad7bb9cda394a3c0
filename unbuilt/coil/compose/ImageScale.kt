/*
 * Compose helpers that turn an image model into an async image state reused across recompositions,
 * and that map scale modes onto content scales.
 */
package coil.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import geometry.heightRatio
import geometry.widthRatio
import image.ContentScale
import image.ImageRequestKind
import image.transformFor
import layout.ScaleMode
import measure.Bounds
import request.AsyncImageState

private val zero = Bounds.of(0, 0)

private val defaultTransform = transformFor(ImageRequestKind.Image)

@Composable
fun rememberAsyncImageState(
    model: Any?,
): AsyncImageState {
    // A state that is already built is returned as is, so callers may pass either raw data or a
    // prepared state.
    if (model is AsyncImageState) return model

    val context = LocalContext.current
    // Keyed on context and model, so a new state is built only when one of them changes.
    return remember(context, model) {
        AsyncImageState.Builder(context)
            .data(model)
            .build()
    }
}

fun ScaleMode.getContentScale(): ContentScale = when (this) {
    // Fit and Inside map to FIT; every other mode becomes FILL.
    ScaleMode.Fit, ScaleMode.Inside -> ContentScale.FIT
    else -> ContentScale.FILL
}

fun Long.isPositive(): Boolean = widthRatio >= 0.5 && heightRatio >= 0.5
