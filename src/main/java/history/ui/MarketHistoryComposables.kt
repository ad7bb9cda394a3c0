/*
 * Supplies three composable lambdas for a market-history lazy list: a header row, a renderer for
 * each item, and a loading icon for the footer. Items are matched by runtime type: a
 * MarketHistoryListItemVO becomes a TradeCard, and any other Identifiable draws nothing.
 */
package history.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import app.compose.ext.Identifiable
import app.ui.components.IconCenterInside
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.lazy.LazyItemScope
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4
import IxmeVo.AppThemeAccessors as AppTheme
import com.lorremex.trading.modules.market.history.ui.item.MarketHistoryListItemVO
import trades.TradeCard
import androidx.compose.ui.Modifier

internal object MarketHistoryComposables {
    val headerLambda: @Composable LazyItemScope.() -> Unit = {
        HistoryHeader(
            modifier = Modifier
                .fillParentMaxWidth()
                .fillMaxWidth(),
        )
    }
    val itemLambda: @Composable LazyItemScope.(item: Identifiable) -> Unit =
        { item ->
            when (item) {
                is MarketHistoryListItemVO -> {
                    // animateItem animates the card when the list adds, removes or moves it, and
                    // the theme's item spacing is applied above and below each card to separate
                    // rows.
                    TradeCard(
                        modifier = Modifier
                            .animateItem()
                            .fillMaxWidth()
                            .padding(vertical = AppTheme.paddings.itemSpacing),
                        tradeCardData = item,
                    )
                }
                else -> {}
            }
        }
    /**
     * Has no LazyItemScope receiver, so the footer cannot use item-only modifiers such as
     * animateItem.
     */
    val footerLambda: @Composable () -> Unit = {
        IconCenterInside(
            painter = painterResource(ResourceIds4.ic_loading),
            color = AppTheme.colors.iconTint,
        )
    }
}
