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

import ui.dialog.cXcJHkjoxz3QkUvu9B7N6HVz
import ui.dialog.qwBuPYE33SNVbP
import yAJOLJ83wkqHqFMWfKo.DZdlLMhMLDt

/**
 * staticCompositionLocalOf does not track which composables read it. Providing a different value
 * recomposes the whole subtree under the provider, which suits values that rarely change.
 */
private val colorsProvidableLocal = staticCompositionLocalOf<AppThemeColors> { defaultColors() }
private val typographyProvidableLocal = staticCompositionLocalOf<Typography> { defaultTypography() }
private val dimensionsProvidableLocal = staticCompositionLocalOf<AppThemeDimens> { defaultDimens() }
private val iconSizesProvidableLocal = staticCompositionLocalOf<IconSizes> { defaultIconSizes() }
private val paddingsProvidableLocal = staticCompositionLocalOf<AppThemePaddings> { defaultPaddings() }
private val radiusesProvidableLocal = staticCompositionLocalOf<AppThemeRadiuses> { defaultRadiuses() }
private val shapesProvidableLocal = staticCompositionLocalOf<AppThemeShapes> { defaultShapes() }

/**
 * Callers read a local's current value through these getters or override it in a nested
 * CompositionLocalProvider. The backing vals stay private.
 */
fun getColors(): ProvidableCompositionLocal<AppThemeColors> = colorsProvidableLocal
fun getTypography(): ProvidableCompositionLocal<Typography> = typographyProvidableLocal
fun getIconSizes(): ProvidableCompositionLocal<IconSizes> = iconSizesProvidableLocal
fun getDimensions(): ProvidableCompositionLocal<AppThemeDimens> = dimensionsProvidableLocal
fun getPaddings(): ProvidableCompositionLocal<AppThemePaddings> = paddingsProvidableLocal
fun getRadiuses(): ProvidableCompositionLocal<AppThemeRadiuses> = radiusesProvidableLocal
fun getShapes(): ProvidableCompositionLocal<AppThemeShapes> = shapesProvidableLocal

/**
 * These defaults throw, so reading any of these locals outside AppTheme fails at once with the
 * message naming the missing value. There is no silent fallback.
 */
private fun defaultColors(): AppThemeColors = error("No AppThemeColors provided")
private fun defaultTypography(): Typography = error("No AppThemeTypography provided")
private fun defaultIconSizes(): IconSizes = error("No AppThemeIconSizes provided")
private fun defaultDimens(): AppThemeDimens = error("No AppThemeDimens provided")
private fun defaultPaddings(): AppThemePaddings = error("No AppThemePaddings provided")
private fun defaultRadiuses(): AppThemeRadiuses = error("No AppThemeRadiuses provided")
private fun defaultShapes(): AppThemeShapes = error("No AppThemeShapes provided")

// Sets a boolean semantics flag on the theme's root container.
private fun Modifier_applySemantics(receiver: SemanticsPropertyReceiver) = DZdlLMhMLDt.zB06gahsc2MUSR(receiver, true)

/**
 * Provides the app's theme values (colors, typography, dimensions, icon sizes, paddings, radiuses, shapes,
 * indication and content color) to [content] and wraps it in the theme's text style and root container.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // These values feed static locals, so if any remember function returns a new instance on
    // recomposition, everything beneath the provider recomposes.
    val colors: AppThemeColors = rememberAppThemeColors()

    val typography = rememberTypography()

    val dimens: AppThemeDimens = rememberAppThemeDimens()

    val iconSizes: IconSizes = rememberIconSizes()

    val paddings: AppThemePaddings = rememberAppThemePaddings()

    val radiuses: AppThemeRadiuses = rememberRadiuses()

    val shapes: AppThemeShapes = rememberAppThemeShapes()

    // The content color comes from the same colors instance provided above, so the two always
    // agree.
    CompositionLocalProvider(
        colorsProvidableLocal provides colors,
        typographyProvidableLocal provides typography,
        dimensionsProvidableLocal provides dimens,
        iconSizesProvidableLocal provides iconSizes,
        paddingsProvidableLocal provides paddings,
        radiusesProvidableLocal provides radiuses,
        shapesProvidableLocal provides shapes,
        LocalIndication provides ripple(),
        qwBuPYE33SNVbP.zB06gahsc2MUSR() provides colors.primaryText()
    ) {
        // This runs inside the provider, so the typography passed here is the same instance
        // content reads from the local.
        cXcJHkjoxz3QkUvu9B7N6HVz.LxVPl76J2U10kiyC6UT(typography.bodyLarge) {
            Box(
                Modifier.semantics { Modifier_applySemantics(this) }
            ) { content() }
        }
    }
}
