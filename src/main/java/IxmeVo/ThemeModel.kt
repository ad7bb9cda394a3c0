/*
 * Defines the value types of the theme's typography, icon sizes, paddings, dimens and shapes. Each
 * is a data class whose constructor values are the base scale and whose getters derive aliases
 * from it. The remember functions build each value inside composition, either from the appTheme
 * builders or straight from dimension resources through DimensionResolver, and keep it keyed by
 * the value itself. Shapes come from radiuses, which come from three radius resources, so a change
 * there flows through rememberRadiuses into rememberAppThemeShapes.
 */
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
import androidx.compose.ui.unit.Dp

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
    /**
     * Bold variants copy a base style and override only the weight, so size, line height and
     * colour still follow bodyMedium.
     */
    val bodyBold: TextStyle get() = bodyMedium.copy(fontWeight = FontWeight.Bold)
    val body3Secondary: TextStyle get() = bodySmall
    /**
     * button and buttonLabel build the same style, labelLarge at SemiBold, as separate copies on
     * each read.
     */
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
    val tiny: Dp,
    val extraSmall: Dp,
    val small: Dp,
    val compact: Dp,
    val medium: Dp,
    val regular: Dp,
    val large: Dp,
    val xLarge: Dp,
    val xxLarge: Dp,
    val xxxLarge: Dp,
    val huge: Dp,
    val jumbo: Dp,
    val massive: Dp,
    val giant: Dp,
    val colossal: Dp,
) {
    /**
     * level is the xxLarge icon size, the same step that AppThemeSizes.iconButton reads.
     */
    val level: Dp get() = xxLarge
}

/** Paddings and spacings of cards, chips and list items (built by appThemePaddings). */
data class AppThemePaddings(
    val cardPadding: Dp,
    val cardShort: Dp,
    val chipPadding: Dp,
    val edgeSpacing: Dp,
    val cardPaddingSmall: Dp,
    val itemSpacing: Dp,
    val tinyPadding: Dp,
    val smallPadding: Dp,
    val smallItemSpacing: Dp,
    val mediumPadding: Dp,
    val mediumItemSpacing: Dp,
    val largePadding: Dp,
    val largeItemSpacing: Dp,
    val cardSmall: Dp,
    val cardNormal: Dp,
    val cardLong: Dp,
    val xLMediumPadding: Dp,
    val baseVerticalSpacing: Dp,
) {
    /**
     * These aliases read straight from the constructor values, so screen, horizontal and bottom
     * are all edgeSpacing, and banner and content are both cardPadding.
     */
    val xSmall: Dp get() = tinyPadding
    val small: Dp get() = smallPadding
    val medium: Dp get() = mediumPadding
    val banner: Dp get() = cardPadding
    val content: Dp get() = cardPadding
    val screen: Dp get() = edgeSpacing
    val horizontal: Dp get() = edgeSpacing
    val vertical: Dp get() = baseVerticalSpacing
    val bottom: Dp get() = edgeSpacing
    val large: Dp get() = largePadding
    val spacing: Dp get() = itemSpacing
    val smallSpacing: Dp get() = smallItemSpacing
    val assetName: Dp get() = itemSpacing
    val paddingValue: Dp get() = itemSpacing
}

