package IxmeVo

import androidx.compose.runtime.Composable

/**
 * Each getter reads the current value of its composition local, so it only works inside
 * composition and returns the nearest provided value.
 */
public object AppThemeAccessors {
    public val zeroSpacings: Spacings = Spacings()

    public val dimens: AppThemeDimens
        @Composable get() = dimensionsProvidableLocal.current

    public val typography: Typography
        @Composable get() = typographyProvidableLocal.current

    public val iconSizes: IconSizes
        @Composable get() = iconSizesProvidableLocal.current

    public val radiuses: AppThemeRadiuses
        @Composable get() = radiusesProvidableLocal.current

    public val colors: AppThemeColors
        @Composable get() = colorsProvidableLocal.current

    public val shapes: AppThemeShapes
        @Composable get() = shapesProvidableLocal.current

    public val paddings: AppThemePaddings
        @Composable get() = paddingsProvidableLocal.current
}
