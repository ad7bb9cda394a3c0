/*
 * Gets the predictions view model from the factory in LocalViewModelConfig and maps its state to a
 * list of pages. It draws one row of equal-width tabs over the page at the selected index. That
 * index lives here in saveable state, and each tab click also sends PageSelected to the view
 * model. Lifecycle start, resume and pause are sent to it as events.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.LifecycleObserver
import app.compose.ext.LocalViewModelConfig
import app.history.HistoryPredictionPositionsUiScreen
import app.prediction.model.ActiveObmeRaUiScreen
import app.predictions4.PredictionsViewModel
import app.ui.tabs.TabButton
import com.lorremex.trading.R
import org.orbitmvi.orbit.compose.collectAsState
import predictions.state.PredictionsActivityState.PredictionPage
import predictions.state.PredictionsEvent

/**
 * The predictions' activity screen (PredictionsActivityFragment): its pages, the user's active
 * positions market by market and the history of settled ones, one at a time under their tabs.
 */
@Composable
fun Banner() {
    val viewModel = viewModel<PredictionsViewModel>(factory = LocalViewModelConfig.current.viewModelFactory)
    val state by viewModel.collectAsState()
    // The pages are mapped again from the current state on every recomposition, so the tabs follow
    // the view model's list.
    val pages = viewModel.uiStateMapper.map(state).pages
    // Starts at 0, the first page. rememberSaveable keeps the choice across a configuration
    // change.
    var selected by rememberSaveable { mutableIntStateOf(0) }

    // Forwards only start, resume and pause; stop and destroy send no event.
    LifecycleObserver(
        onStart = { viewModel.handleIntent(PredictionsEvent.Start) },
        onResume = { viewModel.handleIntent(PredictionsEvent.Resume) },
        onPause = { viewModel.handleIntent(PredictionsEvent.Pause) },
    )

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth()) {
            // One tab per page, in the mapper's order, each weighted 1f so all share the width.
            // The ACTIVE page gets the active label and any other page gets the history label.
            pages.forEachIndexed { index, page ->
                TabButton(
                    testTag = "PredictionsTab_${page.name}",
                    text = stringResource(if (page == PredictionPage.ACTIVE) R.string.predictions_tab_active else R.string.predictions_tab_history),
                    onClick = {
                        selected = index
                        viewModel.handleIntent(PredictionsEvent.PageSelected(index))
                    },
                    modifier = Modifier.weight(1f),
                )
            }
        }
        // Picks the body by the page at the selected index, not by the index itself, so the tab
        // order can change without touching this.
        when (pages[selected]) {
            PredictionPage.ACTIVE -> ActiveObmeRaUiScreen()
            PredictionPage.HISTORY -> HistoryPredictionPositionsUiScreen()
        }
    }
}
