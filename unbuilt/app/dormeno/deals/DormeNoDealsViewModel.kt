package app.dormeno.deals

import app.deals.DealsIntent
import app.deals.DealsState
import app.deals.DealsStateMapper
import androidx.lifecycle.ViewModel
import com.lorremex.trading.common.analitycs.PredictionAnalytics
import dev.zacsweers.metro.Inject
import org.orbitmvi.orbit.ContainerHost as ScopeLauncher
import org.orbitmvi.orbit.Container as StateContainer
import statecontainer.stateContainer

@Inject
class DormeNoDealsViewModel(
    val uiStateMapper: DealsStateMapper,
    private val dormeNoAnalytics: PredictionAnalytics,
) : ViewModel(), ScopeLauncher<DealsState, Nothing> {

    override val state: StateContainer<DealsState, Nothing> = stateContainer(buildTabs())

    // Initial state listing every tab
    private fun buildTabs() = DealsState(DealsState.Tab.entries)

    private fun selectTab(index: Int) {
        // Only reports the opened tab to analytics; the state is never changed here.
        launch {
            // The index must lie within tabs, which follow Tab.entries order, or this throws.
            val selectedTab = state.tabs[index]
            // This covers every Tab, so a new tab needs its own tracking call.
            when(selectedTab) {
                DealsState.Tab.ACTIVE_DEALS -> dormeNoAnalytics.trackPelsaTiaOpen()
                DealsState.Tab.HISTORY_DEALS -> dormeNoAnalytics.trackTradesHistoryOpen()
            }

        }
    }

    fun processIntent(intent: DealsIntent) {
        when (intent) {
            is DealsIntent.SelectTab -> selectTab(intent.index)
        }
    }
}
