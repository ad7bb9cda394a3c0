/*
 * Supplies per-item list spacing by setting chosen edges of the offset rect according to the
 * item's type. Edges a branch doesn't assign, and items of any other type, keep whatever values
 * the rect already holds.
 */
package cashier

import android.content.Context
import android.graphics.Rect
import app.delegate.DelegateItem
import app.delegate.DelegateItemDecoration
import extensions.dimensionPixelOffset
import footer.FooterItem
import app.header.HeaderAdapterItem
import cashier.cyrazo.banner.CyraZoBannerAdapterItem
import payback.adapter.PaybackBannerItem
import app.paymentmethod.PaymentMethodItem
import resources.Dimens
import app.textitem.TextAdapterItem
import app.titleitem.TitleAdapterItem
import app.jalnora.JalnoRaAdapterItem

class SpacingItemDecoration(context: Context) : DelegateItemDecoration() {
    /**
     * Pixel offsets are resolved once at construction, so changed resources apply only to a new
     * instance.
     */
    private val titleSpacing: Int = context.dimensionPixelOffset(Dimens.title_spacing)
    private val headerSpacing: Int = context.dimensionPixelOffset(Dimens.edge_spacing)
    private val sideSpacing: Int = context.dimensionPixelOffset(Dimens.item_spacing)

    override fun getOffsets(item: DelegateItem, outRect: Rect) {
        // The first matching type wins, so order matters only for an item of several types.
        if (item is HeaderAdapterItem) {
            outRect.left = sideSpacing
            outRect.top = headerSpacing
            outRect.right = sideSpacing
        } else if (item is TitleAdapterItem) {
            outRect.left = sideSpacing
            outRect.top = titleSpacing
            outRect.bottom = sideSpacing
            outRect.right = sideSpacing
        } else if (item is TextAdapterItem) {
            outRect.left = sideSpacing
            outRect.bottom = sideSpacing
            outRect.right = sideSpacing
        } else if (item is CyraZoBannerAdapterItem) {
            outRect.left = sideSpacing
            outRect.bottom = sideSpacing
            outRect.right = sideSpacing
        } else if (item is JalnoRaAdapterItem) {
            outRect.left = sideSpacing
            outRect.bottom = sideSpacing
            outRect.right = sideSpacing
        } else if (item is PaybackBannerItem) {
            outRect.left = sideSpacing
            outRect.right = sideSpacing
        } else if (item is PaymentMethodItem) {
            outRect.left = sideSpacing
            outRect.top = sideSpacing
            outRect.right = sideSpacing
        } else if (item is FooterItem) {
            // The footer keeps no side insets, only vertical title spacing.
            outRect.top = titleSpacing
            outRect.bottom = titleSpacing
        }
    }
}
