/*
 * Draws a line of round dots across the middle of the view, either horizontally or vertically.
 * Stroke width and gap come from dimension resources. Color and orientation come from XML
 * attributes, read once during construction. onDraw rebuilds a single path from the current size
 * on every draw.
 */
package com.lorremex.trading.modules.tournaments.menu

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.lorremex.trading.R
import extensions.dimensionPixelSize

class RoundedDashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
): View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The dash_orientation integer from XML is used as an index into values(), so attribute values
     * must match these ordinals: 0 is horizontal and 1 is vertical.
     */
    enum class Orientation {
        HORIZONTAL,
        VERTICAL
    }

    private val dashPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val dashPath: Path = Path()

    private var orientation: Orientation = Orientation.HORIZONTAL

    init {
        val dashStrokeWidth = dimensionPixelSize(context, R.dimen.rounded_dash_stroke_width).toFloat()
        val dashGap = dimensionPixelSize(context, R.dimen.rounded_dash_gap).toFloat()
        // This runs after the paint and orientation initializers above, which Kotlin executes
        // first in declaration order, so the setters can already write into them.
        readAttributes(context, attrs, defStyleAttr, defStyleRes)
        // The phase of twice the stroke width shifts where the dots start: with a 10px gap and a
        // 4px stroke, a phase of 8 puts the first dot 2px along the path.
        with(dashPaint) {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = dashStrokeWidth
            // Zero-length dashes with a round cap are drawn as dots.
            pathEffect = DashPathEffect(floatArrayOf(0f, dashGap), dashStrokeWidth * 2f)
        }
    }

    private fun setDashColor(obtainStyle: TypedArray) {
        // Red is only the fallback when attributes exist but dashColor is unset; with no
        // attributes the paint keeps its default color.
        dashPaint.color = obtainStyle.getColor(R.styleable.RoundedDashView_dashColor, Color.RED)
    }

    private fun setDashOrientation(obtainStyle: TypedArray) {
        val orientationOrdinal = obtainStyle.getInt(
            R.styleable.RoundedDashView_dash_orientation,
            Orientation.HORIZONTAL.ordinal
        )
        orientation = Orientation.values()[orientationOrdinal]
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        attrs?.let {
            val obtainStyle = context.obtainStyledAttributes(
                attrs,
                R.styleable.RoundedDashView,
                defStyleAttr,
                defStyleRes
            )
            // recycle sits in finally, so the TypedArray is released even if reading an attribute
            // throws.
            try {
                setDashColor(obtainStyle)
                setDashOrientation(obtainStyle)
            } finally {
                obtainStyle.recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Reset drops the previous frame's segment; without it, each draw would append another and
        // stale lines would remain after a size change.
        dashPath.reset()
        if(orientation == Orientation.VERTICAL) {
            dashPath.moveTo((width / 2).toFloat(), 0f)
            // The control point lies on the segment, so quadTo gives a straight line; integer
            // halving places it at x 2 when the width is 5.
            dashPath.quadTo(
                (width / 2).toFloat(),
                (height / 2).toFloat(),
                (width / 2).toFloat(),
                height.toFloat()
            )
        } else {
            dashPath.moveTo(0f, (height / 2).toFloat())
            dashPath.quadTo(
                (width / 2).toFloat(),
                (height / 2).toFloat(),
                width.toFloat(),
                (height / 2).toFloat()
            )
        }
        canvas.drawPath(dashPath, dashPaint)
    }
}
