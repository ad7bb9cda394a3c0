/*
 * Shows a transparent card that the user can swipe down to dismiss. dispatchTouchEvent passes
 * touches to a DragTouchListener, which calls back into this view through DragListener. Each move
 * goes through DragTransformer, and applyDragState applies the resulting translation, rotation,
 * scale and corner radius. On release, a drag longer than a fifth of the screen height ends in
 * onDismiss. A shorter drag makes resetDrag animate the card back, and each outcome is forwarded
 * to the optional DismissListener.
 */
package com.lorremex.trading.views.dismissable

import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds3
import gestures.DragTransformState
import gestures.DragTransformer
import gestures.SwipeDirection
import gestures.SwipeGestureDetector
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import extensions.dimensionPixelSize
import app.ui.textview.setUniformScale
import com.google.android.material.card.MaterialCardView
import com.lorremex.trading.views.dismissable.DragTouchListener.DragListener
import ui.animation.PropertyAnimator

class DismissableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr), DragListener {

    companion object

    var listener: DismissListener? = null

    private val screenHeight = context.resources.displayMetrics.heightPixels.toFloat()
    private val screenWidth = context.resources.displayMetrics.widthPixels.toFloat()

    /**
     * On a 2000 px tall screen this is 400 px, and both the touch listener's dismiss threshold and
     * the transformer use it.
     */
    private val dismissDistance = screenHeight / 5

    /**
     * Corner radius in pixels when the drag state's radiusFraction is 1; smaller fractions scale
     * it down linearly.
     */
    private val radiusScale: Int = dimensionPixelSize(context, ResourceIds3.tablet_corner_radius)

    private val gestureDetector = SwipeGestureDetector(context)
    private val touchListener = DragTouchListener(this, dismissDistance)
    private val dragTransformer = DragTransformer(screenWidth, dismissDistance)

    /* UI updates */

    private val animator = PropertyAnimator(
        start = 1f,
        durationMillis = 400,
        interpolator = OvershootInterpolator(3f),
        onUpdate = this::setUniformScale
    )

    /**
     * The card starts flat, square-cornered and transparent; only a drag adds corner radius.
     */
    init {
        cardElevation = 0f
        radius = 0f
        setCardBackgroundColor(Color.TRANSPARENT)
    }

    private fun applyDragState(data: DragTransformState) {
        radius = data.radiusFraction * radiusScale
        translationX = data.translationX
        translationY = data.translationY
        rotationX = data.rotationX
        rotationY = data.rotationY
        // Scale goes through the shared overshoot animator rather than being set directly, so each
        // move springs toward its new target.
        animator.animate(data.scale)
    }

    private fun resetDrag() {
        val animatorDuration: Long = 200
        animate()
            .translationX(.0f)
            .translationY(.0f)
            .rotationX(.0f)
            .rotationY(.0f)
            .setDuration(animatorDuration)
            .setInterpolator(DecelerateInterpolator())
            .start()
        // The same shared animator is reused here, so a scale animation still running from a drag
        // is retargeted to full size.
        animator.animate(1f)

        // A fresh animator runs from the current radius back to 0, over the same 200 ms as the
        // translation and rotation reset.
        PropertyAnimator(
            start = radius,
            durationMillis = animatorDuration,
            interpolator = DecelerateInterpolator(),
            onUpdate = this::setRadius
        ).animate(.0f)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Down and up always reach the touch listener, even when children will handle them, so a
        // drag is started and ended; its return value is ignored here.
        if (event.action in setOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            touchListener.onTouch(this, event)
        }

        // Only events the detector reads as a downward swipe are consumed by the drag logic; all
        // others go on to the card's children.
        if (gestureDetector.detectDirection(event) == SwipeDirection.DOWN) {
            return touchListener.onTouch(this, event)
        }

        return super.dispatchTouchEvent(event)
    }

    override fun onDragMove(x: Float, distanceY: Float) = applyDragState(
        dragTransformer.transform(x, distanceY)
    )

    override fun onDismiss() { listener?.onDismiss() }

    /**
     * The reset animation starts before the listener is told, so any work in onDragCancelled sees
     * the card already returning.
     */
    override fun onDragCancel() {
        resetDrag()
        listener?.onDragCancelled()
    }

    override fun onDragStart() { listener?.onDragStarted() }

    interface DismissListener {
        fun onDragStarted()
        fun onDismiss()
        fun onDragCancelled()
    }
}
