/*
 * Builds the market buttons' text from localized resources and exposes it as two composable
 * lambdas. The button label fills a format string with the unit label. The turnover line fills
 * another format string with the title, the passed turnover and the unit label, adds top padding,
 * and uses the theme's label color and typography.
 */
package app.market.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import animation.StateVisibilityScope
import components.AppText
import localization.formattedString
import localization.localizedString
import resources.AppResources
import IxmeVo.AppTheme

object MarketButtonsComposables {

    @Composable
    private fun RowScope.buildCustomButton(): Unit = AppText(
        text = formattedString(
            AppResources.buttonLabelFormat,
            arrayOf(localizedString(AppResources.unitLabel))
        )
    )

    @Composable
    private fun StateVisibilityScope.buildAnimatedVisibility(turnover: String): Unit = AppText(
        text = formattedString(
            AppResources.turnoverLabelFormat,
            arrayOf(localizedString(AppResources.turnoverTitle), turnover, localizedString(AppResources.unitLabel))
        ),
        modifier = Modifier.padding(top = AppTheme.dimensions.contentSpacing),
        color = AppTheme.colors.label,
        textStyle = AppTheme.typography.label,
    )

    /**
     * These are held as vals so callers pass the same lambda instance as slot content each time.
     */
    val customButtonContent: @Composable RowScope.() -> Unit = { buildCustomButton() }
    val animatedVisibilityContent: @Composable StateVisibilityScope.(String) -> Unit = { turnover ->
        buildAnimatedVisibility(turnover)
    }
}
