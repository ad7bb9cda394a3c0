/*
 * Turns a single-pointer touch sequence into a vertical drag reported to a DragListener. A down
 * event records rawY and starts the drag, and each move reports the downward offset, never
 * negative. An up or cancel event ends the drag: an offset beyond distanceYLimit dismisses, and
 * any other offset cancels. isDragging makes moves and ends without a prior down do nothing.
 */
package com.lorremex.trading.views.dismissable

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

class DragTouchListener(
    private val listener: DragListener,
    private val distanceYLimit: Float
) : View.OnTouchListener {
    companion object

    private var downRawY = 0f
    private var dragDistanceY = 0f
    private var isDragging = false

    private fun beginDrag(event: MotionEvent) {
        isDragging = true
        downRawY = event.rawY
        dragDistanceY = 0f
        listener.onDragStart()
    }

    private fun moveDrag(event: MotionEvent) {
        if (!isDragging) return
        // Raw screen coordinates are used because the dragged view itself translates, which would
        // shift view-relative coordinates.
        dragDistanceY = event.rawY - downRawY
        listener.onDragMove(event.rawX, distanceY = dragDistanceY.coerceAtLeast(0f))
    }

    private fun endDrag() {
        if (!isDragging) return
        isDragging = false
        // With a limit of 400, a last offset of 401 dismisses while exactly 400 cancels; an upward
        // drag stays negative here and cancels.
        if (dragDistanceY > distanceYLimit) listener.onDismiss()
        else listener.onDragCancel()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> beginDrag(event)
            MotionEvent.ACTION_MOVE -> moveDrag(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> endDrag()
            else -> { return false }
        }
        return true
    }

    interface DragListener {
        fun onDragStart()
        fun onDragMove(x: Float, distanceY: Float)
        fun onDragCancel()
        fun onDismiss()
    }
}
