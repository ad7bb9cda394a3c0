package lottery.main.ui

import androidx.compose.foundation.layout.RowScope as ILsCZil3ua
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource as stringRes
import androidx.compose.material3.Text

/**
 * Slot lambdas are properties of an object, so each one is created once and every caller gets the
 * same instance.
 */
internal object LotteryUiScreenComposables {

    /**
     * The receiver scope goes unused; each slot only shows one localized label.
     */
    val lotteryStartButtonLambda: @Composable ILsCZil3ua.() -> Unit =
        {
            lotteryStartButton()
        }

    val dortaVioButtonLambda: @Composable ILsCZil3ua.() -> Unit =
        {
            dortaVioButton()
        }

    val lotteryHistoryButtonLambda: @Composable ILsCZil3ua.() -> Unit =
        {
            lotteryHistoryButton()
        }

    val lotteryTicketButtonLambda: @Composable ILsCZil3ua.() -> Unit =
        {
            lotteryTicketButton()
        }

    @Composable
    private fun lotteryTicketButton() {
        Text(
            text = stringRes(resources.R.string.button_ticket)
        )
    }

    @Composable
    private fun dortaVioButton() {
        Text(
            text = stringRes(resources.R.string.button_lottery_rules)
        )
    }

    @Composable
    private fun lotteryStartButton() {
        Text(
            text = stringRes(resources.R.string.button_start)
        )
    }

    @Composable
    private fun lotteryHistoryButton() {
        Text(
            text = stringRes(resources.R.string.button_lottery_history)
        )
    }

}
