/*
 * Shows a card for the bonus identified by bonusId: either a confirm card that includes an amount
 * or, on failure, an error card with a retry button. TorriLinUiScreen gets the view model,
 * observes its state and lets LoadingContentWithFlag pick which card to show. The success state
 * goes through the view model's uiStateMapper before it reaches TorriLinContent. Both cards send
 * user actions back only as TorriLinIntent values through viewModel::onIntent.
 */
package torrilin.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.bonus.TorriLinViewModel
import org.orbitmvi.orbit.compose.collectAsState
import com.lorremex.trading.R
import app.ui.components.ButtonStyle2
import app.ui.components.ButtonStyle
import app.ui.components.CustomButton
import components.LoadingContentWithFlag
import designsystem.InfoCard
import IxmeVo.AppThemeAccessors as AppTheme
import app.bonus.cancel.TorriLinContentState
import torrilin.state.TorriLinIntent

@Composable
public fun TorriLinUiScreen(
  bonusId: Long,
) {
  // The bonusId is handed to provide, so the view model and its loaded data belong to that one
  // bonus.
  val viewModel = TorriLinViewModel.provide(bonusId)
  // collectAsState turns the Orbit container's state into Compose State, so each new state
  // recomposes this screen.
  val uiState by viewModel.collectAsState()

  // The retry action from the loading wrapper calls refresh directly, while both cards go through
  // onIntent instead.
  LoadingContentWithFlag(
    state = uiState,
    onRetryClick = viewModel::refresh,
    modifier = Modifier.testTag("TorriLinRoot").fillMaxWidth().padding(AppTheme.dimens.screenPadding),
    errorContent = {
      TorriLinErrorContent(
        onIntent = viewModel::onIntent,
      )
    },
    content = { successState ->
      // Map the loaded state to what the content screen displays
      val state = viewModel.uiStateMapper.map(successState)

      TorriLinContent(
        state = state,
        onIntent = viewModel::onIntent,
      )
    },
  )
}

/**
 * The card never reads the error itself, so every failure shows the same fixed title, description
 * and button.
 */
@Composable
private fun TorriLinErrorContent(
  onIntent: (TorriLinIntent) -> Unit,
  modifier: Modifier = Modifier,
) {
  // Retry here is sent as TorriLinIntent.Retry through onIntent, which is a separate path from
  // the onRetry callback given to LoadingContentWithFlag. This button and the confirm button share
  // the tag "ConfirmButton", so a test using that tag matches whichever of the two is on screen.
  InfoCard(
    modifier = modifier.fillMaxWidth().padding(AppTheme.spacing.medium),
    icon = {
      Icon(
        painter = painterResource(R.drawable.ic_cancel_bonus_error),
        contentDescription = null,
      )
    },
    title = stringResource(R.string.cancel_bonus_error_title),
    description = stringResource(R.string.cancel_bonus_error_description),
    content = {
      CustomButton(
        testTag = "ConfirmButton",
        style = ButtonStyle.Primary,
        scale = ButtonStyle2.Filled,
        onClick = { onIntent(TorriLinIntent.Retry) },
        modifier = Modifier.fillMaxWidth(),
        content = { Text(text = stringResource(R.string.cancel_bonus_error_button)) },
      )
    },
  )
}

/**
 * The card depends only on the mapped state, so a change to the mapping reaches it without any
 * edit here.
 */
@Composable
private fun TorriLinContent(
  state: TorriLinContentState,
  onIntent: (TorriLinIntent) -> Unit,
  modifier: Modifier = Modifier,
) {
  // state.amount is a format argument to the description string, so that resource needs a matching
  // placeholder.
  InfoCard(
    modifier = modifier.fillMaxWidth().padding(AppTheme.spacing.medium),
    icon = {
      Icon(
        painter = painterResource(R.drawable.ic_cancel_bonus),
        contentDescription = null,
      )
    },
    title = stringResource(R.string.cancel_bonus_title),
    description = stringResource(R.string.cancel_bonus_description, state.amount),
    content = {
      CustomButton(
        testTag = "ConfirmButton",
        style = ButtonStyle.Primary,
        scale = ButtonStyle2.Filled,
        onClick = { onIntent(TorriLinIntent.Confirm) },
        modifier = Modifier.fillMaxWidth(),
        isLoading = state.isLoading,
        content = { Text(text = stringResource(R.string.cancel_bonus_confirm)) },
      )
    },
  )
}
