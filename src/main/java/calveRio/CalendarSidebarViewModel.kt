/*
 * Keeps the sidebar's crypto calendar state as an Orbit container of Async of CryptoState and
 * reloads it whenever crypto availability emits or a refresh is requested. Each load marks the
 * state as loading, fetches posts, then reduces to Success pairing them with the current
 * availability status. Clicks log an analytics event tagged "sidebar", then open the VIP cashier
 * or push an entity details screen.
 */
package calveRio

import androidx.lifecycle.ViewModel
import app.cashier.VipCashierOpener
import app.assets.list.CalendarCategory
import com.lorremex.trading.common.analitycs.EconomicCalendarEventLogger
import com.lorremex.trading.modules.calendar.entityDetails.CalendarEntityDetailsScreen as EntityDetailsScreen
import app.crypto.calendar.CryptoState
import app.crypto.CryptoUseCase
import app.crypto.calendar.CryptoStateMapper
import dev.zacsweers.metro.Inject
import app.model.Async
import app.scope.state.setLoading
import app.scope.state.scopedState
import app.navigation.TabNavigationController
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost

internal class CalendarSidebarViewModel @Inject constructor(
    val uiStateMapper: CryptoStateMapper,
    private val cryptoUseCase: CryptoUseCase,
    private val upgradeToVipCashierLauncher: VipCashierOpener,
    private val tabNavigationController: TabNavigationController,
    private val calendarAnalytics: EconomicCalendarEventLogger,
) : ViewModel(), ContainerHost<Async<CryptoState>, Nothing> {

    /**
     * The block given to scopedState starts the availability collection that drives every
     * automatic reload.
     */
    override val container: Container<Async<CryptoState>, Nothing> = scopedState(this) {
        collectUiState()
    }

    // Reloads the crypto items every time the availability flow emits.
    private fun collectUiState() {
        intent {
            // Collecting suspends this intent for the flow's lifetime, so each emission starts a
            // separate loading intent.
            cryptoUseCase.isCryptoAvailable().collect {
                loadCryptoItems()
            }
        }
    }

    fun openCalendar() {
        calendarAnalytics.logCalendarUpgradeToVipClick("sidebar")
        intent {
            upgradeToVipCashierLauncher.openVip("economic_calendar")
        }
    }

    fun refreshCryptoItems() {
        loadCryptoItems()
    }

    fun onEntityClicked(id: String) {
        calendarAnalytics.logCalendarCryptoClick("sidebar")
        tabNavigationController.addScreen(EntityDetailsScreen(id, CalendarCategory.CRYPTO))
    }

    private fun loadCryptoItems() {
        intent {
            // Loading is set before the suspending fetch, so manual refreshes also show a loading
            // state.
            setLoading()
            val pendingItems = cryptoUseCase.loadPosts()
            // The availability status is read after posts arrive, not captured from the emission
            // that triggered loading.
            reduce {
                Async.Success(
                    CryptoState(
                        isCryptoAvailableForUserStatus = cryptoUseCase.currentCryptoState(),
                        posts = pendingItems,
                    )
                )
            }
        }
    }
}
