/*
 * Puts the same top offset, read once from a dimension resource, above every item passed to
 * getOffsets.
 */
package invitefriend.ui2

import android.content.Context
import android.graphics.Rect
import app.channel.getDimensionPixelOffset
import app.delegate.DelegateItem
import app.delegate.DelegateItemDecoration
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds3

class InviteFriendSpacingDecoration(
    context: Context
) : DelegateItemDecoration() {

    private val spacing =
        context.getDimensionPixelOffset(ResourceIds3.ITEM_SPACING)

    override fun getOffsets(item: DelegateItem, outRect: Rect) {
        // Only the top is set; the other sides of outRect are left as they arrive.
        outRect.top = spacing
    }
}
