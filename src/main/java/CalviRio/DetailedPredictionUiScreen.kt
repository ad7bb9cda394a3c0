package CalviRio

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.R
import chart.PriceChart
import components.PositionCard
import components.PredictionHeader
import components.TimeLeft
import composeutils.LifecycleEffect
import composeutils.animateLongAsState
import composeutils.horizontalFadingEdges
import composeutils.numberAnimationSpec
import composeutils.visibilityAnimationSpec
import designsystem.AppButton
import designsystem.AppDivider
import designsystem.ButtonConfig
import app.ui.components.ButtonStyle
import designsystem.MessageView
import designsystem.ToolbarScreen
import feedback.showMessage
import motion.StandardEasing
import options.PredictionOptionButtons
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import positions.PositionItem
import presentation.DetailedPredictionAction
import presentation.DetailedPredictionSideEffect
import presentation.DetailedPredictionUiState
import text.plainText
import text.resourceText
import IxmeVo.AppThemeAccessors as AppTheme
import JallaVel.DetailedPredictionViewModel

@Composable
fun DetailedPredictionUiScreen(eventId: String, from: String) {
    val viewModel = DetailedPredictionViewModel.create(eventId, from)
    val state by viewModel.collectAsState()
    val view = LocalView.current
    viewModel.collectSideEffect { sideEffect ->
        when (sideEffect) {
            is DetailedPredictionSideEffect.ShowMessage -> showMessage(view, sideEffect.message)
        }
    }
    // Start, resume and pause are each forwarded to the view model as separate actions.
    LifecycleEffect(
        onStart = { viewModel.onAction(DetailedPredictionAction.ScreenStarted) },
        onResume = { viewModel.onAction(DetailedPredictionAction.ScreenResumed) },
        onPause = { viewModel.onAction(DetailedPredictionAction.ScreenPaused) },
    )
    ToolbarScreen(
        resourceText(R.string.detailed_prediction_title),
        Modifier.testTag("DetailedPredictionRoot"),
        actions = {},
    ) {
        // The mapper runs on every recomposition of this content, turning the collected state into
        // the UI state.
        DetailedPredictionContent(
            state = viewModel.uiMapper.map(state),
            formatTimeLeft = viewModel.timeFormatter::format,
            formatPrice = viewModel.uiMapper::formatPrice,
            onAction = viewModel::onAction,
        )
    }
}

