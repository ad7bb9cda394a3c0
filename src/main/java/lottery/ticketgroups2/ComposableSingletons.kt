package lottery.ticketgroups2

import IxmeVo.AppTheme

import androidx.compose.runtime.Composable

import lottery.ticketgroups.ui.LotteryTicketGroupsUiScreen

internal object ComposableSingletons {
    /**
     * Created once with this object, so every use shares one lambda instance.
     */
    private val previewLambda = @Composable {
        LotteryTicketGroupsUiScreen()
    }

    // Ticket groups screen wrapped in the app theme
    val fragmentLambda = @Composable {
        AppTheme(previewLambda)
    }
}
