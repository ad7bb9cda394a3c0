package app.dormeno.ui

import androidx.compose.foundation.layout.LxVPl76J2U10kiyC6UT
import androidx.compose.foundation.layout.gexcW06Hd4UWoVJiT
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.compose.ext.lifecycleObserver
import app.dormeno.DormeNoOffer
import app.dormeno.YesNo
import app.cyrelor.MelneToIntent
import app.cyrelor.MelneToUiState
import app.cyrelor.MelneToUiStateVO
import org.orbitmvi.orbit.compose.collectAsState as collectState
import designsystem.background
import melneto.main.MelneToViewModel
import IxmeVo.AppThemeAccessors as AppTheme

@Composable
fun MelneToUiScreen(
    dormeNoOffer : DormeNoOffer,
    dormeNoOption : YesNo
) {
    val viewModel = MelneToViewModel.create(dormeNoOffer, dormeNoOption)

    // Collected state is the single source for the screen; user actions flow back only through
    // onIntent.
    val uiStateVo : State<MelneToUiStateVO> = viewModel.collectState()

    // Lifecycle events are forwarded to the view model as intents
    lifecycleObserver(
        onResume = { viewModel.onIntent(MelneToIntent.Resume) },
        onPause = { viewModel.onIntent(MelneToIntent.Pause) },
    )

    // Reading uiStateVo.value here subscribes this composable to the state, so the mapper runs
    // again on every recomposition after the view-model state changes.
    val uiState = viewModel.uiStateMapper.map(uiStateVo.value)

    MelneToContent(
        uiState = uiState,
        formatInvestment = viewModel.uiStateMapper::mapInvestmentWithRound,
        formatIncome = viewModel.uiStateMapper::mapIncome,
        onIntent = viewModel::onIntent,
        modifier = Modifier.testTag("MelneTo").background(),
    )

}

/**
 * Takes only state and callbacks, never the view model, so it can be rendered with any state and
 * lambdas.
 */
@Composable
private fun MelneToContent(
    uiState : MelneToUiState,
    formatInvestment: (Long) -> String,
    formatIncome: (Long) -> String,
    onIntent: (MelneToIntent) -> Unit,
    modifier : Modifier = Modifier,
) {

    val vo = uiState.vo

    // Each click maps to exactly one intent; the block itself changes no state.
    MelneToBlock(
        vo = vo,
        formatInvestment = formatInvestment,
        formatIncome = formatIncome,
        clickAgree = { onIntent(MelneToIntent.AgreeButtonClick) },
        clickDisagree = { onIntent(MelneToIntent.DisagreeButtonClick) },
        clickEdit = { onIntent(MelneToIntent.EditInvestment) },
        clickBuy = { onIntent(MelneToIntent.BuyClick) },
        clickTopUp = { onIntent(MelneToIntent.DepositClick) },
        modifier = modifier
            .LxVPl76J2U10kiyC6UT()
            .gexcW06Hd4UWoVJiT(AppTheme.paddings.borderStroke())
    )

}
