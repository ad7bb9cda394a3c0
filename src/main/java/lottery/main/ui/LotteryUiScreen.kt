/*
 * Renders the lottery landing screen in Compose from the state and one-off side effects of
 * LotteryLandingViewModel. When the state is loaded, the view model's mapper turns it into a
 * LotteryVO, and LotteryContent lays that out as a scrolling column of sections. Every user action
 * in those sections becomes a LotteryIntent sent back through handleIntent, so the composables
 * here only display data and forward clicks. Error snackbars and video links arrive as side
 * effects rather than state, and the join animation reports its end back as an intent.
 */
package lottery.main.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import app.ui.components.ButtonStyle2
import app.ui.components.ButtonStyle
import app.ui.components.CustomButton
import components.LoadingStateContent
import app.ui.toolbar.ToolbarScreen
import app.compose.ext.AnimatedVisibilityByState
import app.compose.ext.LocalViewModelConfig
import app.compose.ext.ScreenVisibilityEffect
import extensions.roundedBackground
import app.channel.openUrl
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import app.lottery.ui.LotteryEvent as LotteryIntent
import app.lottery.ui.LotteryEffect
import app.lottery.ui.LotteryUiState as LotteryVO
import resources.R
import ui.snackbar.showErrorRes
import app.text.TextSource
import app.text.text
import app.text.fromString
import IxmeVo.AppThemeAccessors as AppTheme
import app.flow.LotteryLandingViewModel

@Composable
fun LotteryUiScreen() {
    // The view model comes from the factory in LocalViewModelConfig, so the composition must
    // provide that local before this screen is shown.
    val viewModel: LotteryLandingViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    // Delegating to the collected state makes every new state from the view model recompose the
    // screen.
    val state by viewModel.collectAsState()
    val view = LocalView.current
    val context = LocalContext.current

    // Side effects are one-shot events: an error is shown as a snackbar on the current view, and a
    // video URL is opened through the context.
    viewModel.collectSideEffect { sideEffect ->
        when (sideEffect) {
            is LotteryEffect.ShowErrorSnackbar -> view.showErrorRes(sideEffect.textRes, withoutCoordinatorLayout = true)
            is LotteryEffect.OpenVideoUrl -> context.openUrl(sideEffect.url)
        }
    }

    // A Resume intent with true is sent every time the screen becomes visible; becoming hidden
    // sends nothing.
    ScreenVisibilityEffect(
        onVisibilityChanged = { isVisible ->
            if (isVisible) viewModel.handleIntent(LotteryIntent.Resume(true))
        }
    )

    // rememberSaveable keeps the last title through recomposition and configuration changes, and
    // it stays empty until the first loaded state is mapped.
    var toolbarTitle by rememberSaveable { mutableStateOf("") }
    ToolbarScreen(
        toolbarTitle.fromString(),
        Modifier.testTag("LotteryRoot")
    ) {
        // Only the loaded value reaches this lambda, and the mapper runs again on every
        // recomposition of the block.
        LoadingStateContent(
            state = state,
            onRetryClick = {},
            modifier = Modifier.fillMaxSize()
        ) { successState ->
            val lotteryVO = viewModel.uiStateMapper.map(successState)
            // The toolbar lives outside the loaded content, so its title is kept in a saved state
            toolbarTitle = lotteryVO.toolbarTitle
            // Functions are passed as references, so child sections can read the server time and
            // format values without holding the view model.
            LotteryContent(
                lotteryVO = lotteryVO,
                getCurrentTime = viewModel::getCurrentServerTime,
                formatTime = viewModel.uiStateMapper::formatTime,
                formatTicketNumbers = viewModel.uiStateMapper::formatTurnoverProgress,
                onIntent = viewModel::handleIntent,
            )
        }
    }
}

/**
 * Lays out all sections in a fixed top-to-bottom order and turns their callbacks into intents.
 * Optional sections get their own view object, and the join animation is drawn over the column.
 */
