/*
 * Supplies per-item spacing for a delegate-based list: three pixel offsets are resolved from
 * dimension resources once, and getOffsets picks which sides of outRect to fill from the item's
 * runtime type.
 */
package belviTro

import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds3
import app.header.HeaderAdapterItem
import app.delegate.DelegateItem
import app.delegate.DelegateItemDecoration
import android.content.Context
import android.graphics.Rect
import extensions.dimensionPixelOffset
import app.titleitem.TitleAdapterItem
import cashier.cyrazo.banner.CyraZoBannerAdapterItem
import ui.amountpreset.AmountPresetAdapterItem
import cashier.deposit.DepositAmountAdapterItem
import app.ui.components.LoadingItem
import app.wide.WideItem
import TordaTro.AdditionalInfoDropdownItem
import footer.FooterItem

class SpacingDecoration(context: Context) : DelegateItemDecoration() {
    private val topOffset = context.dimensionPixelOffset(ResourceIds3.ROW_SPACING)
    private val bottomOffset = context.dimensionPixelOffset(ResourceIds3.EDGE_SPACING)
    private val sideOffset = context.dimensionPixelOffset(ResourceIds3.ITEM_SPACING)

    override fun getOffsets(item: DelegateItem, outRect: Rect) {
        // Item types not listed leave outRect as it was passed in.
        when (item) {
            is HeaderAdapterItem -> {
                val offset = sideOffset
                outRect.set(offset, topOffset, offset, bottomOffset)
            }

            is TitleAdapterItem -> {
                // Edge spacing goes above the title and item spacing below it, swapping the roles
                // the header gives these values.
                outRect.set(sideOffset, bottomOffset, sideOffset, sideOffset)
            }

            is CyraZoBannerAdapterItem -> {
                // Only left, right and top are set, so the banner's bottom keeps its incoming
                // value.
                val offset = sideOffset
                outRect.left = offset
                outRect.right = offset
                outRect.top = offset
            }

            is AmountPresetAdapterItem,
            is DepositAmountAdapterItem,
            is LoadingItem -> outRect.set(sideOffset, sideOffset, sideOffset, sideOffset)

            is WideItem -> {
                // Wide and dropdown items get horizontal insets only.
                outRect.right = sideOffset
                outRect.left = sideOffset
            }

            is AdditionalInfoDropdownItem -> {
                outRect.right = sideOffset
                outRect.left = sideOffset
            }

            is FooterItem -> {
                // The footer uses row spacing above and below, with no horizontal inset.
                outRect.bottom = topOffset
                outRect.top = topOffset
            }
        }
    }
}
