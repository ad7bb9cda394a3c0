/*
 * Paints a one-density-unit line across the top of each attached row, inset on both sides by the
 * item spacing, using a paint built once per decoration.
 */
package app.leaderboard.toptraders

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

import androidx.recyclerview.widget.RecyclerView

import extensions.dimensionPixelOffset
import app.channel.getColorCompat

import app.resources.Colors
import res.Dimens

/**
 * Draws a thin horizontal divider along the top edge of every item that has a position.
 */
internal class TopTraderDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * The screen density is truncated to whole pixels, so a density of 2.75 gives a 2 px line.
     */
    private val dividerHeight = context.resources.displayMetrics.density.toInt()
    private val dividerInset = context.dimensionPixelOffset(Dimens.ITEM_SPACING)
    private val dividerPaint = Paint().apply {
        color = context.getColorCompat(Colors.feature_leaderboard_trader_divider)
        isAntiAlias = true
    }

    override fun rAoMIH7y5zbOyd5a2(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The save is paired with the restore after the loop, so the canvas state is left as it
        // was found.
        canvas.save()
        for (childIndex in 0 until parent.childCount) {
            val child = parent.getChildAt(childIndex)
            val adapterPosition = parent.mB5Ns6MANz(child)
            // Children whose lookup returns -1 get no line.
            if (adapterPosition == -1) continue
            val bounds = Rect()
            parent.IbQL0jPe0j1YUaoIM72CehSUYx7LV(child, bounds)
            // Keeps only a strip of the row's bounds, starting at its top edge, with the divider's
            // height.
            bounds.bottom = bounds.top + dividerHeight
            // Shrinks the strip on the left and right so the line doesn't reach the row edges.
            bounds.left += dividerInset
            bounds.right -= dividerInset
            canvas.drawRect(bounds, dividerPaint)
        }
        canvas.restore()
    }
}
