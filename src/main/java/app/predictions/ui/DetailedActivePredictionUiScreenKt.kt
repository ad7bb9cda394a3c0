package app.predictions.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import org.orbitmvi.orbit.compose.collectAsState as collectViewState
import app.prediction.state2.DetailedEvent
import app.prediction.state2.MarketState
import app.predictions.R
import app.predictions.header.PredictionHeader
import minoMex.PredictionHeaderTimerVO
import app.predictions.resolved.ResolvedEventView
import app.predictions2.DetailedActivePredictionViewModel
import app.text.textOf
import app.text.textResource
import app.ui.common.ObserveLifecycle
import app.ui.common.StickyListItem
import app.ui.common.defaultTween
import app.ui.common.roundedSection
import app.ui.components.ButtonStyle
import app.ui.components.ButtonStyle2
import app.ui.components.CustomButton
import app.ui.components.ToolbarScreen
import IxmeVo.AppThemeAccessors as AppTheme

@Composable
fun DetailedActivePredictionUiScreen(
    eventId: String,
    marketId: String,
    isFromEvent: Boolean,
    from: String,
) {
    val viewModel = DetailedActivePredictionViewModel.obtain(eventId, marketId, isFromEvent, from)
    val viewState by viewModel.collectViewState()
    // Lifecycle changes are forwarded to the view model as screen events, in resume, pause and
    // stop order.
    ObserveLifecycle(
        onResume = { viewModel.onEvent(DetailedEvent.ScreenResumed) },
        onPause = { viewModel.onEvent(DetailedEvent.ScreenPaused) },
        onStop = { viewModel.onEvent(DetailedEvent.ScreenStopped) },
    )
    ToolbarScreen(
        title = textResource(R.string.prediction_details_title),
        modifier = Modifier.testTag("PredictionsActiveMarketRoot"),
    ) {
        // The mapper runs again on every new view state. The formatters are passed as references
        // so rows format their own timestamps.
        DetailedActivePredictionContent(
            state = viewModel.mapper.map(viewState),
            onFormatTimer = viewModel.timerFormatter::format,
            onFormatTime = viewModel.mapper::formatTime,
            onFormatDate = viewModel.mapper::formatDate,
            onEvent = viewModel::onEvent,
        )
    }
}

@Composable
private fun DetailedActivePredictionContent(
    state: MarketState,
    onFormatTimer: (Long) -> PredictionHeaderTimerVO,
    onFormatTime: (Long) -> String,
    onFormatDate: (Long) -> String,
    onEvent: (DetailedEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // animateContentSize smooths height changes, such as the header appearing or the content
    // swapping.
    Column(
        modifier
            .fillMaxSize()
            .animateContentSize(defaultTween())
            .padding(top = AppTheme.dimens.screenPadding)
    ) {
        val header = state.header
        // With no header, neither the header nor the block's extra top padding is added.
        if (header != null) {
            PredictionHeader(
                image = header.image,
                title = textOf(header.title),
                subtitle = textOf(header.subtitle),
                timer = onFormatTimer(header.endTime),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimens.screenPadding)
                    .padding(bottom = AppTheme.dimens.contentSpacing),
            )
        }
        DetailedActivePredictionBlock(
            state,
            onFormatTime,
            onFormatDate,
            onEvent,
            Modifier
                .fillMaxSize()
                .then(if (header != null) Modifier.padding(top = AppTheme.dimens.contentSpacing) else Modifier),
        )
    }
}

@Composable
private fun DetailedActivePredictionBlock(
    state: MarketState,
    onFormatTime: (Long) -> String,
    onFormatDate: (Long) -> String,
    onEvent: (DetailedEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    AnimatedContent(
        targetState = state,
        modifier = modifier,
        transitionSpec = { fadeIn(defaultTween()) togetherWith fadeOut(defaultTween()) },
        // Animate only when the kind of state changes
        contentKey = { it::class },
    ) { marketState ->
        when (marketState) {
            is MarketState.Active -> ActiveMarketView(
                marketState,
                onFormatTime,
                onFormatDate,
                onEvent,
                Modifier.fillMaxSize(),
            )
            is MarketState.ResolvedMarket -> ResolvedEventView(
                onClick = { onEvent(DetailedEvent.ResolvedEventClicked) },
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

@Composable
private fun ActiveMarketView(
    state: MarketState.Active,
    onFormatTime: (Long) -> String,
    onFormatDate: (Long) -> String,
    onEvent: (DetailedEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        if (state.needShowEventButton) {
            GoToEventButton(
                onClick = { onEvent(DetailedEvent.GoToEventClicked) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimens.screenPadding),
            )
        }
        if (state.listItems.isEmpty()) {
            // LaunchedEffect keyed on Unit sends Refresh once each time this empty branch enters
            // composition, not on every recomposition. If the list stays empty, no further Refresh
            // is sent until items arrive and the branch later comes back.
            LaunchedEffect(Unit) {
                onEvent(DetailedEvent.Refresh)
            }
        } else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .then(
                        if (state.needShowEventButton) {
                            // The spacing before the list applies only when the event button sits
                            // above it. With no button, the list starts flush at the top.
                            Modifier.padding(top = AppTheme.dimens.contentSpacing)
                        } else {
                            Modifier
                        }
                    )
                    .roundedSection(AppTheme.dimens.screenPadding, AppTheme.shapes.cardShape),
                contentPadding = PaddingValues(vertical = AppTheme.dimens.contentSpacing),
            ) {
                for (item in state.listItems) {
                    // Sticky items become sticky headers and the continue skips the plain item
                    // call, so each item is emitted exactly once. Keys must stay unique across
                    // both kinds or LazyColumn throws.
                    if (item is StickyListItem && item.isSticky) {
                        stickyHeader(key = item.key, contentType = item.contentType) {
                            item.Content(onFormatTime, onFormatDate, onEvent)
                        }
                        continue
                    }
                    item(key = item.key, contentType = item.contentType) {
                        item.Content(onFormatTime, onFormatDate, onEvent)
                    }
                }
            }
        }
    }
}

@Composable
private fun GoToEventButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    CustomButton(
        text = "EventButton",
        style = ButtonStyle.Variant.Neutral,
        state = ButtonStyle2.Mode.Default,
        onClick = onClick,
        modifier = modifier,
        content = {},
    )
}
