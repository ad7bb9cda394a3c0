/*
 * RecyclerView whose item touch listener claims gestures that start outside every child and then
 * drops them. Claiming a gesture also requests a layout freeze, which the setLayoutFrozen override
 * immediately undoes.
 */
package com.lorremex.trading.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView] that does not intercept touches from outside its actual child views.
 */
class OutsideTouchableRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attributeSet, defStyle) {

    init {
        addOnItemTouchListener(TouchPassthroughListener())
    }

    /**
     * The freeze request still reaches super, but the view never stays frozen.
     */
    override fun setLayoutFrozen(frozen: Boolean) {
        super.setLayoutFrozen(frozen)
        if (frozen) {
            super.setLayoutFrozen(false)
        }
    }

    /**
     * Claimed gestures go to the empty onTouchEvent, so they are dropped.
     */
    private class TouchPassthroughListener : OnItemTouchListener {
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Cancel events are never claimed.
            return if (MotionEvent.ACTION_CANCEL == e.action) {
                false
            } else {
                // True exactly when no child lies under the point, e.g. empty space below the last
                // item.
                val intercept = rv.findChildViewUnder(
                    e.x,
                    e.y
                ) == null
                rv.isLayoutFrozen = intercept
                intercept
            }
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    }
}
