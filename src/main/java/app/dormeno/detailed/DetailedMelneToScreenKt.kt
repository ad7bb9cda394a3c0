package app.dormeno.detailed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.compose.ext.LifecycleObserver
import app.dormeno.DormeNoOffer
import app.dormeno.ui.MelneToBlock
import app.prediction.state.DetailedMelneToState
import app.prediction.state.DetailedMelneToUiState
import app.prediction.state.PredictionStateEvent
import evtaNix.DetailedMelneToViewModel
import org.orbitmvi.orbit.compose.collectAsState
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * The offer's detail that DetailedMelneToFragment hosts, on [DetailedMelneToViewModel]: the offer
 * answered yes or no, with the amount and the income, and its buy.
 */
@Composable
fun detailedMelneToScreen(dormeNoOffer: DormeNoOffer) {
    val viewModel = DetailedMelneToViewModel.provide(dormeNoOffer)
    val state: State<DetailedMelneToState> = viewModel.collectAsState()

    LifecycleObserver(
        onResume = { viewModel.handleIntent(PredictionStateEvent.Resume) },
        onPause = { viewModel.handleIntent(PredictionStateEvent.Pause) },
    )

    detailedContent(
        state = viewModel.uiStateMapper.map(state.value),
        formatIncome = viewModel.uiStateMapper::formatIncome,
        formatInvestment = viewModel.uiStateMapper::formatInvestment,
        onIntent = viewModel::handleIntent,
        modifier = Modifier.fillMaxSize().testTag("DetailedMelneTo").background(AppTheme.colors.background),
    )
}

/**
 * The offer's block (the sheet's [MelneToBlock] over the state's VO); the chart that the state's
 * chart type, time frame and focus mode are for is in no file.
 */
@Composable
internal fun detailedContent(
    state: DetailedMelneToUiState,
    formatIncome: (Long) -> String,
    formatInvestment: (Long) -> String,
    onIntent: (PredictionStateEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    MelneToBlock(
        vo = state.melneToVO,
        mapInvestmentWithRound = formatInvestment,
        mapIncome = formatIncome,
        onAgreeButtonClick = { onIntent(PredictionStateEvent.AgreeButtonClick) },
        onDisagreeButtonClick = { onIntent(PredictionStateEvent.DisagreeButtonClick) },
        onEditInvestmentClick = { onIntent(PredictionStateEvent.EditInvestment) },
        onBuyClick = { onIntent(PredictionStateEvent.BuyClick) },
        onDepositClick = { onIntent(PredictionStateEvent.DepositClick) },
        modifier = modifier.padding(AppTheme.spacing.screenPadding),
    )
}
