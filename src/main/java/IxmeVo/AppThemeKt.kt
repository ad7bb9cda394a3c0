/*
 * Supplies the app's theme values to a Compose subtree through static composition locals, each of
 * which throws when read with no provider above it. AppTheme builds each value with its remember
 * function, installs them in one provider call together with a ripple indication and the primary
 * text color, then wraps the content in the body text style and a root Box. Other code reaches the
 * locals through the get accessors and reads them with current, which only works inside an
 * AppTheme subtree.
 */
package IxmeVo

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.LocalContentColor
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.ExperimentalComposeUiApi

/**
 * With staticCompositionLocalOf, providing a new value recomposes the whole subtree instead of
 * tracking individual reads, and the default lambda runs only when a read finds no provider.
 */
internal val colorsProvidableLocal = staticCompositionLocalOf<AppThemeColors> { defaultColors() }
internal val typographyProvidableLocal = staticCompositionLocalOf<Typography> { defaultTypography() }
internal val dimensionsProvidableLocal = staticCompositionLocalOf<AppThemeDimens> { defaultDimens() }
internal val iconSizesProvidableLocal = staticCompositionLocalOf<IconSizes> { defaultIconSizes() }
internal val paddingsProvidableLocal = staticCompositionLocalOf<AppThemePaddings> { defaultPaddings() }
internal val radiusesProvidableLocal = staticCompositionLocalOf<AppThemeRadiuses> { defaultRadiuses() }
internal val shapesProvidableLocal = staticCompositionLocalOf<AppThemeShapes> { defaultShapes() }

/**
 * The accessors return the locals themselves rather than their current values, so callers must
 * still read current inside composition.
 */
fun getColors(): ProvidableCompositionLocal<AppThemeColors> = colorsProvidableLocal
fun getTypography(): ProvidableCompositionLocal<Typography> = typographyProvidableLocal
fun getIconSizes(): ProvidableCompositionLocal<IconSizes> = iconSizesProvidableLocal
fun getDimensions(): ProvidableCompositionLocal<AppThemeDimens> = dimensionsProvidableLocal
fun getPaddings(): ProvidableCompositionLocal<AppThemePaddings> = paddingsProvidableLocal
fun getRadiuses(): ProvidableCompositionLocal<AppThemeRadiuses> = radiusesProvidableLocal
fun getShapes(): ProvidableCompositionLocal<AppThemeShapes> = shapesProvidableLocal

/**
 * Kotlin's error throws IllegalStateException with the given message, so reading something like
 * getColors().current outside AppTheme fails at once instead of falling back to some default.
 */
private fun defaultColors(): AppThemeColors = error("No AppThemeColors provided")
private fun defaultTypography(): Typography = error("No AppThemeTypography provided")
private fun defaultIconSizes(): IconSizes = error("No AppThemeIconSizes provided")
private fun defaultDimens(): AppThemeDimens = error("No AppThemeDimens provided")
private fun defaultPaddings(): AppThemePaddings = error("No AppThemePaddings provided")
private fun defaultRadiuses(): AppThemeRadiuses = error("No AppThemeRadiuses provided")
private fun defaultShapes(): AppThemeShapes = error("No AppThemeShapes provided")

// Sets a boolean semantics flag on the theme's root container.
@OptIn(ExperimentalComposeUiApi::class)
private fun Modifier_applySemantics(receiver: SemanticsPropertyReceiver) { receiver.testTagsAsResourceId = true }

/**
 * Provides the app's theme values (colors, typography, dimensions, icon sizes, paddings, radiuses, shapes,
 * indication and content color) to [content] and wraps it in the theme's text style and root container.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val colors: AppThemeColors = rememberAppThemeColors()

    val typography = rememberTypography()

    val dimens: AppThemeDimens = rememberAppThemeDimens()

    val iconSizes: IconSizes = rememberIconSizes()

    val paddings: AppThemePaddings = rememberAppThemePaddings()

    val radiuses: AppThemeRadiuses = rememberRadiuses()

    val shapes: AppThemeShapes = rememberAppThemeShapes()

    // LocalContentColor is set from colors.primaryText(), so Material content that reads the
    // content color falls back to it, and ripple() becomes the default indication for clickable
    // elements.
    CompositionLocalProvider(
        colorsProvidableLocal provides colors,
        typographyProvidableLocal provides typography,
        dimensionsProvidableLocal provides dimens,
        iconSizesProvidableLocal provides iconSizes,
        paddingsProvidableLocal provides paddings,
        radiusesProvidableLocal provides radiuses,
        shapesProvidableLocal provides shapes,
        LocalIndication provides ripple(),
        LocalContentColor provides colors.primaryText()
    ) {
        // This sits inside the provider, so the content sees both the theme locals and bodyLarge
        // merged into the current text style for any Text without its own style.
        ProvideTextStyle(typography.bodyLarge) {
            // The semantics flag on this root Box applies to all of its descendants, which exposes
            // their test tags as resource ids.
            Box(
                Modifier.semantics { Modifier_applySemantics(this) }
            ) { content() }
        }
    }
}
