/*
 * Builds the marathon screen in Jetpack Compose. MarathonUiScreen gets a view model, collects its
 * Orbit state and side effects, and wraps everything in a toolbar screen. The success state is
 * mapped by the view model's uiStateMapper into a MarathonUiState, which MarathonContent lays out
 * as a scrolling column of sections, several of them animated in and out by their part of that
 * state. User actions go back up as MarathonUiEvent values through one onEvent callback. While the
 * join flag is set, a confetti animation is drawn over the column and reports its end as an event.
 */
package app.marathon.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.AnimatedVisibilityByState
import app.compose.ext.LocalViewModelConfig
import app.compose.ext.ScreenVisibilityEffect
import app.components.ScreenStateContent
import app.components.ToolbarLoadingIndicator as ToolbarProgressIndicator
import app.flow3.MarathonViewModel2
import dalviNor.MarathonSideEffect
import dalviNor.MarathonUiEvent
import dalviNor.MarathonUiState
import com.lorremex.trading.R
import app.text.TextSource
import IxmeVo.AppThemeAccessors as AppTheme
import app.ui.components.ButtonStyle2
import app.ui.components.ButtonStyle
import app.ui.components.CustomButton
import app.ui.toolbar.ToolbarScreen
import ui.snackbar.showErrorRes
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

@Composable
fun MarathonUiScreen() {
    // The factory comes from LocalViewModelConfig, and viewModel() returns the same instance from
    // the current ViewModelStoreOwner on every recomposition, so state is not lost when this
    // function re-runs.
    val viewModel: MarathonViewModel2 = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    // collectAsState turns the Orbit container state into Compose state, so each new state
    // emission recomposes whatever reads state below.
    val state by viewModel.collectAsState()
    val view = LocalView.current
    // Side effects are collected only while this composable is in composition; the only branch
    // here shows the error text resource as a snackbar on the hosting View.
    viewModel.collectSideEffect { sideEffect ->
        when (sideEffect) {
            is MarathonSideEffect.ShowErrorSnackbar -> view.showErrorRes(sideEffect.textRes, withoutCoordinatorLayout = true)
        }
    }
    // Screen visibility changes are forwarded as events, so the view model can react to them.
    ScreenVisibilityEffect(
        onVisibilityChanged = {
            viewModel.onEvent(if (it) MarathonUiEvent.Resume(true) else MarathonUiEvent.Pause(true))
        },
    )
    // Remembered so the flag survives recomposition; it starts false, so the toolbar indicator
    // stays hidden until the success content has run at least once.
    var isRefreshing by remember { mutableStateOf(false) }
    ToolbarScreen(
        title = TextSource.PlainText(stringResource(R.string.marathon_title_format, stringResource(R.string.marathon_name))),
        modifier = Modifier.testTag("MarathonRoot"),
        actions = {
            // Shown while the screen is refreshing.
            ToolbarProgressIndicator(
                isRefreshing,
                modifier = Modifier.padding(end = AppTheme.dimens.toolbarEndPadding),
            )
        },
    ) {
        // The trailing lambda renders only the success state and ignores its second parameter; the
        // mapping to MarathonUiState is repeated on every recomposition of that lambda.
        ScreenStateContent(
            state = state,
            onRetryClick = {},
            modifier = Modifier.fillMaxSize(),
        ) { successState, _ ->
            val uiState = viewModel.uiStateMapper.mapState(successState)
            // The toolbar indicator sits outside ScreenStateContent, so the refreshing flag is copied
            // out of the success content into screen-level state during composition.
            isRefreshing = uiState.isLoading
            // currentTime and formatTime are passed as function references rather than values, so
            // the content can ask for the time and format it whenever it needs to.
            MarathonContent(
                uiState = uiState,
                currentTime = viewModel::currentTime,
                formatTimer = viewModel.uiStateMapper::formatTime,
                onEvent = viewModel::onEvent,
            )
        }
    }
}

/**
 * Holds no state of its own: everything it shows comes from uiState, and every interaction is
 * reported through onEvent.
 */