/** Screen-level dimensions. */
data class AppThemeDimens(
    val screenPadding: Dp,
    val itemSpacing: Dp,
    val sectionSpacing: Dp,
    val buttonHeight: Dp,
    val compactButtonHeight: Dp,
) {
    val spacing: Dp get() = itemSpacing
    val padding: Dp get() = screenPadding
    val paddingDefault: Dp get() = screenPadding
    /**
     * Half steps use Dp division. With itemSpacing at 8.dp, paddingSmall, extraSmall,
     * titleSpacing, timerSpacing, spacingSmall and itemPadding are all 4.dp.
     */
    val paddingSmall: Dp get() = itemSpacing / 2
    val extraSmall: Dp get() = itemSpacing / 2
    val small: Dp get() = itemSpacing
    val medium: Dp get() = screenPadding
    val large: Dp get() = sectionSpacing
    /**
     * Sums combine two resources: sectionSpacing 24.dp and itemSpacing 8.dp give an extraLarge of
     * 32.dp.
     */
    val extraLarge: Dp get() = sectionSpacing + itemSpacing
    val contentPadding: Dp get() = screenPadding
    val contentSpacing: Dp get() = itemSpacing
    val panelSpacing: Dp get() = itemSpacing
    val chartSpacing: Dp get() = itemSpacing
    val titleSpacing: Dp get() = itemSpacing / 2
    val timerPadding: Dp get() = itemSpacing
    val timerSpacing: Dp get() = itemSpacing / 2
    val topPadding: Dp get() = screenPadding
    val toolbarEndPadding: Dp get() = screenPadding
    val pageMargin: Dp get() = screenPadding
    val bottomInset: Dp get() = sectionSpacing
    val badgeSize: Dp get() = screenPadding
    val accountButtonHeight: Dp get() = buttonHeight
    val button: Dp get() = buttonHeight
    /**
     * The border, divider and progress widths are fixed 1.dp and 2.dp values and do not follow any
     * resource.
     */
    val border: Dp get() = 1.dp
    val borderWidth: Dp get() = 1.dp
    val progressStrokeWidth: Dp get() = 2.dp
    val progressStroke: Dp get() = 2.dp
    val divider: Dp get() = 1.dp
    /**
     * One and a half item spacings: an itemSpacing of 8.dp gives 8 + 4 = 12.dp for both
     * mediumPadding and buttonPadding.
     */
    val mediumPadding: Dp get() = itemSpacing + itemSpacing / 2
    val buttonPadding: Dp get() = itemSpacing + itemSpacing / 2
    val spacingSmall: Dp get() = itemSpacing / 2
    val spacingMedium: Dp get() = itemSpacing
    val itemPadding: Dp get() = itemSpacing / 2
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
    /**
     * RoundedCornerShape(50) takes a percent, so each corner is half the shorter side and the
     * shape is a pill. Chip and bar therefore get the same rounding as circle.
     */
    val chip: RoundedCornerShape get() = RoundedCornerShape(50)
    /**
     * CircleShape is itself a RoundedCornerShape at 50 percent, which is why it fits this type.
     * circle, badge, iconButton and avatar all share that one object.
     */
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
    val horizontal: Dp = 0.dp,
    val vertical: Dp = 0.dp,
)

/** Reads dimension resources as theme values. */
object DimensionResolver {
    /**
     * dimensionResource reads the current resources from composition locals. So resolve, and every
     * dimens or radius built from it, can only be called inside a composable.
     */
    @Composable
    fun resolve(@DimenRes id: Int): Dp = dimensionResource(id)
}

@Composable
internal fun rememberAppThemeColors(): AppThemeColors {
    // The value is rebuilt on every recomposition. remember, keyed by that value, then returns the
    // stored instance as long as the new one is equal, so readers keep one object until a token
    // actually changes. The functions below follow the same pattern.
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
    // buttonHeightL becomes buttonHeight and buttonHeightM becomes compactButtonHeight. The other
    // three values come from the theme's own dimens.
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
        // The seven radius steps come from three resources. With small 4.dp, medium 8.dp and large
        // 16.dp, xl is 32, l 16, ml 12, m 8, ms 6, s 4 and xs 2 dp.
        AppThemeRadiuses(xl = large * 2, l = large, ml = (medium + large) / 2, m = medium, ms = (small + medium) / 2, s = small, xs = small / 2)
    }
}

@Composable
internal fun rememberAppThemeShapes(): AppThemeShapes {
    val radiuses = rememberRadiuses()
    return remember(radiuses) {
        // medium and button both take the m radius and card takes l, so AppThemeShapes.large,
        // cardShape and panel follow the l radius too.
        AppThemeShapes(
            small = RoundedCornerShape(radiuses.s),
            medium = RoundedCornerShape(radiuses.m),
            button = RoundedCornerShape(radiuses.m),
            card = RoundedCornerShape(radiuses.l),
        )
    }
}
