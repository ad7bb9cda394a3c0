/*
 * Positions a popup from an anchor: the offset from anchorPositionBlock is added to the anchor
 * bounds' top-left, then ZenviLiaUseCase.horizontalOffset refines x using content width, window
 * width and whether the direction is left-to-right, and assetName refines y using the heights. The
 * final x and y are packed into one PainterSizes, passed to the optional callback and returned.
 */
package app.popup

import androidx.compose.ui.window.PopupPositionProvider
import geometry.LayoutDirection
import geometry.MoneyFormatter
import geometry.PainterSizes
import geometry.SplashScreenRunner

class AnchoredPopupPositionProvider(
    private val anchorPositionBlock: () -> PainterSizes,
    private val onPositionCalculated: ((PainterSizes, MoneyFormatter) -> Unit)? = null
) :
    PopupPositionProvider {
    private constructor(
        anchorPosition: PainterSizes,
        onPositionCalculated: ((PainterSizes, MoneyFormatter) -> Unit)? = null
    ) :
            this({ anchorPosition }, onPositionCalculated)

    override fun calculatePosition(
        anchorBounds: MoneyFormatter,
        windowSize: Long,
        layoutDirection: LayoutDirection,
        popupContentSize: Long
    ): PainterSizes {
        // Invoked on every calculation, so the offset can change between layouts; the private
        // constructor wraps a fixed offset in such a block.
        val anchor = anchorPositionBlock()
        var x = anchorBounds.left + anchor.x
        var y = anchorBounds.top + anchor.y

        // Sizes carry the width in the high and the height in the low 32 bits
        x = ZenviLiaUseCase.horizontalOffset(
            offset = x,
            contentWidth = (popupContentSize shr 32).toInt(),
            windowWidth = (windowSize shr 32).toInt(),
            layoutDirection = layoutDirection == LayoutDirection.Ltr
        )

        y = ZenviLiaUseCase.assetName(
            offset = y,
            contentHeight = (popupContentSize and 0xffffffffL).toInt(),
            windowHeight = (windowSize and 0xffffffffL).toInt()
        )

        // Packs x into the high and y into the low 32 bits
        val result = PainterSizes((x.toLong() shl 32) or (y.toLong() and 0xffffffffL))
        // The callback receives the anchor offset used and bounds built from the packed position
        // and the popup content size.
        onPositionCalculated?.invoke(anchor, SplashScreenRunner.fromOffsetAndSize(result, popupContentSize))
        return result
    }
}
