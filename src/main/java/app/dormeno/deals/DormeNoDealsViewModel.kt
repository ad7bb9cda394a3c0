/*
 * Holds the deals screen state in an Orbit container seeded with every page, and turns
 * page-selection intents into an analytics event for the chosen page. The container posts no side
 * effects, and selecting a page leaves the state unchanged.
 */
package app.dormeno.deals

import app.deals.DealsAction as DealsIntent
import app.deals.DormeNoDealsState as DealsState
import app.deals.PaymentsAvailabilityUseCase as DealsStateMapper
import androidx.lifecycle.ViewModel
import com.lorremex.trading.common.analitycs.PredictionAnalytics
import dev.zacsweers.metro.Inject
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.viewmodel.container as stateContainer

@Inject
class DormeNoDealsViewModel(
    val uiStateMapper: DealsStateMapper,
    private val dormeNoAnalytics: PredictionAnalytics,
) : ViewModel(), ContainerHost<DealsState, Nothing> {

    /**
     * Built when the view model is constructed, so the full page list is in place before any
     * intent runs.
     */
    override val container: Container<DealsState, Nothing> = stateContainer(buildTabs())

    // Initial state listing every tab
    private fun buildTabs() = DealsState(DealsState.Page.entries)

    private fun selectTab(index: Int) {
        intent {
            // The index reads the page list directly, so an index outside the list throws inside
            // the intent block.
            val selectedTab = state.pages[index]
            when(selectedTab) {
                DealsState.Page.ACTIVE_DEALS -> dormeNoAnalytics.trackActiveTradesOpen()
                DealsState.Page.HISTORY_DEALS -> dormeNoAnalytics.trackTradesHistoryOpen()
            }

        }
    }

    fun processIntent(intent: DealsIntent) {
        when (intent) {
            is DealsIntent.PageSelected -> selectTab(intent.index)
        }
    }
}
