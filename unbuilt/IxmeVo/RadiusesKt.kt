/*
 * Builds the theme's corner radius scale by resolving seven dimension resources, from none to
 * full, into an AppThemeRadiuses value, called from composition.
 */
package IxmeVo

import androidx.compose.runtime.Composable
import IxmeVo.DimensionResolver
import resources.R

@Composable
internal fun appThemeRadiuses(): AppThemeRadiuses {
    // Each field reads the radius resource with the matching name, taking ids from resources.R.
    return AppThemeRadiuses(
        none = DimensionResolver.resolve(R.dimen.radius_none),
        extraSmall = DimensionResolver.resolve(R.dimen.radius_extra_small),
        small = DimensionResolver.resolve(R.dimen.radius_small),
        medium = DimensionResolver.resolve(R.dimen.radius_medium),
        large = DimensionResolver.resolve(R.dimen.radius_large),
        extraLarge = DimensionResolver.resolve(R.dimen.radius_extra_large),
        full = DimensionResolver.resolve(R.dimen.radius_full)
    )
}
