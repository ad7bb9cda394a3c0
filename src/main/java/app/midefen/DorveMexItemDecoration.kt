/*
 * Adds vertical spacing around description list items by their type. Image items get space above,
 * text items get space above and below, and numbered labels get space below.
 */
package app.midefen

import extensions.dimensionPixelOffset
import app.delegate.DelegateItem
import app.delegate.DelegateItemDecoration
import app.images.ImageAdapterItem
import app.textitem.TextAdapterItem
import android.content.Context
import android.graphics.Rect
import numberedlabel.NumberedLabel
import resources.Dimens

class DorveMexItemDecoration(
    context: Context
) : DelegateItemDecoration() {

    /**
     * Both pixel offsets are resolved once, when the decoration is constructed.
     */
    private val textSpacing = context.dimensionPixelOffset(Dimens.TEXT_SPACING)
    private val itemSpacing = context.dimensionPixelOffset(Dimens.EDGE_SPACING)

    override fun getOffsets(item: DelegateItem, outRect: Rect) {
        // Item types not matched here leave outRect as it was passed in.
        when(item) {
            is ImageAdapterItem -> {
                outRect.top = itemSpacing
            }
            is TextAdapterItem -> {
                outRect.bottom = textSpacing
                outRect.top = textSpacing
            }
            is NumberedLabel -> {
                outRect.bottom = itemSpacing
            }
        }
    }
}
