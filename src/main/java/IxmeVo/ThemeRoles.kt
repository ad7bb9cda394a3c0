/*
 * Adds the role classes that screens read from the theme, each built from already resolved theme
 * values. Unlike the data classes they draw from, these are plain classes whose vals are copied
 * once at construction. A new AppThemePaddings, AppThemeDimens, IconSizes or AppThemeColors only
 * reaches them when a new instance is built, and their equality is identity.
 */
package IxmeVo

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.Dp

/**
 * The spacing scale that screens read as AppTheme.spacing / AppTheme.spacings. Every step is
 * taken from the theme's padding and screen dimens, so it follows the same resources.
 */
class AppThemeSpacing(paddings: AppThemePaddings, dimens: AppThemeDimens) {
    val tiny: Dp = paddings.tinyPadding
    val xSmall: Dp = paddings.smallPadding
    val extraSmall: Dp = paddings.smallPadding
    val size4: Dp = paddings.smallPadding
    val small: Dp = paddings.itemSpacing
    /**
     * A sum on the scale: with itemSpacing 8.dp and tinyPadding 2.dp, size10 is 10.dp.
     */
    val size10: Dp = paddings.itemSpacing + paddings.tinyPadding
    val regular: Dp = paddings.mediumPadding
    val medium: Dp = paddings.cardPadding
    val large: Dp = paddings.largePadding
    /**
     * This is the same sum as AppThemeDimens.extraLarge, but it uses the padding scale's
     * itemSpacing, so the two match only when both item spacing resources agree.
     */
    val extraLarge: Dp = dimens.sectionSpacing + paddings.itemSpacing
    val screenPadding: Dp = dimens.screenPadding
    val screenBottom: Dp = dimens.sectionSpacing
    val horizontal: Dp = paddings.edgeSpacing
    val vertical: Dp = paddings.baseVerticalSpacing
    /**
     * itemSpacing and items come from dimens, while small, dividerPadding, assetName and itemGap
     * come from the padding scale's itemSpacing.
     */
    val itemSpacing: Dp = dimens.itemSpacing
    val items: Dp = dimens.itemSpacing
    val listItem: Dp = paddings.mediumItemSpacing
    val listPadding: Dp = paddings.mediumItemSpacing
    val content: Dp = paddings.cardPadding
    val cardPadding: Dp = paddings.cardPadding
    val dividerPadding: Dp = paddings.itemSpacing
    val progressGap: Dp = paddings.smallItemSpacing
    val assetName: Dp = paddings.itemSpacing
    val padding: Dp = paddings.cardPadding
    val contentPadding: Dp = paddings.cardPadding
    val horizontalPadding: Dp = paddings.edgeSpacing
    val panelHorizontal: Dp = paddings.edgeSpacing
    val panelVertical: Dp = paddings.smallItemSpacing
    val itemGap: Dp = paddings.itemSpacing
    val textGap: Dp = paddings.smallItemSpacing
    val barGap: Dp = paddings.smallItemSpacing
    val sectionGap: Dp = dimens.sectionSpacing
}

/** Sizes of buttons, icons and fixed blocks (AppTheme.sizes). */
class AppThemeSizes(iconSizes: IconSizes, dimens: AppThemeDimens, paddings: AppThemePaddings) {
    val buttonHeight: Dp = dimens.buttonHeight
    val button: Dp = dimens.buttonHeight
    val compactButtonHeight: Dp = dimens.compactButtonHeight
    val iconButton: Dp = iconSizes.xxLarge
    val icon: Dp = iconSizes.regular
    val endIcon: Dp = iconSizes.regular
    val small: Dp = iconSizes.small
    val assetIcon: Dp = iconSizes.xLarge
    val bottomInset: Dp = dimens.sectionSpacing
    /**
     * The progress bar's height and the marathon prize's width and height reuse padding and card
     * dimensions rather than icon sizes.
     */
    val progressBarHeight: Dp = paddings.smallPadding
    val marathonPrizeWidth: Dp = paddings.cardNormal
    val marathonPrizeHeight: Dp = paddings.cardSmall
    val iconSmall: Dp = iconSizes.small
    val statusIcon: Dp = iconSizes.medium
    val image: Dp = iconSizes.jumbo
    val iconBox: Dp = iconSizes.xLarge
    val imageBox: Dp = iconSizes.jumbo
    val zoomImageSize: Dp = iconSizes.xxxLarge
    val panelButtonHeight: Dp = dimens.compactButtonHeight
    val fadingEdgeSize: Dp = dimens.screenPadding
    /**
     * A fixed 2.dp, the same as AppThemeBorders.thick, not read from any resource.
     */
    val borderWidth: Dp = 2.dp
}

/** Stroke widths of borders, outlines and progress arcs (AppTheme.borders / borderWidths / strokes). */
class AppThemeBorders(val thin: Dp = 1.dp, val thick: Dp = 2.dp) {
    val width: Dp get() = thin
    val regular: Dp get() = thin
    val container: Dp get() = thin
    val border: Dp get() = thin
    val progress: Dp get() = thick
}

/** Text colours by rank (AppTheme.textColors.primary / secondary). */
class AppThemeTextColors(colors: AppThemeColors) {
    /**
     * Each colour goes through a ThemeColors role getter, so primary is white, secondary is
     * textGray5 and accent is accentSky.
     */
    val primary: Color = colors.textPrimary
    val secondary: Color = colors.textSecondary
    val accent: Color = colors.textAccent
}

/** Background colours of whole screens and their parts (AppTheme.backgrounds). */
class AppThemeBackgrounds(colors: AppThemeColors) {
    val screen: Color = colors.background
    val surface: Color = colors.surface
}
