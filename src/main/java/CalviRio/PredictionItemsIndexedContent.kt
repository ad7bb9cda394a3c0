/*
 * Draws the list row at a given index. It looks up that market card and compares its id with the
 * active event's selected id. It then hands assetName a click handler that sends a MarketClick
 * intent and calls scrollToItemIfHidden for the row.
 */
package CalviRio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import app.compose.ext.scrollToItemIfHidden
import app.events.UiEvent
import CalviRio.PredictionMarketCardVO as PredictionMarketCard
import app.events.EventState
import kotlinx.coroutines.CoroutineScope

// One row of the markets list: the market's card, selected when its id is the state's selected one.
internal class PredictionItemsIndexedContent(
    private val items: List<PredictionMarketCard>,
    private val state: EventState.ActiveEvent,
    private val onIntent: (UiEvent) -> Unit,
    private val listState: LazyListState,
    private val coroutineScope: CoroutineScope
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // get throws if index is outside items, so the lazy list must only pass indices below
        // items' size.
        val market: PredictionMarketCard = this.items.get(index)
        val selected: Boolean = market.marketId == this.state.selectedMarketId
        // The lambda captures this row's market and index, so each row's click targets its own
        // market; the intent is sent before the scroll is requested.
        val onClick: () -> Unit = {
            this.onIntent.invoke(UiEvent.MarketClick(market.marketId))
            this.listState.scrollToItemIfHidden(index, this.coroutineScope)
        }
        assetName(market, selected, onClick)
    }
}
