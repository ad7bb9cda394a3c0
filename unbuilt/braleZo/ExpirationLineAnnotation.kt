/*
 * Marker annotation for an expiration line that paints its line stroke and its own background in
 * one color from resources.
 */
package braleZo

import app.resources.ColorIds
import resources.LayoutIds
import app.chart.ohlc.createPenStyle
import app.spinner.YAxisMarkerAnnotation
import android.annotation.SuppressLint
import android.content.Context
import extensions.getColor
import com.scichart.charting.visuals.annotations.LineAnnotation

@SuppressLint("ViewConstructor")
internal class ExpirationLineAnnotation(context: Context, annotation: LineAnnotation) :
    YAxisMarkerAnnotation(context, annotation, LayoutIds.expiration_line_marker) {

    init {
        val annotationColor = getColor(context, ColorIds.expiration_line_marker)
        // Using one color for pen and background keeps the line and its marker matching.
        line.stroke = createPenStyle(annotationColor)
        setBackgroundColor(annotationColor)
    }
}
