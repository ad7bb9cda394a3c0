/*
 * Embeds a ProvidedChartSurface view in Compose through AndroidView, handing it the four providers
 * that supply its axes, modifiers, series and annotations.
 */
package app.chart3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.compose.ext.ViewWithPreview

@Composable
fun ChartSurface(
    axesProvider: ProvidedChartSurface.AxesProvider,
    modifiersProvider: ProvidedChartSurface.ModifiersProvider,
    seriesProvider: ProvidedChartSurface.SeriesProvider,
    annotationsProvider: ProvidedChartSurface.AnnotationsProvider,
    modifier: Modifier = Modifier
) {
    ViewWithPreview {
        // AndroidView runs this factory only when the view is first created, and no update block
        // is given, so new providers passed on recomposition do not reach the existing surface.
        AndroidView(factory = { context ->
            ProvidedChartSurface(
                context, axesProvider, modifiersProvider, seriesProvider, annotationsProvider
            )
        }, modifier = modifier)
    }
}
