/*
 * Renders a toolbar screen holding a header row and a lazily built list of prediction event cards,
 * retry rows and loading rows, all driven by a JalbeRiaViewModel taken from the factory in
 * LocalViewModelConfig. The view model's state is collected through Orbit and converted by its
 * uiStateMapper into a JalbeRiaUiState. That state is passed down together with callbacks, and
 * every user action travels back up as a PredictionsClick intent through onIntent. One-off side
 * effects come back from the view model, and an OpenAuthorization event starts
 * AuthorizationActivity from the current context. The list decides for each item whether to pin it
 * as a sticky header or emit it as an ordinary item, and draws both kinds the same way.
 */
package jalberia

import android.content.Intent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lorremex.trading.modules.authorization.AuthorizationActivity
import app.ui.components.LoadingItem
import app.ui.toolbar.ToolbarScreen
import app.compose.ext.Identifiable
import app.compose.ext.LocalViewModelConfig
import ext.StickyItem
import composeext.fadingEdge
import app.ui.retry.RetryButton
import app.error.ErrorListItem
import predictions.ui.PredictionEventCardVO as PredictionEventCard
import eventcard.PredictionEventCardContent
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import app.predictions.nonauth.NavigationEvent
import app.predictions.nonauth.PredictionsClick
import app.predictions.nonauth.JalbeRiaUiState
import nonauth.predictions.JalbeRiaViewModel
import com.lorremex.trading.R
import app.text.resource
import IxmeVo.AppThemeAccessors
import toolbar.NonAuthToolbarAction
import minoMex.PredictionsHeaderRow
import minoMex.PredictionsLoadingItem

@Composable
fun JalbeRiaUiScreen() {
    // A LocalViewModelConfig must be provided higher in the composition, because its factory
    // builds the view model; viewModel() returns the same instance across recompositions for the
    // same owner.
    val viewModel: JalbeRiaViewModel =
        viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    val state by viewModel.collectAsState()
    // The context is read during composition so that the side-effect handler, which runs outside
    // composition, can start an activity from it.
    val authContext = LocalContext.current

    // Only OpenAuthorization has a branch here; since the when is used as a statement, any other
    // event reaching this handler is ignored.
    viewModel.collectSideEffect { event ->
        when (event) {
            is NavigationEvent.OpenAuthorization -> {
                authContext.startActivity(
                    Intent(authContext, AuthorizationActivity::class.java)
                )
            }
        }
    }

    // The toolbar's join action only forwards JoinClick; in this file, navigation happens only
    // through the side-effect handler above.
    ToolbarScreen(
        title = resource(R.string.predictions_title),
        modifier = Modifier.testTag("NonAuthPredictionRoot"),
        actions = {
            NonAuthToolbarAction(
                { viewModel.onIntent(PredictionsClick.JoinClick) },
                Modifier
                    .height(AppThemeAccessors.sizes.buttonHeight)
                    .padding(end = AppThemeAccessors.dimens.spacingSmall),
            )
        },
    ) {
        // toUiState is not remembered, so it runs again each time this block recomposes.
        // currentTimeMs is a function reference, which lets cards read the server time whenever
        // they draw instead of receiving one fixed value.
        JalbeRiaContent(
            state = viewModel.uiStateMapper.toUiState(state),
            currentTimeMs = viewModel::getServerTime,
            formatTime = viewModel.uiStateMapper::formatTime,
            onIntent = viewModel::onIntent,
        )
    }
}

/**
 * Stateless layout that stacks the header above the list with medium spacing. Padding is applied
 * to the sides and top but not the bottom.
 */
@Composable
private fun JalbeRiaContent(
    state: JalbeRiaUiState,
    currentTimeMs: () -> Long,
    formatTime: (Long) -> String,
    onIntent: (PredictionsClick) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = AppThemeAccessors.dimens.screenPadding)
            .padding(top = AppThemeAccessors.dimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppThemeAccessors.dimens.spacingMedium),
    ) {
        PredictionsHeaderRow(
            { onIntent(PredictionsClick.InfoClick) },
            Modifier.fillMaxWidth(),
        )
        // fillMaxSize lets the list take whatever height the Column has left below the header.
        JalbeRiaList(
            items = state.listItems,
            currentTimeMs = currentTimeMs,
            formatTime = formatTime,
            onIntent = onIntent,
            modifier = Modifier
                .fillMaxSize()
                .fadingEdge(AppThemeAccessors.dimens.screenPadding, AppThemeAccessors.sizes.fadingEdgeSize),
        )
    }
}

