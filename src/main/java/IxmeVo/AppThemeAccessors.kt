/*
 * Gathers the app's theme values behind one object so that screens can read them by several names.
 * Most getters are @Composable and read the current value of a composition local. They therefore
 * work only inside composition, and they follow whatever value an enclosing provider supplies. The
 * role groups further down wrap those values in new objects on every read, and many of the names
 * only forward to another getter.
 */
package IxmeVo

import androidx.compose.runtime.Composable

public object AppThemeAccessors {
    /**
     * This value is built once when the object initializes and is not composable, so it can be
     * read outside composition.
     */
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

    // Role groups built from the values above, under the names that screens read them by.
    public val dimensions: AppThemeDimens
        @Composable get() = dimens

    public val spacing: AppThemeSpacing
        /**
         * Builds a new AppThemeSpacing from the current paddings and dimens each time it is read.
         */
        @Composable get() = AppThemeSpacing(paddings, dimens)

    public val spacings: AppThemeSpacing
        @Composable get() = spacing

    public val sizes: AppThemeSizes
        @Composable get() = AppThemeSizes(iconSizes, dimens, paddings)

    public val borders: AppThemeBorders = AppThemeBorders()

    /**
     * Returns the same borders instance as strokes, and needs no composition.
     */
    public val borderWidths: AppThemeBorders get() = borders

    public val strokes: AppThemeBorders get() = borders

    public val radius: AppThemeRadiuses
        @Composable get() = radiuses

    public val textColors: AppThemeTextColors
        @Composable get() = AppThemeTextColors(colors)

    public val backgroundColors: AppThemeColors
        @Composable get() = colors

    public val palette: AppThemeColors
        @Composable get() = colors

    public val textStyles: Typography
        @Composable get() = typography

    public val corners: AppThemeRadiuses
        @Composable get() = radiuses

    public val backgrounds: AppThemeBackgrounds
        @Composable get() = AppThemeBackgrounds(colors)
}

/** Screens that import IxmeVo.AppTheme read the same accessors under that name. */
typealias AppTheme = AppThemeAccessors
