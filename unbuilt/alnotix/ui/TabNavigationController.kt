/*
 * Shows a full-screen stub with an icon, title, description and one action button, fed by an
 * AlnoTixState. Outside previews, the view model's state is collected and passed through its
 * uiMapper before rendering, and button clicks are sent back to the view model's onIntent. The
 * button's ButtonType decides three things through separate exhaustive mappings: its test tag, the
 * intent it sends and its label.
 */
package alnotix.ui

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.AnimatedVisibilityByState
import app.compose.ext.LocalViewModelFactoryProvider
import app.compose.ext.PreviewOrContent
import org.orbitmvi.orbit.compose.collectAsState
import app.res.R
import app.text.resolve
import app.ui.components.ButtonSize
import app.ui.components.ButtonStyle
import app.ui.components.CustomButton
import app.ui.components.IconCenterInside
import app.ui.components.StubItem
import app.ui.graphics.tintColorFilter
import IxmeVo.AppTheme
import app.ui.theme.Theme
import ui.dialog.Text
import alnotix.presentation.AlnoTixViewModel
import alnotix.state.AlnoTixIntent
import alnotix.state.AlnoTixState
import alnotix.state.AlnoTixState.ButtonType

/**
 * Chart stub screen. In previews the first state of [AlnoTixStateProvider] is shown,
 * otherwise the state of [AlnoTixViewModel].
 */
@Composable
fun AlnoTix(modifier: Modifier = Modifier) {
    PreviewOrContent(
        preview = {
            val state = AlnoTixStateProvider().values.firstOrNull()
            if (state != null) {
                // Runs only when the provider yields at least one state, so an empty provider
                // leaves the preview blank.
                AppTheme {
                    AlnoTixContent(
                        state = state,
                        onIntent = {},
                        modifier = modifier,
                    )
                }
            }
        },
    ) {
        // The factory comes from a composition local, so a provider of it must exist higher in the
        // tree.
        val viewModel = viewModel<AlnoTixViewModel>(factory = LocalViewModelFactoryProvider.current.factory)
        // Each new model state triggers recomposition, and the mapping below runs again on the
        // latest value.
        val modelState by viewModel.collectAsState()
        // The raw model state is never rendered directly: uiMapper turns it into the AlnoTixState
        // that AlnoTixContent switches on.
        AlnoTixContent(
            state = viewModel.uiMapper.map(modelState),
            onIntent = viewModel::onIntent,
            modifier = modifier,
        )
    }
}

@Composable
private fun AlnoTixContent(
    state: AlnoTixState,
    onIntent: (AlnoTixIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the button state is shown, any other state hides the stub
    AnimatedVisibilityByState(
        state = state as? AlnoTixState.Button,
        enter = fadeIn(),
        exit = fadeOut(),
    ) { visibleUiState ->
        StubItem(
            modifier = modifier.fillMaxSize().padding(Theme.dimens.screenPadding),
            icon = {
                IconCenterInside(
                    painter = painterResource(visibleUiState.painter),
                    colorFilter = tintColorFilter(Theme.colors.iconAccent),
                )
            },
            title = visibleUiState.title.resolve().toString(),
            description = visibleUiState.description.resolve().toString(),
        ) {
            // The tag and the intent are both derived from the same ButtonType. For example,
            // SWITCH_TO_DEMO_ACCOUNT gets the tag "SwitchToDemoButton" and sends
            // AlnoTixIntent.SwitchToDemoAccount.
            CustomButton(
                testTag = visibleUiState.type.testTag(),
                style = ButtonStyle.Primary,
                size = ButtonSize.Medium,
                onClick = { onIntent(visibleUiState.type.toIntent()) },
            ) {
                Text(visibleUiState.type.getText())
            }
        }
    }
}

/**
 * None of the three mappings has an else branch, so adding a ButtonType stops compilation until
 * the tag, intent and label are all supplied.
 */
private fun ButtonType.testTag(): String =
    when (this) {
        ButtonType.CHOOSE_ASSET -> "AssetButton"
        ButtonType.SWITCH_ACCOUNT -> "AccountButton"
        ButtonType.SWITCH_TO_DEMO_ACCOUNT -> "SwitchToDemoButton"
        ButtonType.SWITCH_TO_REAL_ACCOUNT -> "SwitchToRealButton"
    }

/**
 * Each button type maps to exactly one intent, with no arguments carried along.
 */
private fun ButtonType.toIntent(): AlnoTixIntent =
    when (this) {
        ButtonType.CHOOSE_ASSET -> AlnoTixIntent.ChooseAsset
        ButtonType.SWITCH_ACCOUNT -> AlnoTixIntent.SwitchAccount
        ButtonType.SWITCH_TO_DEMO_ACCOUNT -> AlnoTixIntent.SwitchToDemoAccount
        ButtonType.SWITCH_TO_REAL_ACCOUNT -> AlnoTixIntent.SwitchToRealAccount
    }

/**
 * Composable because stringResource reads the current resources, so it can only be called during
 * composition, as in the button content.
 */
@Composable
private fun ButtonType.getText(): String =
    stringResource(
        when (this) {
            ButtonType.CHOOSE_ASSET -> R.string.chart_stub_choose_asset
            ButtonType.SWITCH_ACCOUNT -> R.string.chart_stub_switch_account
            ButtonType.SWITCH_TO_DEMO_ACCOUNT -> R.string.chart_stub_switch_to_demo_account
            ButtonType.SWITCH_TO_REAL_ACCOUNT -> R.string.chart_stub_switch_to_real_account
        },
    )