@Composable
private fun LotteryContent(
    lotteryVO: LotteryVO,
    getCurrentTime: () -> Long,
    formatTime: (Long) -> String,
    formatTicketNumbers: (Long, Long) -> String,
    onIntent: (LotteryIntent) -> Unit,
) {
    // Inside the Box, the animation composed after the Column is stacked on top of it, and the
    // whole Box scrolls as one.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .roundedBackground(AppTheme.dimens.screenPadding, AppTheme.colors.background)
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = AppTheme.dimens.screenPadding)
        ) {
            LotteryHeader(
                lotteryVO.lotteryHeaderVO,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimens.screenPadding)
            )
            // The intent carries the button state captured at composition, so the view model can
            // tell which action the button stands for when it is clicked.
            AnimatedVisibilityByState(lotteryVO.actionButtonVO) { actionButtonVO ->
                ActionButton(
                    state = actionButtonVO.state,
                    caption = actionButtonVO.buttonText,
                    onClick = { onIntent(LotteryIntent.ActionButtonClick(actionButtonVO.state)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.dimens.screenPadding)
                        .padding(top = AppTheme.dimens.itemSpacing)
                )
            }
            // The draw section hands back a video URL, and this screen only forwards it as a
            // PrizeDrawClick intent instead of opening it itself.
            AnimatedVisibilityByState(lotteryVO.lotteryPrizeDrawVO) { lotteryPrizeDrawVO ->
                LotteryPrizeDraw(
                    lotteryPrizeDrawVO,
                    { videoUrl -> onIntent(LotteryIntent.PrizeDrawClick(videoUrl)) },
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.dimens.screenPadding)
                        .padding(top = AppTheme.dimens.sectionSpacing)
                )
            }
            // The timer receives a clock function instead of a fixed timestamp, so it can ask for
            // the current server time whenever it redraws.
            AnimatedVisibilityByState(lotteryVO.lotteryTimerVO) { lotteryTimerVO ->
                LotteryTimer(
                    lotteryTimerVO,
                    getCurrentTime,
                    formatTime,
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.dimens.screenPadding)
                        .padding(top = AppTheme.dimens.sectionSpacing)
                )
            }
            // TicketsInfo is a ColumnScope extension so that its AnimatedVisibility calls resolve
            // to the column variant.
            TicketsInfo(
                lotteryVO,
                formatTicketNumbers,
                { onIntent(LotteryIntent.TicketsInfoClick(it)) },
                { onIntent(LotteryIntent.ShowAllTicketsButtonClick) }
            )
            TextHeader(stringResource(R.string.lottery_prizes_title))
            // The prize list takes the full width with no horizontal padding, unlike the dates
            // section that follows.
            LotteryPrizes(lotteryVO.lotteryPrizeVOs, Modifier.fillMaxWidth())
            TextHeader(stringResource(R.string.lottery_winners_title))
            LotteryDates(
                lotteryVO.lotteryDateVOs,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimens.screenPadding)
            )
            // The isAllAboutEventButtonVisible flag decides whether the third bottom button is
            // composed at all; it does not toggle an enabled state.
            BottomButtons(
                isActionButtonEnabled = lotteryVO.isAllAboutEventButtonVisible,
                onInfoClick = { onIntent(LotteryIntent.HowItWorksButtonClick) },
                onRulesClick = { onIntent(LotteryIntent.RulesButtonClick) },
                onActionButtonClick = { onIntent(LotteryIntent.AllAboutEventButtonClick) },
            )
        }
        // The animation stays in composition only while the flag is true, so it disappears as soon
        // as a new state clears the flag.
        if (lotteryVO.isJoinAnimationVisible) {
            // The composition loads from a raw resource and is null until it has loaded, and
            // LottieAnimation draws nothing for a null composition.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottery_animation))
            // With default arguments the animation plays once, from 0 to 1, so a progress of
            // exactly 1f marks its end.
            val progress by animateLottieCompositionAsState(composition)
            LottieAnimation(
                composition = composition,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.lottery_animation_top_padding)),
                renderMode = RenderMode.HARDWARE,
            )
            // Reports the end of the animation once it has played through
            if (progress == 1f) {
                // LaunchedEffect keyed on Unit runs once when this branch enters composition;
                // further recompositions at 1f do not send the intent again.
                LaunchedEffect(Unit) {
                    onIntent(LotteryIntent.JoinAnimationShown)
                }
            }
        }
    }
}

/**
 * Shows a primary filled button whose loading indicator is on only for the LOADING state; a click
 * passes the current state to onClick.
 */
