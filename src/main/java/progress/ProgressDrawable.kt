package progress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/**
 * An indeterminate spinner: a quarter arc of [radius] turning once a second around the bounds' centre.
 */
class ProgressDrawable private constructor(private val density: Float) : Drawable(), Animatable {

    constructor(context: Context) : this(context.resources.displayMetrics.density)

    /** A spinner of [color] whose arc is [thickness] pixels wide. */
    constructor(color: Int, thickness: Float) : this(1f) {
        this.color = color
        this.strokeWidth = thickness.toInt().coerceAtLeast(1)
    }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val arc = RectF()
    private var angle = 0f
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            angle = it.animatedValue as Float
            invalidateSelf()
        }
    }

    /** Width of the arc in dp (in pixels for a spinner made with a thickness). */
    var strokeWidth: Int = 2
        set(value) { field = value; invalidateSelf() }

    var color: Int
        get() = paint.color
        set(value) { paint.color = value; invalidateSelf() }

    /** Radius of the arc in pixels; 0 fits the arc into the bounds. */
    var radius: Float = 0f
        set(value) { field = value; invalidateSelf() }

    override fun draw(canvas: Canvas) {
        val stroke = strokeWidth * density
        paint.strokeWidth = stroke
        val r = (if (radius > 0f) radius else minOf(bounds.width(), bounds.height()) / 2f) - stroke / 2
        arc.set(bounds.exactCenterX() - r, bounds.exactCenterY() - r, bounds.exactCenterX() + r, bounds.exactCenterY() + r)
        canvas.drawArc(arc, angle, 90f, false, paint)
    }

    override fun setAlpha(alpha: Int) { paint.alpha = alpha; invalidateSelf() }

    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter; invalidateSelf() }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun start() { if (!animator.isStarted) animator.start() }

    override fun stop() { animator.cancel() }

    override fun isRunning(): Boolean = animator.isRunning
}
