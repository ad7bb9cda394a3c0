package gpix5Nine14CvsMzKTEKnv7PAdmno

import com.scichart.charting.model.dataSeries.XyyDataSeries

/**
 * Appends the point to an empty series; otherwise only updates the last point
 * when its x value equals [xValue].
 */
fun <X : Comparable<X>, Y : Comparable<Y>> XyyDataSeries<X, Y>.appendOrUpdate(
    xValue: X,
    yValue: Y,
    y1Value: Y,
) {
    if (hasValues) {
        if (xValues.last() == xValue) {
            // y and y1 are both written at the same last index, so the two columns stay aligned
            // for that x.
            val lastIndex = count - 1
            updateYAt(lastIndex, yValue)
            updateY1At(lastIndex, y1Value)
        }
    } else {
        append(xValue, yValue, y1Value)
    }
}

/**
 * Drops the last point, with both its y values, only when its x equals xValue. An empty series is
 * left unchanged.
 */
fun <X : Comparable<X>, Y : Comparable<Y>> XyyDataSeries<X, Y>.removeLastIfEqual(xValue: X) {
    if (hasValues) {
        if (xValues.last() == xValue) {
            removeAt(count - 1)
        }
    }
}
