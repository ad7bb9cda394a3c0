/*
 * Adds spacing around RecyclerView items and paints a thin line on some of them. getItemOffsets
 * sets the gaps and rAoMIH7y5zbOyd5a2 draws the lines, and both branch on the value of
 * parent.mB5Ns6MANz(view) for each child. The paint, spacing and line height are fixed once at
 * construction.
 */
package bgG99Fpem1kI4kx8sO2hq214W

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.channel.dimensionPixelOffset
import extensions.getColor

class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val itemSpacing = dimensionPixelOffset(context, res.Dimens.dividerSpacing)
    private val dividerPaint = Paint()
    /**
     * Density is truncated to whole pixels, so 2.75 gives a 2-pixel line.
     */
    private val dividerHeight = context.resources.displayMetrics.density.toInt()

    companion object {}

    init {
        dividerPaint.color = getColor(context, res.Colors.dividerColor)
        dividerPaint.isAntiAlias = true
    }

    // Draws a one-density-pixel line along the top edge of every item except the first.
    override fun rAoMIH7y5zbOyd5a2(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // save and restore bracket the loop, so the canvas state is handed back unchanged.
        canvas.save()
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            if (parent.mB5Ns6MANz(view) > 0) {
                val rect = Rect()
                parent.IbQL0jPe0j1YUaoIM72CehSUYx7LV(view, rect)
                // Keeps the rect's top and cuts its height down to dividerHeight.
                rect.bottom = rect.top + dividerHeight
                canvas.drawRect(rect, dividerPaint)
            }
        }
        canvas.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call zeroes outRect, so the left and right offsets stay zero.
        super.getItemOffsets(outRect, view, parent, state)

        // The first item gets spacing below only, the rest above and below.
        when (parent.mB5Ns6MANz(view)) {
            0 -> outRect.bottom = itemSpacing
            else -> {
                outRect.top = itemSpacing
                outRect.bottom = itemSpacing
            }
        }

    }

}
