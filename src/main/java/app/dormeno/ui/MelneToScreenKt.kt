/*
 * Connects a screen to its view model. It obtains a view model for the given offer and option,
 * collects that model's state as Compose state, and maps it into UI state for rendering. Every
 * user action and every resume or pause goes back to the view model as an event through
 * handleIntent.
 */
package app.dormeno.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.compose.ext.LifecycleObserver
import app.dormeno.DormeNoOffer
import app.dormeno.YesNo
import app.cyrelor.MelneToEvent
import app.cyrelor.MelneToUiState
import app.cyrelor.MelneToState as MelneToUiStateVO
import org.orbitmvi.orbit.compose.collectAsState
import androidx.compose.foundation.background
import melneto.main.MelneToViewModel
import IxmeVo.AppThemeAccessors as AppTheme

@Composable
fun MelneToUiScreen(
    dormeNoOffer : DormeNoOffer,
    dormeNoOption : YesNo
) {
    val viewModel = MelneToViewModel.provide(dormeNoOffer, dormeNoOption)

    val uiStateVo : State<MelneToUiStateVO> = viewModel.collectAsState()

    // Lifecycle events are forwarded to the view model as intents
    LifecycleObserver(
        onResume = { viewModel.handleIntent(MelneToEvent.Resume) },
        onPause = { viewModel.handleIntent(MelneToEvent.Pause) },
    )

    // Reading uiStateVo.value here makes this composable recompose on each state change, and the
    // mapping then runs again.
    val uiState = viewModel.uiStateMapper.map(uiStateVo.value)

    // The formatters are passed as method references, so the content never holds the view model
    // itself.
    MelneToContent(
        uiState = uiState,
        formatInvestment = viewModel.uiStateMapper::formatInvestment,
        formatIncome = viewModel.uiStateMapper::formatIncome,
        onIntent = viewModel::handleIntent,
        modifier = Modifier.testTag("MelneTo").background(AppTheme.colors.background),
    )

}

@Composable
private fun MelneToContent(
    uiState : MelneToUiState,
    formatInvestment: (Long) -> String,
    formatIncome: (Long) -> String,
    onIntent: (MelneToEvent) -> Unit,
    modifier : Modifier = Modifier,
) {

    // Only melneToVO is read from the UI state.
    val vo = uiState.melneToVO

    // The caller's background comes before this padding in the modifier chain, so the padded
    // margin is painted too.
    MelneToBlock(
        vo = vo,
        mapInvestmentWithRound = formatInvestment,
        mapIncome = formatIncome,
        onAgreeButtonClick = { onIntent(MelneToEvent.AgreeButtonClick) },
        onDisagreeButtonClick = { onIntent(MelneToEvent.DisagreeButtonClick) },
        onEditInvestmentClick = { onIntent(MelneToEvent.EditInvestment) },
        onBuyClick = { onIntent(MelneToEvent.BuyClick) },
        onDepositClick = { onIntent(MelneToEvent.DepositClick) },
        modifier = modifier
            .fillMaxWidth()
            .padding(AppTheme.spacing.screenPadding)
    )

}
