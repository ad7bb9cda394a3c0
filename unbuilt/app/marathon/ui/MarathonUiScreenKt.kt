package app.marathon.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.AnimatedVisibilityByState
import app.compose.ext.LocalViewModelFactoryProvider
import app.compose.ext.ScreenStateObserver
import app.compose.ext.screenBackground
import app.flow3.MarathonViewModel2
import app.leaderboard.LeaderboardCaption
import app.leaderboard.LeaderboardList
import dalviNor.MarathonSideEffect
import dalviNor.MarathonUiEvent
import dalviNor.MarathonUiState
import app.resources.R
import app.text.toTextSource
import IxmeVo.AppThemeAccessors as AppTheme
import app.ui.components.ButtonSize
import app.ui.components.ButtonStyle
import app.ui.components.CustomButton
import app.ui.components.StateContent
import app.ui.components.ToolbarProgressIndicator
import app.ui.components.ToolbarScreen
import app.ui.snackbar.showSnackbar
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

@Composable
fun MarathonUiScreen() {
    val viewModel: MarathonViewModel2 = viewModel(factory = LocalViewModelFactoryProvider.current.viewModelFactory())
    val state by viewModel.collectAsState()
    val view = LocalView.current
    // One-off effects arrive here rather than through state. Messages are shown as a snackbar on
    // the host view, so they do not replay when state is collected again.
    viewModel.collectSideEffect { sideEffect ->
        when (sideEffect) {
            is MarathonSideEffect.ShowMessage -> view.showSnackbar(sideEffect.message)
        }
    }
    // Screen visibility and connectivity changes are forwarded as events, so the view model can
    // react to them.
    ScreenStateObserver(
        onVisibilityChanged = { viewModel.onEvent(MarathonUiEvent.VisibilityChanged(it)) },
        onConnectionChanged = { viewModel.onEvent(MarathonUiEvent.ConnectionChanged(it)) },
    )
    var isRefreshing by remember { mutableStateOf(false) }
    // This is passed down as a MutableState rather than a value, so the leaderboard list and the
    // toolbar share one flag. rememberSaveable keeps it across configuration changes and process
    // recreation.
    val isLeaderboardLoading = rememberSaveable { mutableStateOf(false) }
    ToolbarScreen(
        title = stringResource(R.string.marathon_title_format, stringResource(R.string.marathon_name)).toTextSource(),
        modifier = Modifier.testTag("MarathonRoot"),
        actions = {
            // Shown while either the screen or the leaderboard is refreshing.
            ToolbarProgressIndicator(
                isVisible = isRefreshing || isLeaderboardLoading.value,
                modifier = Modifier.padding(end = AppTheme.dimens.toolbarEndPadding),
            )
        },
    ) {
        StateContent(
            state = state,
            onRetry = {},
            modifier = Modifier.fillMaxSize(),
        ) { successState ->
            val uiState = viewModel.uiStateMapper.map(successState)
            // The toolbar indicator sits outside StateContent, so the refreshing flag is copied
            // out of the success content into screen-level state during composition. If this line
            // is removed, the toolbar only reacts to leaderboard loading.
            isRefreshing = uiState.isRefreshing
            MarathonContent(
                uiState = uiState,
                isLeaderboardLoading = isLeaderboardLoading,
                currentTime = viewModel::currentTime,
                formatTimer = viewModel.uiStateMapper::formatTimer,
                formatDuration = viewModel.uiStateMapper::formatDuration,
                onEvent = viewModel::onEvent,
            )
        }
    }
}

