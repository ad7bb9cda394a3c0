/*
 * Turns dimension resources into one AppThemePaddings value. Each field is passed by name and
 * paired with its own resource id through DimensionResolver.resolve, so the order of the arguments
 * does not matter. Adding a field means adding both a resource and a named argument here.
 */
package IxmeVo

import com.lorremex.trading.R
import IxmeVo.DimensionResolver
import androidx.compose.runtime.Composable

@Composable
public fun appThemePaddings(): AppThemePaddings = AppThemePaddings(
    cardPadding = DimensionResolver.resolve(R.dimen.CARD_PADDING),
    cardShort = DimensionResolver.resolve(R.dimen.CARD_SHORT),
    chipPadding = DimensionResolver.resolve(R.dimen.CHIP_PADDING),
    edgeSpacing = DimensionResolver.resolve(R.dimen.EDGE_SPACING),
    cardPaddingSmall = DimensionResolver.resolve(R.dimen.CARD_PADDING_SMALL),
    itemSpacing = DimensionResolver.resolve(R.dimen.ITEM_SPACING),
    tinyPadding = DimensionResolver.resolve(R.dimen.TINY_PADDING),
    smallPadding = DimensionResolver.resolve(R.dimen.SMALL_PADDING),
    smallItemSpacing = DimensionResolver.resolve(R.dimen.SMALL_ITEM_SPACING),
    mediumPadding = DimensionResolver.resolve(R.dimen.MEDIUM_PADDING),
    mediumItemSpacing = DimensionResolver.resolve(R.dimen.MEDIUM_ITEM_SPACING),
    largePadding = DimensionResolver.resolve(R.dimen.LARGE_PADDING),
    largeItemSpacing = DimensionResolver.resolve(R.dimen.LARGE_ITEM_SPACING),
    cardSmall = DimensionResolver.resolve(R.dimen.CARD_SMALL),
    cardNormal = DimensionResolver.resolve(R.dimen.CARD_NORMAL),
    cardLong = DimensionResolver.resolve(R.dimen.CARD_LONG),
    xLMediumPadding = DimensionResolver.resolve(R.dimen.XL_MEDIUM_PADDING),
    baseVerticalSpacing = DimensionResolver.resolve(R.dimen.BASE_VERTICAL_SPACING)
)
