/*
 * Pads each drawing-tool row so the list has edge spacing on both sides, above the first row and
 * below the last, with item spacing between rows.
 */
package drawingtool.picker

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import extensions.dimensionPixelOffset
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds3.EDGE_SPACING
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds3.ITEM_SPACING

class DrawingToolSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val edgeSpacing = context.dimensionPixelOffset(EDGE_SPACING)
    private val itemSpacing = context.dimensionPixelOffset(ITEM_SPACING)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)
        // Views that are being removed or are not yet bound report NO_POSITION and keep the zero
        // offsets set by super.
        if (position == RecyclerView.NO_POSITION) return

        // Edge spacing around the whole list, item spacing between rows.
        outRect.apply {
            left = edgeSpacing
            right = edgeSpacing

            // Only the first row gets a top offset; every other row relies on the bottom offset of
            // the row above, so gaps are not doubled.
            if (position == 0) {
                top = edgeSpacing
            }
            // With three rows, positions 0 and 1 get itemSpacing below and position 2 gets
            // edgeSpacing; a single row gets edgeSpacing on all four sides.
            bottom = if (position == adapter.itemCount - 1) edgeSpacing else itemSpacing
        }
    }

    companion object {
        const val DEFAULT_SPACING = 8
    }
}
