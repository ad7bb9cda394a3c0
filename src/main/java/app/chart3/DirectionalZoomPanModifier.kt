/*
 * Restricts a zoom-pan modifier to one direction and reports through isPanning whether a touch is
 * in progress, from down until up or cancel.
 */
package app.chart3

import android.view.MotionEvent
import com.scichart.charting.Direction2D
import com.scichart.charting.modifiers.ZoomPanModifier

class DirectionalZoomPanModifier(
    direction: Direction2D
) : ZoomPanModifier(), PanStateHolder {

    private var touchActive = false

    init {
        setDirection(direction)
    }

    override fun onCancel(motionEvent: MotionEvent) {
        super.onCancel(motionEvent)
        touchActive = false
    }

    override fun onDown(motionEvent: MotionEvent): Boolean {
        // Set before super so isPanning already reads true while the base class handles the press.
        touchActive = true
        return super.onDown(motionEvent)
    }

    override fun onUp(motionEvent: MotionEvent) {
        super.onUp(motionEvent)
        touchActive = false
    }

    override val isPanning: Boolean
        get() = touchActive
}
