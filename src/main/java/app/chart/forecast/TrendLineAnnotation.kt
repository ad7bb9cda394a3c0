/*
 * Draws a horizontal line at a fixed rate from the created date to the finished date, with a trend
 * arrow bitmap at the line's end. setForecastSuccess switches the stroke and the arrow tint
 * between the win and fail colors, rebuilds the arrow bitmap and posts a redraw. The init block
 * calls it with false, so icon is assigned before internalDraw can read it. Property initializers
 * run in order, so arrowDrawable and both strokes exist before that call.
 */
package app.chart.forecast

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.Gravity
import app.chart.ohlc.createPenStyle
import app.channel.getTintedDrawable
import app.channel.getColorCompat
import app.drawable.DrawableBitmaps
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4
import app.ui.textview.DpConverter
import com.lorremex.trading.data.types.deal.Trend
import com.scichart.charting.visuals.annotations.HorizontalLineAnnotation
import java.util.Date

@SuppressLint("ViewConstructor")
internal class TrendLineAnnotation(
    context: Context,
    createdPoint: Date,
    finishedPoint: Date,
    rate: Double,
    private val trend: Trend
) : HorizontalLineAnnotation(context) {

    private val winColor: Int = context.getColorCompat(ResIdsGroupE.forecastWinColor)

    private val failColor: Int = context.getColorCompat(ResIdsGroupE.forecastFailColor)

    private val winStroke = createPenStyle(winColor)

    private val failStroke = createPenStyle(failColor)

    /**
     * mutate() keeps the tint changes on this instance from changing other drawables loaded from
     * the same resource.
     */
    private val arrowDrawable = getArrowDrawable()

    private val paint = Paint()

    private lateinit var icon: Bitmap

    init {
        horizontalGravity = Gravity.CENTER_HORIZONTAL
        x1 = createdPoint
        x2 = finishedPoint
        // Setting y1 and y2 to the same rate keeps the line flat.
        y1 = rate
        y2 = rate
        setZ(2f)

        setForecastSuccess(false)
    }

    private fun getArrowDrawable(): Drawable {
        val resId = when (trend) {
            Trend.PUT -> ResourceIds4.trendArrowPut
            Trend.CALL -> ResourceIds4.trendArrowCall
        }
        return context.getTintedDrawable(resId).mutate()
    }

    /**
     * The bitmap is centered horizontally on the line's end. For example, a 24px-wide icon with
     * lineEnd.x at 300 gives left = 288.
     */
    override fun internalDraw(canvas: Canvas, lineStart: PointF, lineEnd: PointF) {
        super.internalDraw(canvas, lineStart, lineEnd)

        val offsetX = icon.width / 2f

        val left = lineEnd.x - offsetX
        // The arrow sits above the line for CALL and below it for PUT.
        val top = when (trend) {
            // For example, with y = 200, a height of 24 and an offset of 1, CALL gives top = 177
            // and bottom = 201. PUT gives top = 199, so each arrow overlaps the line by the
            // offset.
            Trend.CALL -> lineEnd.y - icon.height + ARROW_OFFSET
            Trend.PUT -> lineEnd.y - ARROW_OFFSET
        }
        canvas.drawBitmap(icon, left, top, paint)
    }

    fun setForecastSuccess(isSuccessful: Boolean) {
        if (isSuccessful) {
            stroke = winStroke
            arrowDrawable.setTint(winColor)
        } else {
            stroke = failStroke
            arrowDrawable.setTint(failColor)
        }
        arrowDrawable.invalidateSelf()

        // The bitmap is a snapshot of the drawable, so it has to be rebuilt after every tint
        // change or the old color would keep being drawn.
        icon = DrawableBitmaps.toBitmap(arrowDrawable)
        // post queues the invalidate on the view's message queue instead of calling it directly.
        post(::invalidate)
    }

    companion object {
        /**
         * Half a dp converted to pixels, computed once for every instance.
         */
        private val ARROW_OFFSET = DpConverter.dpToPx(0.5f)
    }
}
