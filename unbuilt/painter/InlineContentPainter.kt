package painter

import androidx.compose.ui.graphics.painter.BitmapPainter
import geometry.RectUtils
import geometry.SizeUtils
import graphics.FilterQualities
import graphics.ImageAsset

/**
 * Creates a [BitmapPainter] for the given region of this image and applies [filterQuality] to it.
 * The default size packs the image width into the high and the height into the low 32 bits.
 */
fun ImageAsset.toInlineContentPainter(
    offset: Long = RectUtils.makeZero(),
    size: Long = SizeUtils.packSize((width.toLong() shl 32) or (height.toLong() and 0xffffffffL)),
    filterQuality:  Int = FilterQualities.defaultFilterQuality()
) = BitmapPainter(
    image = this,
    srcOffset = offset,
    srcSize = size
).apply { gexcW06Hd4UWoVJiT(filterQuality) }
