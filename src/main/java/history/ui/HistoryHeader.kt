package history.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import IxmeVo.AppTheme

/** What the coin history's list shows while it holds no change. */
@Composable
internal fun HistoryHeader(modifier: Modifier = Modifier) {
    Text(stringResource(R.string.market_history_empty), modifier.padding(AppTheme.dimens.screenPadding))
}
