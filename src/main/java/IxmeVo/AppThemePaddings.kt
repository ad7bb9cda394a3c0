package IxmeVo

import com.lorremex.trading.R.dimen as Dimens
import IxmeVo.DimensionResolver
import androidx.compose.runtime.Composable

@Composable
public fun appThemePaddings(): AppThemePaddings = AppThemePaddings(
    cardPadding = DimensionResolver.resolve(Dimens.CARD_PADDING),
    cardShort = DimensionResolver.resolve(Dimens.CARD_SHORT),
    chipPadding = DimensionResolver.resolve(Dimens.CHIP_PADDING),
    edgeSpacing = DimensionResolver.resolve(Dimens.EDGE_SPACING),
    cardPaddingSmall = DimensionResolver.resolve(Dimens.CARD_PADDING_SMALL),
    itemSpacing = DimensionResolver.resolve(Dimens.ITEM_SPACING),
    tinyPadding = DimensionResolver.resolve(Dimens.TINY_PADDING),
    smallPadding = DimensionResolver.resolve(Dimens.SMALL_PADDING),
    smallItemSpacing = DimensionResolver.resolve(Dimens.SMALL_ITEM_SPACING),
    mediumPadding = DimensionResolver.resolve(Dimens.MEDIUM_PADDING),
    mediumItemSpacing = DimensionResolver.resolve(Dimens.MEDIUM_ITEM_SPACING),
    largePadding = DimensionResolver.resolve(Dimens.LARGE_PADDING),
    largeItemSpacing = DimensionResolver.resolve(Dimens.LARGE_ITEM_SPACING),
    cardSmall = DimensionResolver.resolve(Dimens.CARD_SMALL),
    cardNormal = DimensionResolver.resolve(Dimens.CARD_NORMAL),
    cardLong = DimensionResolver.resolve(Dimens.CARD_LONG),
    xLMediumPadding = DimensionResolver.resolve(Dimens.XL_MEDIUM_PADDING),
    baseVerticalSpacing = DimensionResolver.resolve(Dimens.BASE_VERTICAL_SPACING)
)
