package charttoolbar

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.trading.AccountsTab
import app.trading.di.TradingGraph
import com.lorremex.trading.modules.trading.toolbar.components.balance.AccountToolbarView
import com.lorremex.trading.modules.trading.toolbar.components.deposit.DepositToolbarView

/**
 * Written because no file holds it: the trade room's toolbar above the chart, the account's balance
 * (a tap opens the accounts sheet, as on the trading screen) and the deposit button.
 */
@Composable
fun ChartToolbar(modifier: Modifier = Modifier) {
    Row(modifier) {
        AndroidView(factory = { context ->
            AccountToolbarView(context).apply {
                setOnClickListener { TradingGraph.get(context).sheetController.showScreen(AccountsTab()) }
            }
        })
        AndroidView(factory = { context -> DepositToolbarView(context) })
    }
}
