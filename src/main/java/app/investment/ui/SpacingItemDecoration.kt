/*
 * Adds one spacing value to the right of every RecyclerView item and to the left of the first, so
 * gaps between items stay single.
 */
package app.investment.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import extensions.dimensionPixelOffset
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds3

class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacing = context.dimensionPixelOffset(ResourceIds3.EDGE_SPACING)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val pos = parent.getChildAdapterPosition(view)
        // Items without an adapter position, such as ones being removed, get no offsets.
        if (pos == RecyclerView.NO_POSITION) {
            return
        }

        if (pos == 0) {
            outRect.left = spacing
        }

        outRect.right = spacing
    }

    companion object
}
