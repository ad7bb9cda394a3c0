/*
 * Builds a composable that shows a FutureCashbackItem for an expiring status, using the live
 * clock, a context-bound time formatter and a click handler that does nothing. It also holds a
 * row-scoped lambda that shows the future cashback button label.
 */
package cashback.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.money.MoneyFormatter
import app.datetime.TimerFormatter
import com.lorremex.trading.R
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text

object FutureCashbackItemKt2 {
    private val previewComposable = @Composable {
        val context = LocalContext.current
        // remember keeps one formatter across recompositions instead of building a new one each
        // time.
        val timeFormatter = remember { TimerFormatter(context) }
        FutureCashbackItem(
            vo = CashbackUpgradeStatuses.expiringStatus,
            getCurrentTimeMs = { currentTime() },
            mapTime = timeFormatter::format,
            mapBalance = MoneyFormatter.Companion::mapBalance,
            onTradeButtonClick = ::doNothing
        )
    }

    /**
     * Reads wall-clock milliseconds again on each call, so the item sees the current time whenever
     * it asks.
     */
    private fun currentTime() = System.currentTimeMillis()
    private fun doNothing() = Unit

    /**
     * The RowScope receiver lets this be passed where row content is expected, such as a Material3
     * Button's content slot.
     */
    val itemComposable: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.future_cashback_button))
    }
}
