/*
 * A composable history row. On the left, the change type's filter label sits above its date and
 * time; on the right, the change text is shown in title style and tagged for UI tests.
 */
package trades

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.modules.market.history.ui.item.MarketHistoryListItemVO
import historyscreen.label
import IxmeVo.AppTheme

/** One row of the coin history: the kind of change and when, then the change itself. */
@Composable
fun TradeCard(tradeCardData: MarketHistoryListItemVO, modifier: Modifier = Modifier) {
    Row(modifier.padding(horizontal = AppTheme.dimens.screenPadding)) {
        // The weight lets the left column take all the width the change text leaves, which pushes
        // the change to the row's end.
        Column(Modifier.weight(1f)) {
            Text(stringResource(tradeCardData.type.filter.label()), style = AppTheme.typography.body)
            Text("${tradeCardData.dateLabel} ${tradeCardData.time}", style = AppTheme.typography.label)
        }
        Text(tradeCardData.changeText, Modifier.testTag("MarketHistoryChange"), style = AppTheme.typography.title)
    }
}
