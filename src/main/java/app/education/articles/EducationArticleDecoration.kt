/*
 * Draws a thin divider along the top of each visible article row except the first, inset from both
 * sides by the edge spacing.
 */
package app.education.articles

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import extensions.dimensionPixelOffset
import extensions.resolveColor
import app.resources.Colors
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds3

/**
 * Decoration of education articles list
 */
internal class EducationArticleDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val edgeSpacing =
        context.dimensionPixelOffset(ResourceIds3.EDGE_SPACING)
    /**
     * Density is cut to an Int, so a density of 2.75 gives a 2-pixel divider and a density below 1
     * gives 0, which draws nothing.
     */
    private val dividerHeight: Int =
        context.resources.displayMetrics.density.toInt()
    private val dividerPaint: Paint = Paint().apply {
        color = context.resolveColor(Colors.DIVIDER)
        isAntiAlias = true
    }

    companion object {
        // No divider for items without a position and for the first item
        private val excludedPositions = setOf(-1, 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()

        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position in excludedPositions) continue

            val rect = Rect()
            parent.getDecoratedBoundsWithMargins(child, rect)
            // The bounds include decorations and margins, so keeping only their top strip puts the
            // line exactly between this row and the one above it.
            rect.bottom = rect.top + dividerHeight
            rect.left += edgeSpacing
            rect.right -= edgeSpacing
            canvas.drawRect(rect, dividerPaint)
        }

        canvas.restore()
    }
}
