/*
 * Renders the detailed view of one prediction event with Jetpack Compose, driven by an Orbit MVI
 * view model. The entry screen gets the view model for the event, collects its state and side
 * effects, sends lifecycle callbacks as intents, and maps the state into an active or resolved
 * event before passing it to the content tree. Data goes down as the mapped state plus two
 * formatting functions, and every user action comes back up through one onAction callback into
 * processIntent. Active events show markets, a price chart, held positions and buy buttons, while
 * resolved events show an empty state with one button.
 */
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
import app.chart3.ChartSurface as PriceChart
import minoMex.ActivePredictionPosition as PositionCard
import components.PredictionHeader
import minoMex.PredictionHeaderTimerVO
import app.compose.ext.LifecycleObserver
import app.compose.ext.animateLongAsState
import composeutils.horizontalFadingEdges
import app.ui.animation.valueSpec
import app.ui.animation.defaultAnimationSpec
import app.ui.components.CustomButton
import app.ui.components.Divider
import app.ui.components.ButtonStyle2
import app.ui.components.ButtonStyle
import components.EmptyStateView
import app.ui.toolbar.ToolbarScreen
import ui.snackbar.showErrorRes
import predictions.buy.ui.PredictionOptionsBlock as PredictionOptionButtons
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import app.prediction.model.ActivePredictionPositionVO
import app.events.UiEvent
import app.events.EventState as DetailedPredictionUiState
import app.text.fromRes
import app.text.fromString
import IxmeVo.AppThemeAccessors as AppTheme
import JallaVel.DetailedPredictionViewModel

/**
 * Connects the view model to the UI. Only ShowErrorSnackbar side effects are acted on, shown as an
 * error snackbar on the current view, and all others are ignored. The start, resume and pause
 * callbacks each send the matching intent.
 */
@Composable
fun DetailedPredictionUiScreen(eventId: String, from: String) {
    val viewModel = DetailedPredictionViewModel.provide(eventId, from)
    val state by viewModel.collectAsState()
    val view = LocalView.current
    viewModel.collectSideEffect { sideEffect ->
        when (sideEffect) {
            is UiEvent.ShowErrorSnackbar -> view.showErrorRes(sideEffect.textRes)
            else -> Unit
        }
    }
    LifecycleObserver(
        onStart = { viewModel.processIntent(UiEvent.Start) },
        onResume = { viewModel.processIntent(UiEvent.Resume) },
        onPause = { viewModel.processIntent(UiEvent.Pause) },
    )
    ToolbarScreen(
        R.string.detailed_prediction_title.fromRes(),
        Modifier.testTag("DetailedPredictionRoot"),
    ) {
        // The raw state is mapped with uiStateMapper.toEventState whenever this block recomposes.
        // The timer and price formatters are passed as method references, so the content
        // composables never reference the view model directly.
        DetailedPredictionContent(
            state = viewModel.uiStateMapper.toEventState(state),
            formatTimeLeft = viewModel.predictionHeaderTimerMapper::createTimer,
            formatPrice = viewModel.uiStateMapper::formatPrice,
            onAction = viewModel::processIntent,
        )
    }
}

/**
 * Puts the optional header above the event body. The header is drawn only when eventHeaderVO is
 * non-null, and its timer comes from formatTimeLeft applied to endTimeMs, which may return null.
 */
