/*
 * Renders the detail screen for one prediction market, chosen by event and market ids. The screen
 * obtains a view model for those ids, collects its state and sends lifecycle start, resume and
 * pause to it as events. Each state is mapped to a MarketState and drawn inside a toolbar: an
 * optional header with a countdown, then a block that cross-fades between an active market list
 * and a resolved view. User actions and the empty-list case go back to the view model through the
 * same onEvent callback as PredictionEvent values.
 */
package app.predictions.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import org.orbitmvi.orbit.compose.collectAsState
import app.prediction.state2.PredictionEvent
import app.prediction.state2.MarketState
import app.R
import components.PredictionHeader
import minoMex.PredictionHeaderTimerVO
import CalviRio.ResolvedEventView
import app.predictions2.DetailedActivePredictionViewModel
import app.text.fromString
import app.text.fromRes
import app.compose.ext.LifecycleObserver
import uikit.StickyListItem
import app.ui.animation.defaultAnimationSpec
import app.ui.common.roundedSection
import app.ui.components.ButtonStyle
import app.ui.components.ButtonStyle2
import app.ui.components.CustomButton
import app.ui.toolbar.ToolbarScreen
import IxmeVo.AppThemeAccessors as AppTheme

@Composable
fun DetailedActivePredictionUiScreen(
    eventId: String,
    marketId: String,
    isFromEvent: Boolean,
    from: String,
) {
    // The view model is obtained with all four screen arguments, so the source flags reach it
    // along with the ids.
    val viewModel = DetailedActivePredictionViewModel.obtain(eventId, marketId, isFromEvent, from)
    val viewState by viewModel.collectAsState()
    // Only start, resume and pause are forwarded; stop and destroy send no event to the view
    // model.
    LifecycleObserver(
        onStart = { viewModel.onEvent(PredictionEvent.Start) },
        onResume = { viewModel.onEvent(PredictionEvent.Resume) },
        onPause = { viewModel.onEvent(PredictionEvent.Pause) },
    )
    ToolbarScreen(
        title = R.string.prediction_details_title.fromRes(),
        modifier = Modifier.testTag("PredictionsActiveMarketRoot"),
    ) {
        // The raw view state goes through the mapper on each recomposition that reads it, and
        // formatting is passed down as plain functions, so the content composables never touch the
        // view model.
        DetailedActivePredictionContent(
            state = viewModel.mapper.mapState(viewState),
            onFormatTimer = viewModel.timerFormatter::createTimer,
            onFormatTime = BalanceMapperRef(viewModel.mapper),
            onFormatDate = DateMapperRef(viewModel.mapper),
            onEvent = viewModel::onEvent,
        )
    }
}

@Composable
internal fun DetailedActivePredictionContent(
    state: MarketState,
    onFormatTimer: (Long) -> PredictionHeaderTimerVO?,
    onFormatTime: (Long) -> String,
    onFormatDate: (Long) -> String,
    onEvent: (PredictionEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // animateContentSize smooths the height change when the header appears or disappears.
    Column(
        modifier
            .fillMaxSize()
            .animateContentSize(defaultAnimationSpec())
            .padding(top = AppTheme.dimens.screenPadding)
    ) {
        val header = state.marketHeaderVO
        // When the mapped state has no header, neither the header nor the extra top padding on the
        // block below is drawn.
        if (header != null) {
            PredictionHeader(
                image = header.imageData,
                title = header.eventTitle.fromString(),
                subtitle = header.marketTitle.fromString(),
                timer = onFormatTimer(header.endTimeMs),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimens.screenPadding)
                    .padding(bottom = AppTheme.dimens.contentSpacing),
            )
        }
        // The header's bottom padding and this top padding both use contentSpacing, so with a
        // header the gap is doubled: a spacing of 8dp gives a 16dp gap, and without a header the
        // gap is 0.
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
    onEvent: (PredictionEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Because contentKey is the state's class, a new ActiveMarket replacing an old one updates in
    // place with no fade. Only a switch between ActiveMarket and ResolvedMarket cross-fades.
    AnimatedContent(
        targetState = state,
        modifier = modifier,
        transitionSpec = { fadeIn(defaultAnimationSpec()) togetherWith fadeOut(defaultAnimationSpec()) },
        // Animate only when the kind of state changes
        contentKey = { it::class },
    ) { marketState ->
        when (marketState) {
            is MarketState.ActiveMarket -> ActiveMarketView(
                marketState,
                onFormatTime,
                onFormatDate,
                onEvent,
                Modifier.fillMaxSize(),
            )
            is MarketState.ResolvedMarket -> ResolvedEventView(
                onClick = { onEvent(PredictionEvent.ResolvedMarketClick) },
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ActiveMarketView(
    state: MarketState.ActiveMarket,
    onFormatTime: (Long) -> String,
    onFormatDate: (Long) -> String,
    onEvent: (PredictionEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        // The go-to-event button sits above the list and is shown only when the state asks for it.
        if (state.needShowEventButton) {
            GoToEventButton(
                onClick = { onEvent(PredictionEvent.GoToEventClick) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimens.screenPadding),
            )
        }
        // With no items, the event fires once each time this branch enters composition. If the
        // list fills and then empties again, it fires again.
        if (state.listItems.isEmpty()) {
            LaunchedEffect(Unit) {
                onEvent(PredictionEvent.ActiveMarketEmpty)
            }
        } else {
            // Top spacing is added only when the button is present, so the list never gets a gap
            // above it that nothing fills.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .then(
                        if (state.needShowEventButton) {
                            Modifier.padding(top = AppTheme.dimens.contentSpacing)
                        } else {
                            Modifier
                        }
                    )
                    .roundedSection(AppTheme.dimens.screenPadding, AppTheme.shapes.cardShape),
                contentPadding = PaddingValues(vertical = AppTheme.dimens.contentSpacing),
            ) {
                // Items become lazy entries in list order. Their keys must be unique across the
                // whole list, since LazyColumn rejects duplicate keys.
                for (item in state.listItems) {
                    // Only StickyListItem instances with isSticky true pin to the top; other items
                    // scroll normally.
                    if (item is StickyListItem && item.isSticky) {
                        stickyHeader(key = item.key, contentType = item.contentType) {
                            item.Content(onFormatTime, onFormatDate, onEvent)
                        }
                        // Skipping the rest of the loop body keeps a sticky item from also being
                        // added as a regular item.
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
    // The test tag lets UI tests find this button.
    CustomButton(
        testTag = "EventButton",
        style = ButtonStyle.Neutral,
        scale = ButtonStyle2.Filled,
        onClick = onClick,
        modifier = modifier,
        content = { Text(stringResource(R.string.prediction_go_to_event)) },
    )
}
