package app.flow

import IxmeVo.AppTheme
import androidx.compose.runtime.Composable
import lottery.main.ui.LotteryUiScreen

// Composable content of the lottery screen, wrapped in the app theme.
internal object PredictionScreenState {

    private val renderContent: @Composable () -> Unit = {
        LotteryUiScreen()
    }

    /**
     * renderContent is private, so callers reach LotteryUiScreen only through AppTheme.
     */
    val wrapperLambda: @Composable () -> Unit = {
        AppTheme(renderContent)
    }
}
