package gestures

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs

/** The direction a swipe takes. */
enum class SwipeDirection {
    UP, DOWN, LEFT, RIGHT
}

/**
 * Tells which way a touch gesture swipes: none until the finger has moved past the touch slop,
 * then the axis it moved most along, kept until the finger lifts (the lifting event still reports
 * it).
 */
class SwipeGestureDetector(context: Context) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var downX = 0f
    private var downY = 0f
    private var direction: SwipeDirection? = null

    fun detectDirection(event: MotionEvent): SwipeDirection? {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                direction = null
            }
            MotionEvent.ACTION_MOVE -> if (direction == null) direction = directionOf(event.rawX - downX, event.rawY - downY)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> return direction.also { direction = null }
        }
        return direction
    }

    private fun directionOf(dx: Float, dy: Float): SwipeDirection? = when {
        maxOf(abs(dx), abs(dy)) < touchSlop -> null
        abs(dy) > abs(dx) -> if (dy > 0) SwipeDirection.DOWN else SwipeDirection.UP
        else -> if (dx > 0) SwipeDirection.RIGHT else SwipeDirection.LEFT
    }
}
