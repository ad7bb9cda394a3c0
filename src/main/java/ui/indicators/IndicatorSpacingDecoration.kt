package ui.indicators

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import extensions.dimensionPixelOffset

import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds3

class IndicatorSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    companion object {
        const val DEFAULT_SPACING = 8
    }

    private val edgeSpacing = context.dimensionPixelOffset(ResourceIds3.EDGE_SPACING)
    private val itemSpacing = context.dimensionPixelOffset(ResourceIds3.ITEM_SPACING)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapter = parent.adapter ?: return
        // May be NO_POSITION (-1) while a removed row animates out; such a row then gets only item
        // spacing on top.
        val position = parent.getChildAdapterPosition(view)

        // The first item gets the edge spacing on top, the last one below it as well.
        if (position == 0) {
            outRect.top = edgeSpacing
            // A one-item list also gets the bottom edge spacing here.
            if (position == adapter.itemCount - 1) {
                outRect.bottom = edgeSpacing
            }
            return
        }

        if (position == adapter.itemCount - 1) {
            outRect.bottom = edgeSpacing
        }

        outRect.top = itemSpacing
    }
}
