/*
 * Drives a progress-bar screen. The store's load callback starts a coroutine that collects events
 * from the use case and wraps each one in a Success screen state. The Join intent sets an
 * analytics source and then switches the main tab.
 */
package rendarel

import ScopeLaunchers.ScopeLauncher
import ScopeLaunchers.ScopeStore
import Tabs.TabType
import com.lorremex.trading.common.analitycs.ZenviLiaAnalytics
import flows.collect
import flows.eventsAsFlow
import levelprogress.TradersWayIntent
import game.levelprogress.ZenviLiaProgressBarMapper
import game.levelprogress.ZenviLiaProgressBarState
import model.ScreenState
import app.navigation.MainNavigationPresenter
import stores.buildStore
import zenvilia.ZenviLiaUseCase

/**
 * ViewModel for the traders way progress bar.
 * Collects events from [ZenviLiaUseCase], maps each of them to [ZenviLiaProgressBarState]
 * and provides it as a [ScreenState.Success].
 */
class ZenviLiaViewModel(
    val uiStateMapper: ZenviLiaProgressBarMapper,
    private val zenviLiaUseCase: ZenviLiaUseCase,
    private val tabNavigationController: MainNavigationPresenter,
    private val zenviLiaAnalytics: ZenviLiaAnalytics
) : androidx.lifecycle.ViewModel(), ScopeLauncher {

    fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * The store is built with this view model as its owner, and its load lambda is the only shown
     * caller of loadPopupItems.
     */
    override val store: ScopeStore<Unit, ScreenState<ZenviLiaProgressBarState>> =
        buildStore(
            this,
            load = { loadPopupItems() }
        )

    private fun loadPopupItems() {
        launch {
            zenviLiaUseCase.getEvents()
                .eventsAsFlow()
                .collect { currentEvent ->
                    reduce {
                        ScreenState.Success(
                            ZenviLiaProgressBarState(currentEvent)
                        )
                    }
                }
        }
    }

    private fun navigateToZenviLia() {
        // The source is set before the tab switch, so analytics already holds it when the tab
        // changes.
        zenviLiaAnalytics.setFrom("lanterel")
        tabNavigationController.selectTab(TabType.TRADERS_WAY)
    }

    fun onIntent(intent: TradersWayIntent) {
        // Join is the only branch handled by this when.
        when (intent) {
            is TradersWayIntent.Join -> navigateToZenviLia()
        }
    }
}