@Composable
private fun MarathonContent(
    uiState: MarathonUiState,
    isLeaderboardLoading: MutableState<Boolean>,
    currentTime: () -> Long,
    formatTimer: (Long) -> String,
    formatDuration: (Long) -> String,
    onEvent: (MarathonUiEvent) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .screenBackground(AppTheme.dimens.screenPadding, AppTheme.colors.background)
            .verticalScroll(rememberScrollState()),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = AppTheme.dimens.screenPadding),
        ) {
            MarathonHeader(
                uiState.header,
                currentTime,
                formatTimer,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimens.screenPadding),
            )
            AnimatedVisibilityByState(uiState.info) { info ->
                MarathonInfo(info)
            }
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
            AnimatedVisibilityByState(uiState.sprintList) { sprintListVO ->
                SprintList(
                    sprintListVO,
                    { onEvent(MarathonUiEvent.SprintListClick) },
                    Modifier
                        .fillMaxWidth()
                        .padding(top = AppTheme.dimens.sectionSpacing),
                )
            }
            AnimatedVisibilityByState(uiState.timerEnd) { time ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.dimens.screenPadding)
                        .padding(top = AppTheme.dimens.sectionSpacing),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.screenPadding),
                ) {
                    MarathonTimer(time, formatDuration)
                    // The click passes the same timerEnd value that the timer displays, so the
                    // event matches what the user saw.
                    TimerButton({ onEvent(MarathonUiEvent.TimerClick(time)) })
                }
            }
            // This uses plain AnimatedVisibility because the leaderboard has no state object of
            // its own, only a visibility flag.
            AnimatedVisibility(visible = uiState.isLeaderboardVisible) {
                Leaderboard(
                    isLeaderboardLoading = isLeaderboardLoading,
                    onShowTopClick = { onEvent(MarathonUiEvent.ShowTopClick) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.dimens.screenPadding)
                        .padding(top = AppTheme.dimens.sectionSpacing),
                )
            }
            AnimatedVisibilityByState(uiState.details) { details ->
                MarathonDetails(details)
            }
            // Prizes are always shown, unlike the sections above, which appear only when their
            // state is present.
            MarathonPrizes(
                uiState.prizes,
                Modifier
                    .fillMaxWidth()
                    .padding(top = AppTheme.dimens.sectionSpacing),
            )
            RulesButton(
                { onEvent(MarathonUiEvent.RulesClick) },
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimens.screenPadding)
                    .padding(top = AppTheme.dimens.sectionSpacing),
            )
            SupportButton(
                { onEvent(MarathonUiEvent.SupportClick) },
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimens.screenPadding)
                    .padding(top = AppTheme.dimens.sectionSpacing),
            )
        }
        // This is declared after the Column inside the same Box, so the confetti is drawn on top
        // of the content. It sits inside the scrolling Box, so it scrolls with the page.
        if (uiState.showConfetti) {
            ConfettiLottieAnimation(onFinished = { onEvent(MarathonUiEvent.ConfettiShown) })
        }
    }
}

@Composable
private fun ActionButton(
    buttonState: MarathonUiState.ButtonState,
    onClick: (MarathonUiState.ButtonState) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This when is exhaustive over ButtonState, so a new state will not compile until it gets a
    // label here.
    val labelRes = when (buttonState) {
        MarathonUiState.ButtonState.JOIN -> R.string.marathon_join
        MarathonUiState.ButtonState.LOADING -> R.string.marathon_loading
    }
    CustomButton(
        "MainActionButton",
        ButtonStyle.Filled.Default,
        ButtonSize.Large,
        { onClick(buttonState) },
        modifier,
        isLoading = buttonState == MarathonUiState.ButtonState.LOADING,
    ) {
        Text(text = stringResource(labelRes))
    }
}

@Composable
private fun Leaderboard(
    isLeaderboardLoading: MutableState<Boolean>,
    onShowTopClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
    ) {
        // The caption stays null until LeaderboardList fills it in, and the header row shows it
        // only when it is non-null. Saveable state keeps the caption through recreation.
        val leaderboardCaption = rememberSaveable { mutableStateOf<String?>(null) }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.marathon_leaderboard),
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.title,
            )
            val caption = leaderboardCaption.value
            if (caption != null) {
                LeaderboardCaption(caption)
            }
        }
        LeaderboardList(
            leaderboardCaption,
            isLeaderboardLoading,
            Pair(0, 2),
            Modifier.fillMaxWidth(),
            PaddingValues(bottom = AppTheme.dimens.listBottomPadding),
        )
        CustomButton(
            "ShowTopButton",
            ButtonStyle.Outlined.Default,
            ButtonSize.Large,
            onShowTopClick,
            Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.marathon_show_top))
        }
    }
}

@Composable
private fun ConfettiLottieAnimation(onFinished: () -> Unit) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.confetti))
    val progress by animateLottieCompositionAsState(composition)
    LottieAnimation(
        composition = composition,
        modifier = Modifier.padding(top = dimensionResource(R.dimen.confetti_top_padding)),
        renderMode = RenderMode.HARDWARE,
    )
    // The confetti plays once and then holds at 1f, so this check fires when playback ends.
    // Reporting ConfettiShown lets the state clear showConfetti and remove this composable. Until
    // that happens, every recomposition at 1f calls onFinished again.
    if (progress == 1f) {
        onFinished()
    }
}
