/*
 * Renders a drawable resource as a SciChart sprite point marker. The drawable is scaled to the
 * marker canvas and, when useTint is set, recolored with the fill paint's color.
 */
package app.chart.ohlc

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import app.channel.getTintedDrawable
import com.scichart.charting.visuals.pointmarkers.SpritePointMarker

class DrawablePointMarker(
    context: Context,
    drawableRes: Int,
    private val useTint: Boolean = true,
) :
    SpritePointMarker.ISpritePointMarkerDrawer {
    /**
     * mutate() keeps the setTint calls below from changing other drawables loaded from this
     * resource.
     */
    private val drawable: Drawable = context.getTintedDrawable(drawableRes).mutate()

    override fun onDraw(canvas: Canvas, stroke: Paint, fill: Paint) {
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        if (useTint) {
            drawable.setTint(fill.color)
        }
        drawable.draw(canvas)
    }
}
