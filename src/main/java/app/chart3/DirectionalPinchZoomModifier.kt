/*
 * A pinch-zoom modifier limited to one direction that records whether a scale gesture is under way
 * and reports that as its PanStateHolder panning state, so isPanning is true only while a pinch is
 * active.
 */
package app.chart3

import android.view.ScaleGestureDetector
import com.scichart.charting.Direction2D
import com.scichart.charting.modifiers.PinchZoomModifier

class DirectionalPinchZoomModifier(direction: Direction2D) :
    PinchZoomModifier(),
    PanStateHolder {
    init {
        this.direction = direction
    }

    private var scaleInProgress = false

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        scaleInProgress = true
        return super.onScaleBegin(detector)
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        super.onScaleEnd(detector)
        // The flag is cleared after the superclass's end handling, so it still reads true while
        // that handling runs.
        scaleInProgress = false
    }

    override fun isScaleInProgress(): Boolean = scaleInProgress

    override val isPanning: Boolean get() = isScaleInProgress()
}
