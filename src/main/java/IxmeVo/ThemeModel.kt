package IxmeVo

import androidx.annotation.DimenRes
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.lorremex.trading.R
import units.Dimension

/** Text styles of the app's typography scheme (built by appThemeTypography). */
data class Typography(
    val displayLarge: TextStyle,
    val displayMedium: TextStyle,
    val displaySmall: TextStyle,
    val headlineLarge: TextStyle,
    val headlineMedium: TextStyle,
    val headlineSmall: TextStyle,
    val titleLarge: TextStyle,
    val titleMedium: TextStyle,
    val titleSmall: TextStyle,
    val bodyLarge: TextStyle,
    val bodyMedium: TextStyle,
    val bodySmall: TextStyle,
    val labelLarge: TextStyle,
    val labelMedium: TextStyle,
    val labelSmall: TextStyle,
    val caption: TextStyle,
    val overline: TextStyle,
) {
    val body: TextStyle get() = bodyMedium
    val body1: TextStyle get() = bodyLarge
    val bodyStyle: TextStyle get() = bodyMedium
    val bodyBold: TextStyle get() = bodyMedium.copy(fontWeight = FontWeight.Bold)
    val body3Secondary: TextStyle get() = bodySmall
    val button: TextStyle get() = labelLarge.copy(fontWeight = FontWeight.SemiBold)
    val emphasized: TextStyle get() = bodyLarge.copy(fontWeight = FontWeight.SemiBold)
    val headline: TextStyle get() = headlineSmall
    val title: TextStyle get() = titleMedium
    val subtitle: TextStyle get() = titleSmall
    val sectionTitle: TextStyle get() = titleMedium.copy(fontWeight = FontWeight.Bold)
    val label: TextStyle get() = labelMedium
    val levelNumber: TextStyle get() = titleLarge.copy(fontWeight = FontWeight.Bold)
    val timerTitle: TextStyle get() = labelMedium
    val timerValue: TextStyle get() = titleMedium.copy(fontWeight = FontWeight.Bold)
    val xs: TextStyle get() = labelSmall
    val buttonLabel: TextStyle get() = labelLarge.copy(fontWeight = FontWeight.SemiBold)
    val panelTitle: TextStyle get() = labelMedium
    val panelValue: TextStyle get() = labelLarge.copy(fontWeight = FontWeight.SemiBold)
}

/** Icon sizes, smallest to largest (built by appThemeIconSizes). */
data class IconSizes(
    val tiny: Dimension,
    val extraSmall: Dimension,
    val small: Dimension,
    val compact: Dimension,
    val medium: Dimension,
    val regular: Dimension,
    val large: Dimension,
    val xLarge: Dimension,
    val xxLarge: Dimension,
    val xxxLarge: Dimension,
    val huge: Dimension,
    val jumbo: Dimension,
    val massive: Dimension,
    val giant: Dimension,
    val colossal: Dimension,
) {
    val level: Dimension get() = xxLarge
}

/** Paddings and spacings of cards, chips and list items (built by appThemePaddings). */
data class AppThemePaddings(
    val cardPadding: Dimension,
    val cardShort: Dimension,
    val chipPadding: Dimension,
    val edgeSpacing: Dimension,
    val cardPaddingSmall: Dimension,
    val itemSpacing: Dimension,
    val tinyPadding: Dimension,
    val smallPadding: Dimension,
    val smallItemSpacing: Dimension,
    val mediumPadding: Dimension,
    val mediumItemSpacing: Dimension,
    val largePadding: Dimension,
    val largeItemSpacing: Dimension,
    val cardSmall: Dimension,
    val cardNormal: Dimension,
    val cardLong: Dimension,
    val xLMediumPadding: Dimension,
    val baseVerticalSpacing: Dimension,
) {
    val xSmall: Dimension get() = tinyPadding
    val small: Dimension get() = smallPadding
    val medium: Dimension get() = mediumPadding
    val banner: Dimension get() = cardPadding
    val content: Dimension get() = cardPadding
    val screen: Dimension get() = edgeSpacing
    val horizontal: Dimension get() = edgeSpacing
    val vertical: Dimension get() = baseVerticalSpacing
    val bottom: Dimension get() = edgeSpacing
    val large: Dimension get() = largePadding
    val spacing: Dimension get() = itemSpacing
    val smallSpacing: Dimension get() = smallItemSpacing
    val assetName: Dimension get() = itemSpacing
    val paddingValue: Dimension get() = itemSpacing
}

