/*
 * Builds a dash interval array, dash length then gap length, for a line style.
 */
package app.chart.drawing

import app.ui.textview.DpConverter

internal fun LineStyle.toDashArray(): FloatArray {
    return when (this) {
        LineStyle.Solid -> {
            // a very long dash with no gap
            floatArrayOf(1_000f, 0f)
        }

        is LineStyle.Dashed -> {
            // Dashed lengths are kept in dp and converted to pixels here.
            floatArrayOf(DpConverter.dpToPx(dashDp), DpConverter.dpToPx(dashGapDp))
        }
    }
}