@Composable
private fun MarathonContent(
    uiState: MarathonUiState,
    currentTime: () -> Long,
    formatTimer: (Long) -> String,
    onEvent: (MarathonUiEvent) -> Unit,
) {
    // The Box lets the confetti stack on top of the Column. Under verticalScroll the height limit
    // is unbounded, so the Column's fillMaxSize fills only the width and its height follows its
    // content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = AppTheme.dimens.screenPadding),
        ) {
            // The header is the only section shown with no condition apart from the prizes and
            // rules at the bottom.
            MarathonHeader(
                uiState.marathonHeaderVO,
                currentTime,
                formatTimer,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimens.screenPadding),
            )
            // The banner click sends a fixed event and does not pass bannerState back.
            AnimatedVisibilityByState(uiState.bannerState) { bannerState ->
                Banner(
                    banner = bannerState,
                    onClick = { onEvent(MarathonUiEvent.RewardsBannerClick) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.paddings.horizontal)
                        .padding(top = AppTheme.paddings.vertical),
                )
            }
            // ActionButtonClick carries the buttonState the button was drawn with, so the handler
            // can tell a JOIN tap from a LOADING tap.
            AnimatedVisibilityByState(uiState.buttonState) { buttonState ->
                ActionButton(
                    buttonState = buttonState,
                    onClick = { onEvent(MarathonUiEvent.ActionButtonClick(buttonState)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.dimens.screenPadding)
                        .padding(top = AppTheme.dimens.itemSpacing),
                )
            }
            // The info click inside the sprint list maps to SprintNotAvailableInfoClick.
            AnimatedVisibilityByState(uiState.sprintListVO) { sprintListVO ->
                SprintList(
                    sprintListVO,
                    { onEvent(MarathonUiEvent.SprintNotAvailableInfoClick) },
                    Modifier
                        .fillMaxWidth()
                        .padding(top = AppTheme.dimens.sectionSpacing),
                )
            }
            // Unlike the sections above, this one is driven by a plain Boolean, so it enters and
            // leaves with AnimatedVisibility's default animations whenever isLeaderboardVisible
            // changes.
            AnimatedVisibility(visible = uiState.isLeaderboardVisible) {
                Leaderboard(
                    onShowTopClick = { onEvent(MarathonUiEvent.ShowTopButtonClick) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.dimens.screenPadding)
                        .padding(top = AppTheme.dimens.sectionSpacing),
                )
            }
            // The lootboxes are bought with the score of a player in the stage.
            AnimatedVisibilityByState(uiState.userScore) { userScore ->
                lootboxBanner(
                    onClick = { onEvent(MarathonUiEvent.LootboxBannerClick(userScore)) },
                    modifier = Modifier
                        .padding(horizontal = AppTheme.dimens.screenPadding)
                        .padding(top = AppTheme.dimens.sectionSpacing),
                )
            }
            AnimatedVisibilityByState(uiState.marathonGrandPrizeVOs, content = grandPrizeListLambda)
            // Prizes and rules are always composed; only their inputs change.
            MarathonPrizes(
                uiState.marathonPrizesVO,
                Modifier
                    .fillMaxWidth()
                    .padding(top = AppTheme.dimens.sectionSpacing),
            )
            MarathonRules(
                { onEvent(MarathonUiEvent.InfoButtonClick) },
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimens.screenPadding)
                    .padding(top = AppTheme.dimens.sectionSpacing),
            )
        }
        // Drawn after the Column in the same Box, so it covers the content; once the state turns
        // the flag off, the animation leaves composition.
        if (uiState.isJoinAnimationVisible) {
            ConfettiLottieAnimation(onFinished = { onEvent(MarathonUiEvent.JoinAnimationShown) })
        }
    }
}

/**
 * The when is used as an expression over an enum, so it must cover every ButtonState; a new value
 * will not compile until it gets a label here.
 */
@Composable
private fun ActionButton(
    buttonState: MarathonUiState.ButtonState,
    onClick: (MarathonUiState.ButtonState) -> Unit,
    modifier: Modifier = Modifier,
) {
    val labelRes = when (buttonState) {
        MarathonUiState.ButtonState.JOIN -> R.string.marathon_join
        MarathonUiState.ButtonState.LOADING -> R.string.marathon_loading
    }
    // isLoading is true only for LOADING, and the click passes the same buttonState back to the
    // caller.
    CustomButton(
        "MainActionButton",
        ButtonStyle.Primary,
        ButtonStyle2.Filled,
        { onClick(buttonState) },
        modifier,
        isLoading = buttonState == MarathonUiState.ButtonState.LOADING,
    ) {
        Text(text = stringResource(labelRes))
    }
}

@Composable
private fun Leaderboard(
    onShowTopClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // itemSpacing separates the title row from the button.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the title take all the width the row has left.
            Text(
                text = stringResource(R.string.marathon_leaderboard),
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.title,
            )
        }
        // The stage's rows (LeaderboardList, with its caption) are in no file; the full
        // leaderboard opens from the button.
        CustomButton(
            "ShowTopButton",
            ButtonStyle.Neutral,
            ButtonStyle2.Outlined,
            onShowTopClick,
            Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.marathon_show_top))
        }
    }
}

@Composable
private fun ConfettiLottieAnimation(onFinished: () -> Unit) {
    // The raw resource is loaded asynchronously, so composition is null at first; in that case the
    // progress below stays at 0 and nothing is drawn.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.traders_way_confetti))
    // With default arguments the animation plays one iteration and then stops.
    val progress by animateLottieCompositionAsState(composition)
    // Hardware rendering is requested for the confetti frames.
    LottieAnimation(
        composition = composition,
        modifier = Modifier.padding(top = dimensionResource(R.dimen.confetti_top_padding)),
        renderMode = RenderMode.HARDWARE,
    )
    // The confetti plays once and then holds at 1f, so this check fires when playback ends.
    // Reporting JoinAnimationShown lets the state clear the flag and remove this composable.
    if (progress == 1f) {
        // Keyed on Unit, the effect starts once when this branch first enters composition, so
        // onFinished runs a single time even if later recompositions still see progress at 1f.
        LaunchedEffect(Unit) {
            onFinished()
        }
    }
}
