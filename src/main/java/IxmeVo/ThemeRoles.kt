package IxmeVo

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import units.Dimension

/**
 * The spacing scale that screens read as AppTheme.spacing / AppTheme.spacings. Every step is
 * taken from the theme's padding and screen dimens, so it follows the same resources.
 */
class AppThemeSpacing(paddings: AppThemePaddings, dimens: AppThemeDimens) {
    val tiny: Dimension = paddings.tinyPadding
    val xSmall: Dimension = paddings.smallPadding
    val extraSmall: Dimension = paddings.smallPadding
    val size4: Dimension = paddings.smallPadding
    val small: Dimension = paddings.itemSpacing
    val size10: Dimension = paddings.itemSpacing + paddings.tinyPadding
    val regular: Dimension = paddings.mediumPadding
    val medium: Dimension = paddings.cardPadding
    val large: Dimension = paddings.largePadding
    val extraLarge: Dimension = dimens.sectionSpacing + paddings.itemSpacing
    val screenPadding: Dimension = dimens.screenPadding
    val screenBottom: Dimension = dimens.sectionSpacing
    val horizontal: Dimension = paddings.edgeSpacing
    val vertical: Dimension = paddings.baseVerticalSpacing
    val itemSpacing: Dimension = dimens.itemSpacing
    val items: Dimension = dimens.itemSpacing
    val listItem: Dimension = paddings.mediumItemSpacing
    val listPadding: Dimension = paddings.mediumItemSpacing
    val content: Dimension = paddings.cardPadding
    val cardPadding: Dimension = paddings.cardPadding
    val dividerPadding: Dimension = paddings.itemSpacing
    val progressGap: Dimension = paddings.smallItemSpacing
    val assetName: Dimension = paddings.itemSpacing
    val padding: Dimension = paddings.cardPadding
    val contentPadding: Dimension = paddings.cardPadding
    val horizontalPadding: Dimension = paddings.edgeSpacing
    val panelHorizontal: Dimension = paddings.edgeSpacing
    val panelVertical: Dimension = paddings.smallItemSpacing
    val itemGap: Dimension = paddings.itemSpacing
    val textGap: Dimension = paddings.smallItemSpacing
    val barGap: Dimension = paddings.smallItemSpacing
    val sectionGap: Dimension = dimens.sectionSpacing
}

/** Sizes of buttons, icons and fixed blocks (AppTheme.sizes). */
class AppThemeSizes(iconSizes: IconSizes, dimens: AppThemeDimens, paddings: AppThemePaddings) {
    val buttonHeight: Dimension = dimens.buttonHeight
    val button: Dimension = dimens.buttonHeight
    val compactButtonHeight: Dimension = dimens.compactButtonHeight
    val iconButton: Dimension = iconSizes.xxLarge
    val icon: Dimension = iconSizes.regular
    val endIcon: Dimension = iconSizes.regular
    val small: Dimension = iconSizes.small
    val assetIcon: Dimension = iconSizes.xLarge
    val bottomInset: Dimension = dimens.sectionSpacing
    val progressBarHeight: Dimension = paddings.smallPadding
    val marathonPrizeWidth: Dimension = paddings.cardNormal
    val marathonPrizeHeight: Dimension = paddings.cardSmall
    val iconSmall: Dimension = iconSizes.small
    val statusIcon: Dimension = iconSizes.medium
    val image: Dimension = iconSizes.jumbo
    val iconBox: Dimension = iconSizes.xLarge
    val imageBox: Dimension = iconSizes.jumbo
    val zoomImageSize: Dimension = iconSizes.xxxLarge
    val panelButtonHeight: Dimension = dimens.compactButtonHeight
    val fadingEdgeSize: Dimension = dimens.screenPadding
    val borderWidth: Dimension = 2.dp
}

/** Stroke widths of borders, outlines and progress arcs (AppTheme.borders / borderWidths / strokes). */
class AppThemeBorders(val thin: Dimension = 1.dp, val thick: Dimension = 2.dp) {
    val width: Dimension get() = thin
    val regular: Dimension get() = thin
    val container: Dimension get() = thin
    val border: Dimension get() = thin
    val progress: Dimension get() = thick
}

/** Text colours by rank (AppTheme.textColors.primary / secondary). */
class AppThemeTextColors(colors: AppThemeColors) {
    val primary: Color = colors.textPrimary
    val secondary: Color = colors.textSecondary
    val accent: Color = colors.textAccent
}

/** Background colours of whole screens and their parts (AppTheme.backgrounds). */
class AppThemeBackgrounds(colors: AppThemeColors) {
    val screen: Color = colors.background
    val surface: Color = colors.surface
}
