package gpix5Nine14CvsMzKTEKnv7PAdmno

import com.scichart.charting.model.dataSeries.XyDataSeries

/**
 * Appends the point to an empty series; otherwise only updates the last point
 * when its x value equals [xValue].
 */
fun <X : Comparable<X>, Y : Comparable<Y>> XyDataSeries<X, Y>.appendOrUpdate(
    xValue: X,
    yValue: Y,
) {
    if (hasValues) {
        if (xValues.last() == xValue) {
            // The last point is at count - 1; only its y changes, its x stays.
            updateYAt(count - 1, yValue)
        }
    } else {
        append(xValue, yValue)
    }
}

/**
 * Touches only the final point. An empty series, or a last x that differs, is left unchanged.
 */
fun <X : Comparable<X>, Y : Comparable<Y>> XyDataSeries<X, Y>.removeLastIfEqual(xValue: X) {
    if (hasValues) {
        if (xValues.last() == xValue) {
            removeAt(count - 1)
        }
    }
}
