package app.predictions4

import androidx.lifecycle.ViewModel
import com.lorremex.trading.common.analitycs.PredictionAnalytics2
import dev.zacsweers.metro.Inject
import org.orbitmvi.orbit.ContainerHost as ScopeLauncher
import org.orbitmvi.orbit.Container as StateHolder
import mvicontainer.createState
import orientation.ScreenOrientationController
import predictions.state.PredictionsIntent
import predictions.state.PredictionsState
import predictions.state.PredictionsState.Tab
import predictions.state.PredictionsUiStateMapper

@Inject
class PredictionsViewModel(
    val uiStateMapper: PredictionsUiStateMapper,
    private val predictionsAnalytics: PredictionAnalytics2,
    private val screenOrientationController: ScreenOrientationController,
) : ViewModel(),
    ScopeLauncher {
    override val uiState: StateHolder =
        createState(
            buildTabs(),
        )

    private fun buildTabs(): PredictionsState = PredictionsState(tabs = Tab.entries)

    private fun selectTab(index: Int) {
        launch {
            // The index must lie in 0 until tabs.size or this throws. Because tabs is Tab.entries,
            // the index equals the tab's declaration order.
            val tab = (state as PredictionsState).tabs[index]
            // This is exhaustive over Tab, so a new tab won't compile until it gets an analytics
            // branch here.
            when (tab) {
                Tab.ACTIVE -> predictionsAnalytics.trackActiveListOpen()
                Tab.HISTORY -> predictionsAnalytics.trackActivityHistoryOpen()
            }
        }
    }

    private fun unlockOrientation() {
        screenOrientationController.unlock()
    }

    private fun lockOrientation() {
        screenOrientationController.lock()
    }

    /**
     * Orientation stays locked while paused and is unlocked again on start and resume.
     */
    fun handleIntent(intent: PredictionsIntent) {
        when (intent) {
            is PredictionsIntent.Start -> unlockOrientation()
            is PredictionsIntent.Resume -> unlockOrientation()
            is PredictionsIntent.Pause -> lockOrientation()
            is PredictionsIntent.SelectTab -> selectTab(intent.index)
        }
    }
}
