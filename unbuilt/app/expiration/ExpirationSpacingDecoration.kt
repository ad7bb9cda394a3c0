/*
 * Adds horizontal gaps between expiration selector items, on top of the spacing and top padding
 * that the base decoration is built with.
 */
package app.expiration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import extensions.dimensionPixelOffset
import app.investment.ui.SpacingItemDecoration
import app.resources.R

internal class ExpirationSpacingDecoration(context: Context) : SpacingItemDecoration(
    spacing = context.dimensionPixelOffset(R.dimen.expiration_item_spacing),
    topSpacing = context.dimensionPixelOffset(R.dimen.selector_adapter_vertical_padding),
) {
    companion object

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // The base offsets are set first, and the left and right values assigned below replace the
        // base values for those edges.
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.mB5Ns6MANz(view)

        if (position == RecyclerView.NO_POSITION) return

        // Only the first item gets spacing on its left edge; every item gets it on the right.
        if (position == 0) {
            // With a spacing of 8, the first item gets 8 on both sides and each later item gets 8
            // on the right only.
            outRect.left = spacing
        }
        outRect.right = spacing
    }
}
