/*
 * Shows a looping pulse animation as a chart annotation centred on a data point. The outer
 * annotation receives positions through updatePosition and shows or hides its SpinnerView. While
 * attached to a window, the view runs a repeating ValueAnimator. On each tick it picks one of the
 * prerendered bitmaps from a FrameCache shared by every instance, then paints a small solid dot
 * over it.
 */
package app.spinner

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import app.R
import app.channel.getColorCompat
import com.lorremex.trading.modules.trading.charts.SeriesListener
import com.scichart.charting.visuals.annotations.CustomAnnotation
import com.scichart.charting.visuals.annotations.HorizontalAnchorPoint
import com.scichart.charting.visuals.annotations.VerticalAnchorPoint
import kotlin.math.floor

internal class AnimatedSpinnerAnnotation(context: Context) : CustomAnnotation(context), SeriesListener {
    private val spinnerView: SpinnerView
    /**
     * Stores the anchor even when detached or off screen, so a later attach places it correctly;
     * only an attached annotation is shown or hidden.
     */
    override fun updatePosition(x: Double, y: Double, isOnScreen: Boolean) {
        x1 = x
        y1 = y
        if (isAttached) {
            if (isOnScreen) {
                show()
                update()
                invalidateElement()
            } else {
                hide()
            }
        }
    }

    internal class SpinnerView(context: Context) : View(context) {
        private val color: Int = context.getColorCompat(R.color.activeLoading)
        private val bounds = Rect(0, 0, SpinnerConfig.bitmapSize, SpinnerConfig.bitmapSize)
        private val paint = Paint()
        private val animator: ValueAnimator
        private val interpolator: TimeInterpolator
        private var animatedFraction = 0f
        /**
         * The animator starts when the view joins a window and is cancelled on detach; it runs
         * from 0 to 1 over 2500 ms and restarts forever.
         */
        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            animator.apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                duration = SpinnerConfig.animationDurationMs.toLong()
                interpolator = this@SpinnerView.interpolator
                addUpdateListener { animator ->
                    onAnimationUpdate(this@SpinnerView, animator)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {
                        onAnimationStart(animation)
                    }
                })
                start()
            }
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            animator.cancel()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // Nothing is drawn while the fraction is still 0, such as before the first animator
            // tick.
            if (animatedFraction > 0) {
                val frame = frameIndex(animatedFraction)
                val frameBitmap = frameCache?.getFrame(frame)
                if (frameBitmap != null) {
                    canvas.drawBitmap(frameBitmap, bounds, bounds, null)
                }
                // The dot has radius strokeWidth and sits at the bitmap centre; it is drawn after
                // the frame so it stays on top.
                val half = SpinnerConfig.bitmapSize / 2f
                canvas.drawCircle(half, half, SpinnerConfig.strokeWidth, paint)
            }
        }

        /**
         * With 157 frames lastFrameIndex is 156, so fraction 0.5 gives frame 78 and fraction 1
         * gives 156, the last valid cache index.
         */
        private fun frameIndex(animatedFraction: Float) = floor((SpinnerConfig.lastFrameIndex * animatedFraction).toDouble()).toInt()

        init {
            paint.apply {
                style = Paint.Style.FILL
                color = this@SpinnerView.color
                isAntiAlias = true
            }
            minimumHeight = SpinnerConfig.bitmapSize
            minimumWidth = SpinnerConfig.bitmapSize
            animator = ValueAnimator.ofFloat(0f, 1f)
            // Cubic ease-in: halfway through the cycle the animated fraction is only 0.125, so
            // early frames are held longer and late ones pass quickly.
            interpolator = TimeInterpolator { input -> input * input * input }
        }

        companion object {
            private fun onAnimationUpdate(view: SpinnerView, valueAnimator: ValueAnimator) {
                view.animatedFraction = valueAnimator.animatedFraction
                view.invalidate()
            }
        }
    }

    companion object {
        /**
         * Built once by the first instance's init and reused by all later annotations and their
         * views.
         */
        private var frameCache: FrameCache? = null
    }

    init {
        if (frameCache == null) {
            frameCache = FrameCache(context)
        }
        spinnerView = SpinnerView(context)
        contentView = spinnerView
        horizontalAnchorPoint = HorizontalAnchorPoint.Center
        verticalAnchorPoint = VerticalAnchorPoint.Center
    }
}