/**
 * The opt-in is required because stickyHeader is an experimental foundation API. Each entry's key
 * and contentType come from the Identifiable item. Keys must be unique within the list, or
 * LazyColumn throws; contentType lets compositions be reused between items of the same kind.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun JalbeRiaList(
    items: List<Identifiable>,
    currentTimeMs: () -> Long,
    formatTime: (Long) -> String,
    onIntent: (PredictionsClick) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(vertical = AppThemeAccessors.dimens.itemPadding),
    ) {
        // forEach only registers the entries in the LazyListScope; the content of each entry is
        // composed lazily as it scrolls into view.
        items.forEach { listItem ->
            // Items flagged as sticky are pinned as headers, all others are plain list items.
            if (listItem is StickyItem && listItem.sticky) {
                // A sticky header stays pinned to the top while its following items scroll, until
                // the next sticky header pushes it out.
                stickyHeader(
                    key = listItem.key,
                    contentType = listItem.contentType
                ) {
                    // An item type not listed below falls to else and draws nothing, though its
                    // key still takes up a slot in the list.
                    when (listItem) {
                        is PredictionEventCard -> {
                            // Card callbacks turn an eventId into PredictionClick and a marketId
                            // into AgreeClick or DisagreeClick; animateItem animates the card when
                            // its position in the list changes.
                            PredictionEventCardContent(
                                listItem,
                                currentTimeMs,
                                formatTime,
                                { eventId -> onIntent(PredictionsClick.PredictionClick(eventId)) },
                                { marketId -> onIntent(PredictionsClick.AgreeClick(marketId)) },
                                { marketId -> onIntent(PredictionsClick.DisagreeClick(marketId)) },
                                Modifier
                                    .animateItem()
                                    .fillMaxWidth()
                                    .padding(vertical = AppThemeAccessors.dimens.itemPadding),
                            )
                        }

                        is ErrorListItem -> {
                            // fillParentMaxSize makes the retry row as large as the LazyColumn
                            // viewport, so a lone error entry covers the whole visible list;
                            // tapping it sends TryAgainClick.
                            RetryButton(
                                { onIntent(PredictionsClick.TryAgainClick) },
                                Modifier.fillParentMaxSize(),
                            )
                        }

                        is LoadingItem -> {
                            // The loading placeholder likewise fills the viewport.
                            PredictionsLoadingItem(Modifier.fillParentMaxSize())
                        }

                        else -> Unit
                    }
                }
            } else {
                // This branch takes non-sticky items as well as items that are not a StickyItem at
                // all.
                item(
                    key = listItem.key,
                    contentType = listItem.contentType
                ) {
                    when (listItem) {
                        is PredictionEventCard -> {
                            PredictionEventCardContent(
                                listItem,
                                currentTimeMs,
                                formatTime,
                                { eventId -> onIntent(PredictionsClick.PredictionClick(eventId)) },
                                { marketId -> onIntent(PredictionsClick.AgreeClick(marketId)) },
                                { marketId -> onIntent(PredictionsClick.DisagreeClick(marketId)) },
                                Modifier
                                    .animateItem()
                                    .fillMaxWidth()
                                    .padding(vertical = AppThemeAccessors.dimens.itemPadding),
                            )
                        }

                        is ErrorListItem -> {
                            RetryButton(
                                { onIntent(PredictionsClick.TryAgainClick) },
                                Modifier.fillParentMaxSize(),
                            )
                        }

                        is LoadingItem -> {
                            PredictionsLoadingItem(Modifier.fillParentMaxSize())
                        }

                        else -> Unit
                    }
                }
            }
        }
    }
}
