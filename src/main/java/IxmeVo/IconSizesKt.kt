/*
 * Builds the theme's icon size scale by resolving one dimension resource for each step, from tiny
 * up to colossal, and returns the fifteen results as an IconSizes value.
 */
package IxmeVo

import androidx.compose.runtime.Composable
import IxmeVo.DimensionResolver
import com.lorremex.trading.R

/**
 * This annotation means it can only be called from a composable context, and every call resolves
 * all fifteen dimensions again with no caching here.
 */
@Composable
internal fun appThemeIconSizes(): IconSizes {
    // Arguments are named and map one to one onto resource names, so a new size step needs both a
    // dimen resource and a matching IconSizes parameter.
    return IconSizes(
        tiny = DimensionResolver.resolve(R.dimen.icon_size_tiny),
        extraSmall = DimensionResolver.resolve(R.dimen.icon_size_extra_small),
        small = DimensionResolver.resolve(R.dimen.icon_size_small),
        compact = DimensionResolver.resolve(R.dimen.icon_size_compact),
        medium = DimensionResolver.resolve(R.dimen.icon_size_medium),
        regular = DimensionResolver.resolve(R.dimen.icon_size_regular),
        large = DimensionResolver.resolve(R.dimen.icon_size_large),
        xLarge = DimensionResolver.resolve(R.dimen.icon_size_xlarge),
        xxLarge = DimensionResolver.resolve(R.dimen.icon_size_xxlarge),
        xxxLarge = DimensionResolver.resolve(R.dimen.icon_size_xxxlarge),
        huge = DimensionResolver.resolve(R.dimen.icon_size_huge),
        jumbo = DimensionResolver.resolve(R.dimen.icon_size_jumbo),
        massive = DimensionResolver.resolve(R.dimen.icon_size_massive),
        giant = DimensionResolver.resolve(R.dimen.icon_size_giant),
        colossal = DimensionResolver.resolve(R.dimen.icon_size_colossal),
    )
}
