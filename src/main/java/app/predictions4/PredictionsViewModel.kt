/*
 * Holds the predictions screen's tab state in an Orbit container and routes screen events.
 * Lifecycle events lock or unlock screen orientation, and page selections report a tab-specific
 * analytics event. State starts with one page per PredictionPage entry and no code here changes
 * it, since selectTab only reads it. The side-effect type is Nothing, so the container never posts
 * side effects.
 */
package app.predictions4

import androidx.lifecycle.ViewModel
import com.lorremex.trading.common.analitycs.ChartSurfacesContainer
import dev.zacsweers.metro.Inject
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import orientation.ScreenOrientationController
import predictions.state.PredictionsEvent
import predictions.state.PredictionsActivityState
import predictions.state.PredictionsActivityState.PredictionPage
import predictions.state.PredictionsUiStateMapper

@Inject
class PredictionsViewModel(
    val uiStateMapper: PredictionsUiStateMapper,
    private val predictionsAnalytics: ChartSurfacesContainer,
    private val screenOrientationController: ScreenOrientationController,
) : ViewModel(),
    ContainerHost<PredictionsActivityState, Nothing> {
    /**
     * The initial state is built once when the ViewModel is created, so the tab list stays fixed
     * for the ViewModel's lifetime.
     */
    override val container: Container<PredictionsActivityState, Nothing> =
        stateContainer(
            buildTabs(),
        )

    private fun buildTabs(): PredictionsActivityState = PredictionsActivityState(pages = PredictionPage.entries)

    private fun selectTab(index: Int) {
        // Work runs inside an Orbit intent so the tab is looked up in the container's current
        // state.
        intent {
            // The index must lie in 0 until tabs.size or this throws. Because tabs is PredictionPage.entries,
            // the index equals the tab's declaration order.
            val tab = (state as PredictionsActivityState).pages[index]
            // This is exhaustive over PredictionPage, so a new tab won't compile until it gets an analytics
            // branch here.
            when (tab) {
                PredictionPage.ACTIVE -> predictionsAnalytics.trackActiveListOpen()
                PredictionPage.HISTORY -> predictionsAnalytics.trackActivityHistoryOpen()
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
     * Start and Resume both unlock orientation and Pause locks it, so orientation stays locked
     * from a pause until the next start or resume.
     */
    fun handleIntent(intent: PredictionsEvent) {
        when (intent) {
            is PredictionsEvent.Start -> unlockOrientation()
            is PredictionsEvent.Resume -> unlockOrientation()
            is PredictionsEvent.Pause -> lockOrientation()
            is PredictionsEvent.PageSelected -> selectTab(intent.index)
        }
    }
}
