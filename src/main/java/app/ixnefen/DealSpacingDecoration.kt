/*
 * Adds vertical gaps around deal rows, using two sizes read once when the decoration is built.
 * Rows of view type 1 get only the large bottom gap. Any other row after the first gets the small
 * top gap, and the last row also gets a small bottom gap.
 */
package app.ixnefen

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import extensions.dimensionPixelOffset
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds3

class DealSpacingDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {

    companion object {

        const val DEFAULT_SPACING = 8

    }

    private val topSpacing = context.dimensionPixelOffset(ResourceIds3.ITEM_SPACING)
    private val bottomSpacing = context.dimensionPixelOffset(ResourceIds3.ITEM_SPACING_LARGE)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter
        val position = parent.getChildAdapterPosition(view)
        // A view being removed reports NO_POSITION, so it keeps the zero offsets set by super.
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            // Rows of view type 1 get no top gap but a larger bottom gap
            if (position != 0 && adapter.getItemViewType(position) != 1) {
                outRect.top = topSpacing
            }
            if (adapter.getItemViewType(position) == 1) {
                outRect.bottom = bottomSpacing
            } else if (position == adapter.itemCount - 1) {
                // Example: with five rows and no titles, position 4 gets topSpacing both above and
                // below.
                outRect.bottom = topSpacing
            }
        }
    }

}
