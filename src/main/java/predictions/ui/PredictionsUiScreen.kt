/*
 * Connects the predictions view model to Compose. The model comes from the factory in
 * LocalViewModelConfig, and its Orbit state is collected and mapped to a UI state on each
 * recomposition. Every lifecycle step and every tap goes back as a PredictionsEvent through
 * handleIntent, so the screen itself holds no logic of its own.
 */
package predictions.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.LifecycleObserver
import app.compose.ext.LocalViewModelConfig
import app.error.ErrorListItem
import app.ui.components.LoadingItem
import app.ui.retry.RetryButton
import eventcard.PredictionEventCardContent
import minoMex.PredictionsHeaderRow
import minoMex.PredictionsLoadingItem
import org.orbitmvi.orbit.compose.collectAsState
import predictions.PredictionsEvent
import predictions2.PredictionsViewModel
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * The predictions tab: the header with the info icon and the activity button (badged while an
 * open position's activity is unseen), then the open events, each as a card whose markets can be
 * agreed or disagreed with; a spinner while the first load runs and a retry after a failure.
 */
@Composable
fun PredictionsUiScreen() {
    // The factory comes from the composition local, so the model is built by whatever config the
    // host provides; viewModel() returns the same instance across recompositions.
    val viewModel: PredictionsViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    // Each new state the container emits triggers a recomposition of this screen.
    val state by viewModel.collectAsState()
    // One function reference shared by every callback below, so all input enters through the
    // single handleIntent entry.
    val onIntent = viewModel::handleIntent
    // Start, Resume and Pause reach the model as events; Resume passes the observer's flag through
    // unchanged.
    LifecycleObserver(
        onStart = { onIntent(PredictionsEvent.Start) },
        onResume = { notChangingConfiguration -> onIntent(PredictionsEvent.Resume(notChangingConfiguration)) },
        onPause = { onIntent(PredictionsEvent.Pause) },
    )
    // Recomputed on every recomposition, not remembered; listItems and
    // needShowBadgeActivePositions below both come from this mapping.
    val uiState = viewModel.uiStateMapper.toViewModel(state)
    Column(
        modifier = Modifier
            .testTag("PredictionsRoot")
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .padding(horizontal = AppTheme.spacing.medium)
            .padding(top = AppTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
    ) {
        // The activity button is always shown; only its enabled state follows the badge flag.
        PredictionsHeaderRow(
            { onIntent(PredictionsEvent.InfoClick) },
            Modifier.fillMaxWidth(),
            showActivityButton = true,
            isActivityEnabled = uiState.needShowBadgeActivePositions,
            onActivityClick = { onIntent(PredictionsEvent.ActivityButtonClick) },
        )
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = AppTheme.spacing.small),
        ) {
            // The key keeps a card's identity across updates, which lets animateItem animate moves
            // and inserts. contentType limits reuse to items of the same kind. The error and
            // loading items fill the whole viewport.
            items(uiState.listItems, key = { it.key }, contentType = { it.contentType }) { item ->
                when (item) {
                    is PredictionEventCardVO -> PredictionEventCardContent(
                        item,
                        viewModel::getServerTime,
                        viewModel.uiStateMapper::formatTime,
                        { eventId -> onIntent(PredictionsEvent.PredictionClick(eventId)) },
                        { marketId -> onIntent(PredictionsEvent.AgreeClick(marketId)) },
                        { marketId -> onIntent(PredictionsEvent.DisagreeClick(marketId)) },
                        Modifier
                            .animateItem()
                            .fillMaxWidth()
                            .padding(vertical = AppTheme.spacing.small),
                    )
                    is ErrorListItem -> RetryButton({ onIntent(PredictionsEvent.TryAgainClick) }, Modifier.fillParentMaxSize())
                    is LoadingItem -> PredictionsLoadingItem(Modifier.fillParentMaxSize())
                }
            }
        }
    }
}
