package app.ui.components

import analytics.AppAnalytics
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4

/**
 * Kept in an object so every caller shares one lambda instance, created once.
 */
internal object ImageDataIconSingletons {
    // GlideImage slot content: shows the placeholder icon in place of the image.
    val imageDataIconLambda:
            @Composable BoxScope.(AppAnalytics.ImageData) -> Unit =
        { imageDataIcon(ResourceIds4.imagePlaceholder) }
}
