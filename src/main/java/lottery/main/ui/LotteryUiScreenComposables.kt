/*
 * Exposes four composable lambdas with a RowScope receiver, each drawing one Text label resolved
 * from a string resource by a private composable. Because their type is @Composable RowScope.() ->
 * Unit, callers can hand them straight to any slot typed that way.
 */
package lottery.main.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text

internal object LotteryUiScreenComposables {

    /**
     * Held as a val, so the lambda is created once when the object initializes and the same
     * instance is returned on every access.
     */
    val lotteryStartButtonLambda: @Composable RowScope.() -> Unit =
        {
            lotteryStartButton()
        }

    /**
     * Despite its name, this label shows the lottery rules string.
     */
    val dortaVioButtonLambda: @Composable RowScope.() -> Unit =
        {
            dortaVioButton()
        }

    val lotteryHistoryButtonLambda: @Composable RowScope.() -> Unit =
        {
            lotteryHistoryButton()
        }

    val lotteryTicketButtonLambda: @Composable RowScope.() -> Unit =
        {
            lotteryTicketButton()
        }

    @Composable
    private fun lotteryTicketButton() {
        // stringResource reads the current configuration, so the label follows locale changes on
        // recomposition.
        Text(
            text = stringResource(resources.R.string.button_ticket)
        )
    }

    @Composable
    private fun dortaVioButton() {
        Text(
            text = stringResource(resources.R.string.button_lottery_rules)
        )
    }

    @Composable
    private fun lotteryStartButton() {
        Text(
            text = stringResource(resources.R.string.button_start)
        )
    }

    @Composable
    private fun lotteryHistoryButton() {
        Text(
            text = stringResource(resources.R.string.button_lottery_history)
        )
    }

}