@Composable
private fun ActionButton(
    state: LotteryVO.ActionButtonVO.ButtonState,
    caption: TextSource,
    onClick: (LotteryVO.ActionButtonVO.ButtonState) -> Unit,
    modifier: Modifier = Modifier,
) {
    CustomButton(
        "MainActionButton",
        ButtonStyle.Primary,
        ButtonStyle2.Filled,
        { onClick(state) },
        modifier,
        isLoading = state == LotteryVO.ActionButtonVO.ButtonState.LOADING,
    ) {
        Text(text = caption.text())
    }
}

/**
 * Groups the ticket sections, the ticket view object and the activating-ticket view object, each
 * shown only when AnimatedVisibilityByState renders it, followed by the show-all button. Clicks
 * become ticket-index or show-all callbacks, and ticket progress text comes from the formatter
 * passed in.
 */
@Composable
private fun ColumnScope.TicketsInfo(
    lotteryVO: LotteryVO,
    formatTicketNumbers: (Long, Long) -> String,
    onTicketClick: (Int) -> Unit,
    onShowAllClick: () -> Unit,
) {
    AnimatedVisibilityByState(lotteryVO.raltaRoInfoVO) { raltaRoInfoVO ->
        RaltaRoInfo(
            raltaRoInfoVO,
            onTicketClick,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimens.screenPadding)
                .padding(top = AppTheme.dimens.itemSpacing)
        )
    }
    AnimatedVisibilityByState(lotteryVO.activatingLotteryTicketVO) { activatingLotteryTicketVO ->
        ActivatingLotteryTicket(
            activatingLotteryTicketVO,
            formatTicketNumbers,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimens.screenPadding)
                .padding(top = AppTheme.dimens.itemSpacing)
        )
    }
    // In ColumnScope this AnimatedVisibility expands and collapses the button vertically whenever
    // the boolean changes.
    AnimatedVisibility(visible = lotteryVO.isShowAllTicketsButtonVisible) {
        CustomButton(
            "ShowAllButton",
            ButtonStyle.Neutral,
            ButtonStyle2.Filled,
            onShowAllClick,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimens.screenPadding)
                .padding(top = AppTheme.dimens.itemSpacing)
        ) {
            Text(stringResource(R.string.lottery_show_all))
        }
    }
}

/**
 * Draws a section title in the headline style, with section spacing above and the smaller screen
 * padding below.
 */
@Composable
private fun TextHeader(
    text: String
) {
    Text(
        text = text,
        modifier = Modifier
            .padding(horizontal = AppTheme.dimens.screenPadding)
            .padding(top = AppTheme.dimens.sectionSpacing, bottom = AppTheme.dimens.screenPadding),
        style = AppTheme.typography.headline
    )
}

/**
 * Adds the closing buttons straight into the caller's Column. The info and rules buttons are
 * always shown; the third button appears only when the flag is true.
 */
@Composable
private fun BottomButtons(
    isActionButtonEnabled: Boolean,
    onInfoClick: () -> Unit,
    onRulesClick: () -> Unit,
    onActionButtonClick: () -> Unit
) {
    // Section spacing on top separates the first button from the dates list, and the buttons after
    // it use the smaller item spacing.
    CustomButton(
        "InfoButton",
        ButtonStyle.Neutral,
        ButtonStyle2.Filled,
        onInfoClick,
        Modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimens.screenPadding)
            .padding(top = AppTheme.dimens.sectionSpacing)
    ) {
        Text(stringResource(R.string.lottery_info))
    }
    CustomButton(
        "RulesButton",
        ButtonStyle.Neutral,
        ButtonStyle2.Filled,
        onRulesClick,
        Modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimens.screenPadding)
            .padding(top = AppTheme.dimens.itemSpacing)
    ) {
        Text(stringResource(R.string.lottery_rules))
    }
    // When the flag is false the button is left out of composition, so no empty space is reserved
    // for it.
    if (isActionButtonEnabled) {
        CustomButton(
            "AllAboutEventButton",
            ButtonStyle.Neutral,
            ButtonStyle2.Filled,
            onActionButtonClick,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimens.screenPadding)
                .padding(top = AppTheme.dimens.itemSpacing)
        ) {
            Text(stringResource(R.string.lottery_bottom_action))
        }
    }
}