@Composable
private fun DetailedPredictionContent(
    state: DetailedPredictionUiState,
    formatTimeLeft: (Long) -> PredictionHeaderTimerVO?,
    formatPrice: (Long) -> String,
    onAction: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(top = AppTheme.spacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
    ) {
        val header = state.eventHeaderVO
        if (header != null) {
            PredictionHeader(
                header.imageData,
                header.title.fromString(),
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.spacing.screenPadding),
                timer = formatTimeLeft(header.endTimeMs),
            )
        }
        when (state) {
            is DetailedPredictionUiState.ActiveEvent -> ActiveEventView(state, formatPrice, onAction)
            is DetailedPredictionUiState.ResolvedEvent -> {
                // Keyed on Unit, so ResolvedEventShown is sent once each time the resolved branch
                // enters composition, not on every recomposition. Leaving the branch and coming
                // back sends it again.
                LaunchedEffect(Unit) {
                    onAction(UiEvent.ResolvedEventShown)
                }
                ResolvedEventView(
                    onClick = { onAction(UiEvent.ResolvedEventClick) },
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}

@Composable
private fun ActiveEventView(
    state: DetailedPredictionUiState.ActiveEvent,
    formatPrice: (Long) -> String,
    onAction: (UiEvent) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
    ) {
        MarketsBlock(state, onAction)
        val context = LocalContext.current
        // Remembered without keys, so the controller is built once with the first
        // selectedTimeFrame. Later time frame changes reach it only through updateSeries below.
        val chartController = remember { PredictionChart(context, state.selectedTimeFrame) }
        // Push the price history for the selected period into the chart.
        LaunchedEffect(state.dataSeriesWrapper, state.selectedTimeFrame) {
            // While dataSeriesWrapper is null nothing is pushed, so the chart keeps whatever
            // series it already had. The effect restarts when either key changes; for example,
            // switching the time frame pulls that frame's series from the same wrapper.
            if (state.dataSeriesWrapper != null) {
                chartController.updateSeries(state.dataSeriesWrapper.getSeries(state.selectedTimeFrame), state.selectedTimeFrame)
            }
        }
        // The same controller instance fills all four leading parameter slots. weight(1f) lets the
        // chart take the height left over after the other children are measured.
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
            positions = state.activePositionVOs,
            formatPrice = formatPrice,
            onAction = onAction,
            modifier = Modifier.padding(
                horizontal = AppTheme.spacing.screenPadding,
                vertical = AppTheme.spacing.itemSpacing,
            ),
        )
        // Each price animates toward its new value with valueSpec, so in-between values appear
        // during the change. remember keyed on the animated value reformats the text only when
        // that value changes, not on unrelated recompositions.
        val primaryPrice by animateLongAsState(state.noPrice, valueSpec())
        val secondaryPrice by animateLongAsState(state.yesPrice, valueSpec())
        val primaryPriceText = remember(primaryPrice) { formatPrice(primaryPrice) }
        val secondaryPriceText = remember(secondaryPrice) { formatPrice(secondaryPrice) }
        PredictionOptionButtons(
            primaryPriceText,
            secondaryPriceText,
            null,
            { onAction(UiEvent.YesClick) },
            { onAction(UiEvent.NoClick) },
            Modifier
                .padding(horizontal = AppTheme.spacing.screenPadding)
                .padding(bottom = AppTheme.spacing.itemSpacing),
        )
    }
}

/**
 * Emits a section title and the markets row straight into the caller's Column, with no container
 * of their own, so both take that Column's item spacing.
 */
@Composable
private fun MarketsBlock(
    state: DetailedPredictionUiState.ActiveEvent,
    onAction: (UiEvent) -> Unit,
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
    state: DetailedPredictionUiState.ActiveEvent,
    onAction: (UiEvent) -> Unit,
) {
    // The row's list state and coroutine scope are created once here and the same pair is handed
    // to every item.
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
        // Items are addressed by index with no key, so item identity follows position.
        // PredictionItemsIndexedContent returns a function of item scope and index, which is
        // called at once with this scope and the current index.
        items(state.marketCardVOs.size) { index ->
            PredictionItemsIndexedContent(state.marketCardVOs, state, onAction, listState, coroutineScope)(this, index)
        }
    }
}

/**
 * Shows the resolved empty state with its title and description strings, passing an empty lambda
 * in the second slot. The single Primary, Filled button sends taps to onClick.
 */
@Composable
fun ResolvedEventView(onClick: () -> Unit, modifier: Modifier = Modifier) {
    EmptyStateView(
        modifier,
        {},
        stringResource(R.string.prediction_resolved_title),
        stringResource(R.string.prediction_resolved_description),
    ) {
        CustomButton("ChooseButton", ButtonStyle.Primary, ButtonStyle2.Filled, onClick) {
            Text(stringResource(R.string.prediction_resolved_button))
        }
    }
}

@Composable
private fun ActivePositionBlock(
    positions: List<ActivePredictionPositionVO>,
    formatPrice: (Long) -> String,
    onAction: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The block fades and expands in when the first position arrives, and fades and shrinks out
    // when the list becomes empty, all with defaultAnimationSpec.
    AnimatedVisibility(
        visible = positions.isNotEmpty(),
        modifier = modifier,
        enter = fadeIn(defaultAnimationSpec()) + expandVertically(defaultAnimationSpec()),
        exit = fadeOut(defaultAnimationSpec()) + shrinkVertically(defaultAnimationSpec()),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.prediction_positions_title),
                modifier = Modifier.padding(bottom = AppTheme.spacing.itemSpacing),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.sectionTitle,
            )
            // The whole card is one click target that sends ActivePositionsClick. clip comes
            // before clickable so the press feedback follows the card shape, and padding comes
            // last so the tap area includes the inner padding.
            Column(
                modifier = Modifier
                    .testTag("PredictionPositionCard")
                    .clip(AppTheme.shapes.card)
                    .clickable { onAction(UiEvent.ActivePositionsClick) }
                    .background(AppTheme.colors.surface)
                    .padding(AppTheme.spacing.screenPadding),
            ) {
                positions.forEachIndexed { index, position ->
                    // Separate consecutive positions with a divider.
                    if (index > 0) {
                        Divider(
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = AppTheme.spacing.dividerPadding),
                        )
                    }
                    // Each card gets its own sell callback carrying that position's id, apart from
                    // the card-wide click above.
                    PositionCard(
                        position,
                        formatPrice,
                        { onAction(UiEvent.SellClick(position.id)) },
                    )
                }
            }
        }
    }
}
