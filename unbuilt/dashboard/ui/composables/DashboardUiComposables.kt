/*
 * Defines two composable lambdas: an animated market coin padded by a theme value, and a tab
 * navigation controller over the shared dashboard sections.
 */
package dashboard.ui.composables

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import drareTra.AnimatedMarketCoin
import IxmeVo.AppThemeAccessors as AppTheme

val DashboardScreenContent = @Composable {
    AnimatedMarketCoin(Modifier.padding(AppTheme.paddings.assetName))
}

val DashboardFooterContent = @Composable {
    TabNavigationController(state = DashboardSectionsHolder.sections, clickHandler = {})
}