@Composable
private fun DetailedPredictionContent(
    state: DetailedPredictionUiState,
    formatTimeLeft: (Long) -> TimeLeft,
    formatPrice: (Long) -> String,
    onAction: (DetailedPredictionAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only top padding is set here. Horizontal padding goes on each child, so the chart and the
    // markets row can span the full width.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(top = AppTheme.spacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
    ) {
        val header = state.header
        // With no header, the body below is still shown, just without the title block.
        if (header != null) {
            PredictionHeader(
                header.event,
                plainText(header.subtitle),
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.spacing.screenPadding),
                timeLeft = formatTimeLeft(header.endTime),
            )
        }
        when (state) {
            is DetailedPredictionUiState.Active -> ActiveEventView(state, formatPrice, onAction)
            is DetailedPredictionUiState.Resolved -> {
                // Keyed on Unit, this fires once each time the Resolved branch enters composition,
                // not on every recomposition. Leaving Resolved and returning reports it again.
                LaunchedEffect(Unit) {
                    onAction(DetailedPredictionAction.ResolvedShown)
                }
                ResolvedEventView(
                    onClick = { onAction(DetailedPredictionAction.ChooseClicked) },
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}

@Composable
private fun ActiveEventView(
    state: DetailedPredictionUiState.Active,
    formatPrice: (Long) -> String,
    onAction: (DetailedPredictionAction) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
    ) {
        MarketsBlock(state, onAction)
        val context = LocalContext.current
        // Built once with no keys, so the initial context and chart period are fixed here. Later
        // period changes reach the chart only through setData below.
        val chartController = remember { PriceChartController(context, state.chartPeriod) }
        // Push the price history for the selected period into the chart.
        LaunchedEffect(state.priceHistory, state.chartPeriod) {
            // A null history leaves the chart showing whatever it last received. The effect
            // restarts whenever either the history or the period changes.
            if (state.priceHistory != null) {
                chartController.setData(state.priceHistory.pointsFor(state.chartPeriod), state.chartPeriod)
            }
        }
        // The same controller instance is passed as each of the four chart arguments.
        PriceChart(
            chartController,
            chartController,
            chartController,
            chartController,
            Modifier
                .fillMaxWidth()
                .weight(1f),
        )
        ActivePositionBlock(
            positions = state.positions,
            formatPrice = formatPrice,
            onAction = onAction,
            modifier = Modifier.padding(
                horizontal = AppTheme.spacing.screenPadding,
                vertical = AppTheme.spacing.itemSpacing,
            ),
        )
        // Price changes animate between values rather than jumping. Each animated frame value is
        // formatted below.
        val primaryPrice by animateLongAsState(state.primaryPrice, numberAnimationSpec(StandardEasing))
        val secondaryPrice by animateLongAsState(state.secondaryPrice, numberAnimationSpec(StandardEasing))
        // Keyed on the animated value, so formatting runs once per distinct value and not on
        // unrelated recompositions.
        val primaryPriceText = remember(primaryPrice) { formatPrice(primaryPrice) }
        val secondaryPriceText = remember(secondaryPrice) { formatPrice(secondaryPrice) }
        PredictionOptionButtons(
            primaryPriceText,
            secondaryPriceText,
            null,
            { onAction(DetailedPredictionAction.PrimaryOptionClicked) },
            { onAction(DetailedPredictionAction.SecondaryOptionClicked) },
            Modifier
                .padding(horizontal = AppTheme.spacing.screenPadding)
                .padding(bottom = AppTheme.spacing.itemSpacing),
        )
    }
}

@Composable
private fun MarketsBlock(
    state: DetailedPredictionUiState.Active,
    onAction: (DetailedPredictionAction) -> Unit,
) {
    Text(
        text = stringResource(R.string.prediction_markets_title),
        modifier = Modifier.padding(horizontal = AppTheme.spacing.screenPadding),
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.sectionTitle,
    )
    MarketsRow(state, onAction)
}

@Composable
private fun MarketsRow(
    state: DetailedPredictionUiState.Active,
    onAction: (DetailedPredictionAction) -> Unit,
) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalFadingEdges(AppTheme.spacing.screenPadding),
        state = listState,
        contentPadding = PaddingValues(horizontal = AppTheme.spacing.screenPadding),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
    ) {
        // Items have no stable key, so they are tracked by position in the list. Every item shares
        // the row's list state and coroutine scope.
        items(state.markets) { market ->
            MarketItem(market, state, onAction, listState, coroutineScope)
        }
    }
}

@Composable
fun ResolvedEventView(onClick: () -> Unit, modifier: Modifier = Modifier) {
    MessageView(
        modifier,
        {},
        stringResource(R.string.prediction_resolved_title),
        stringResource(R.string.prediction_resolved_description),
    ) {
        AppButton("ChooseButton", ButtonConfig.Size.Large, ButtonStyle.Primary, onClick) {}
    }
}

@Composable
private fun ActivePositionBlock(
    positions: List<PositionItem>,
    formatPrice: (Long) -> String,
    onAction: (DetailedPredictionAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The block is hidden whenever there are no positions, and it fades and resizes on both entry
    // and exit.
    AnimatedVisibility(
        visible = positions.isNotEmpty(),
        modifier = modifier,
        enter = fadeIn(visibilityAnimationSpec()) + expandVertically(visibilityAnimationSpec()),
        exit = fadeOut(visibilityAnimationSpec()) + shrinkVertically(visibilityAnimationSpec()),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.prediction_positions_title),
                modifier = Modifier.padding(bottom = AppTheme.spacing.itemSpacing),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.sectionTitle,
            )
            // The clip comes before the click handler and the background, so the ripple and the
            // fill both follow the card shape. Padding comes last, so the padded area is clickable
            // too.
            Column(
                modifier = Modifier
                    .testTag("PredictionPositionCard")
                    .clip(AppTheme.shapes.card)
                    .clickable { onAction(DetailedPredictionAction.PositionsClicked) }
                    .background(AppTheme.colors.surface)
                    .padding(AppTheme.spacing.screenPadding),
            ) {
                positions.forEachIndexed { index, position ->
                    // Separate consecutive positions with a divider.
                    if (index > 0) {
                        AppDivider(
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = AppTheme.spacing.dividerPadding),
                        )
                    }
                    // Each card reports its own id. Taps on the card area outside a card's handler
                    // send the general PositionsClicked action instead.
                    PositionCard(
                        position,
                        formatPrice,
                        { onAction(DetailedPredictionAction.PositionClicked(position.id)) },
                    )
                }
            }
        }
    }
}
