/*
 * Gives a Y-axis marker the deal marker style, with colours taken from resources.
 */
package app.trading.dealchart

import android.annotation.SuppressLint
import android.content.Context
import app.chart.ohlc.createPenStyle
import extensions.getColor
import app.spinner.YAxisMarkerAnnotation
import com.scichart.charting.visuals.annotations.LineAnnotationBase
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds2

@SuppressLint("ViewConstructor")
class DealMarkerAnnotation(context: Context, annotation: LineAnnotationBase) :
    YAxisMarkerAnnotation(context, annotation, ResourceIds2.dealMarker) {

    init {
        // One colour is used for both the stroke and the label background, so the label matches
        // its line. The text has its own colour so it stays readable.
        val lineColor = getColor(context, ResIdsGroupE.dealMarkerLineColor)
        line.setStroke(lineColor.createPenStyle())
        setBackgroundColor(lineColor)
        setTextColor(getColor(context, ResIdsGroupE.dealMarkerTextColor))
    }
}
