package app.predictions4

import androidx.lifecycle.ViewModel
import com.lorremex.trading.common.analitycs.ChartSurfacesContainer
import dev.zacsweers.metro.Inject
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import orientation.ScreenOrientationController
import predictions.state.PredictionsEvent as PredictionsIntent
import predictions.state.PredictionsActivityState
import predictions.state.PredictionsActivityState.PredictionPage as Tab
import predictions.state.PredictionsUiStateMapper

@Inject
class PredictionsViewModel(
    val uiStateMapper: PredictionsUiStateMapper,
    private val predictionsAnalytics: ChartSurfacesContainer,
    private val screenOrientationController: ScreenOrientationController,
) : ViewModel(),
    ContainerHost<PredictionsActivityState, Nothing> {
    override val container: Container<PredictionsActivityState, Nothing> =
        stateContainer(
            buildTabs(),
        )

    private fun buildTabs(): PredictionsActivityState = PredictionsActivityState(pages = Tab.entries)

    private fun selectTab(index: Int) {
        intent {
            // The index must lie in 0 until tabs.size or this throws. Because tabs is Tab.entries,
            // the index equals the tab's declaration order.
            val tab = (state as PredictionsActivityState).pages[index]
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
            is PredictionsIntent.PageSelected -> selectTab(intent.index)
        }
    }
}