/** Screen-level dimensions. */
data class AppThemeDimens(
    val screenPadding: Dimension,
    val itemSpacing: Dimension,
    val sectionSpacing: Dimension,
    val buttonHeight: Dimension,
    val compactButtonHeight: Dimension,
) {
    val spacing: Dimension get() = itemSpacing
    val padding: Dimension get() = screenPadding
    val paddingDefault: Dimension get() = screenPadding
    val paddingSmall: Dimension get() = itemSpacing / 2
    val extraSmall: Dimension get() = itemSpacing / 2
    val small: Dimension get() = itemSpacing
    val medium: Dimension get() = screenPadding
    val large: Dimension get() = sectionSpacing
    val extraLarge: Dimension get() = sectionSpacing + itemSpacing
    val contentPadding: Dimension get() = screenPadding
    val contentSpacing: Dimension get() = itemSpacing
    val panelSpacing: Dimension get() = itemSpacing
    val chartSpacing: Dimension get() = itemSpacing
    val titleSpacing: Dimension get() = itemSpacing / 2
    val timerPadding: Dimension get() = itemSpacing
    val timerSpacing: Dimension get() = itemSpacing / 2
    val topPadding: Dimension get() = screenPadding
    val toolbarEndPadding: Dimension get() = screenPadding
    val pageMargin: Dimension get() = screenPadding
    val bottomInset: Dimension get() = sectionSpacing
    val badgeSize: Dimension get() = screenPadding
    val accountButtonHeight: Dimension get() = buttonHeight
    val button: Dimension get() = buttonHeight
    val border: Dimension get() = 1.dp
    val borderWidth: Dimension get() = 1.dp
    val progressStrokeWidth: Dimension get() = 2.dp
    val progressStroke: Dimension get() = 2.dp
    val divider: Dimension get() = 1.dp
    val mediumPadding: Dimension get() = itemSpacing + itemSpacing / 2
    val buttonPadding: Dimension get() = itemSpacing + itemSpacing / 2
    val spacingSmall: Dimension get() = itemSpacing / 2
    val spacingMedium: Dimension get() = itemSpacing
    val itemPadding: Dimension get() = itemSpacing / 2
}

/** Corner shapes of small elements, buttons, cards and medium surfaces. */
data class AppThemeShapes(
    val small: RoundedCornerShape,
    val medium: RoundedCornerShape,
    val button: RoundedCornerShape,
    val card: RoundedCornerShape,
) {
    val large: RoundedCornerShape get() = card
    val cardShape: RoundedCornerShape get() = card
    val panel: RoundedCornerShape get() = card
    val icon: RoundedCornerShape get() = small
    val rounded: RoundedCornerShape get() = medium
    val timer: RoundedCornerShape get() = small
    val chip: RoundedCornerShape get() = RoundedCornerShape(50)
    val circle: RoundedCornerShape get() = CircleShape
    val badge: RoundedCornerShape get() = CircleShape
    val iconButton: RoundedCornerShape get() = CircleShape
    val avatar: RoundedCornerShape get() = CircleShape
    val bar: RoundedCornerShape get() = RoundedCornerShape(50)
    val buttonShape: RoundedCornerShape get() = button
    val panelButton: RoundedCornerShape get() = button
}

/** Horizontal and vertical spacing pair; the default is no spacing. */
data class Spacings(
    val horizontal: Dimension = 0.dp,
    val vertical: Dimension = 0.dp,
)

/** Reads dimension resources as theme values. */
object DimensionResolver {
    @Composable
    fun resolve(@DimenRes id: Int): Dimension = dimensionResource(id)
}

@Composable
internal fun rememberAppThemeColors(): AppThemeColors {
    val colors = appThemeColors()
    return remember(colors) { colors }
}

@Composable
internal fun rememberTypography(): Typography {
    val typography = appThemeTypography()
    return remember(typography) { typography }
}

@Composable
internal fun rememberIconSizes(): IconSizes {
    val sizes = appThemeIconSizes()
    return remember(sizes) { sizes }
}

@Composable
internal fun rememberAppThemePaddings(): AppThemePaddings {
    val paddings = appThemePaddings()
    return remember(paddings) { paddings }
}

@Composable
internal fun rememberAppThemeDimens(): AppThemeDimens {
    val dimens = AppThemeDimens(
        screenPadding = DimensionResolver.resolve(R.dimen.theme_screen_padding),
        itemSpacing = DimensionResolver.resolve(R.dimen.theme_item_spacing),
        sectionSpacing = DimensionResolver.resolve(R.dimen.theme_section_spacing),
        buttonHeight = DimensionResolver.resolve(R.dimen.buttonHeightL),
        compactButtonHeight = DimensionResolver.resolve(R.dimen.buttonHeightM),
    )
    return remember(dimens) { dimens }
}

@Composable
internal fun rememberRadiuses(): AppThemeRadiuses {
    val small = DimensionResolver.resolve(R.dimen.theme_radius_small)
    val medium = DimensionResolver.resolve(R.dimen.theme_radius_medium)
    val large = DimensionResolver.resolve(R.dimen.theme_radius_large)
    return remember(small, medium, large) {
        AppThemeRadiuses(xl = large * 2, l = large, ml = (medium + large) / 2, m = medium, ms = (small + medium) / 2, s = small, xs = small / 2)
    }
}

@Composable
internal fun rememberAppThemeShapes(): AppThemeShapes {
    val radiuses = rememberRadiuses()
    return remember(radiuses) {
        AppThemeShapes(
            small = RoundedCornerShape(radiuses.s),
            medium = RoundedCornerShape(radiuses.m),
            button = RoundedCornerShape(radiuses.m),
            card = RoundedCornerShape(radiuses.l),
        )
    }
}
