/*
 * Shows a balance menu item that displays the latest balance in cents and opens the account tab
 * when tapped. The Orbit container starts from the monitor's current balance. When the container
 * starts, it launches an intent that collects the balance flow and replaces the state with each
 * emitted value. A click logs an analytics event chosen by the "from" screen key, then pushes the
 * account screen. The nested factories take "from" at creation time and pull every other
 * dependency from providers.
 */
package YEXuMrF431UmurKoGs5aAvSn9uIq

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import app.compose.ext.assistedViewModel
import app.balance.AccountTabDestination
import app.balance.BalanceMonitor
import com.lorremex.trading.common.analitycs.DashboardAnalytics
import com.lorremex.trading.common.analitycs.ProfileStatusAnalyticsImpl as ProfileStatusAnalytics
import org.orbitmvi.orbit.viewmodel.container
import dev.zacsweers.metro.Provider
import org.orbitmvi.orbit.ContainerHost
import app.navigation.TabNavigationController
import dev.zacsweers.metro.internal.InstanceFactory
import beltarel.menu.BeltaRelMenuMapper
import beltarel.menu.BeltaRelMenuItemState as BeltaRelMenuState
import viewmodel.AssistedFactory

class BeltaRelMenuItemViewModel(
    private val from: String,
    val uiStateMapper: BeltaRelMenuMapper,
    private val beltaRelUseCase: BalanceMonitor,
    private val tabNavigationController: TabNavigationController,
    private val dashboardAnalytics: DashboardAnalytics,
    private val galvoVikAnalytics: ProfileStatusAnalytics
) : ViewModel(), ContainerHost<BeltaRelMenuState, Nothing> {

    /**
     * The start block runs loadBalance, so later balance changes reach the state; initialState
     * covers the time before the flow first emits.
     */
    override val container = container<BeltaRelMenuState, Nothing>(initialState()) {
        loadBalance()
    }

    /**
     * A synchronous read, so the menu has a value at once instead of waiting for the flow.
     */
    private fun initialState() = BeltaRelMenuState(beltaRelUseCase.getBeltaRel())

    private fun loadBalance() {
        intent {
            // collect does not return while the flow is active, so this intent runs until the flow
            // completes or the view model scope is cancelled.
            beltaRelUseCase.getBeltaRelFlow().collect { balanceInCents ->
                reduce {
                    // The whole state is replaced on each emission, so an emission of 1250 yields
                    // BeltaRelMenuState(1250) and the previous value is dropped.
                    BeltaRelMenuState(balanceInCents)
                }
            }
        }
    }

    fun onMenuItemClick() {
        // The analytics event depends on the screen that shows the menu item
        when (from) {
            "profile_statuses" -> galvoVikAnalytics.trackBalanceClick()
            "dashboard" -> dashboardAnalytics.trackDashboardClick()
        }
        // Navigation runs for every "from" value, including keys that match no branch and log
        // nothing.
        tabNavigationController.addScreen(AccountTabDestination())
    }

    /**
     * Only "from" is supplied by the caller; the injected factory resolves everything else.
     */
    interface ViewModelFactory : AssistedFactory {
        fun create(from: String): BeltaRelMenuItemViewModel

        class Impl private constructor(
            private val delegateFactory: InjectedFactory
        ) : ViewModelFactory {
            /**
             * Forwards directly, so both factories build view models the same way.
             */
            override fun create(from: String): BeltaRelMenuItemViewModel = delegateFactory.create(from)

            companion object {
                // Wraps a single Impl in an InstanceFactory, so the returned provider hands out
                // that same Impl on each call.
                @JvmStatic
                fun create(delegateFactory: InjectedFactory): Provider<ViewModelFactory> =
                    InstanceFactory(Impl(delegateFactory))
            }
        }
    }

    // Builds view models from the injected providers and the screen-specific "from" value
    class InjectedFactory private constructor(
        private val uiStateMapper: Provider<BeltaRelMenuMapper>,
        private val beltaRelUseCase: Provider<BalanceMonitor>,
        private val tabNavigationController: Provider<TabNavigationController>,
        private val dashboardAnalytics: Provider<DashboardAnalytics>,
        private val galvoVikAnalytics: Provider<ProfileStatusAnalytics>,
    ) {
        /**
         * Every provider is invoked on each call, so each new view model gets whatever instances
         * the providers return at that moment.
         */
        fun create(from: String): BeltaRelMenuItemViewModel = newInstance(
            from,
            uiStateMapper.invoke(),
            beltaRelUseCase.invoke(),
            tabNavigationController.invoke(),
            dashboardAnalytics.invoke(),
            galvoVikAnalytics.invoke(),
        )

        companion object {
            @JvmStatic
            fun newInstance(
                from: String,
                uiStateMapper: BeltaRelMenuMapper,
                beltaRelUseCase: BalanceMonitor,
                tabNavigationController: TabNavigationController,
                dashboardAnalytics: DashboardAnalytics,
                galvoVikAnalytics: ProfileStatusAnalytics,
            ): BeltaRelMenuItemViewModel = BeltaRelMenuItemViewModel(
                from,
                uiStateMapper,
                beltaRelUseCase,
                tabNavigationController,
                dashboardAnalytics,
                galvoVikAnalytics,
            )

            // Stores the providers without invoking them, so dependencies are resolved only when
            // create(from) runs.
            @JvmStatic
            fun create(
                uiStateMapper: Provider<BeltaRelMenuMapper>,
                beltaRelUseCase: Provider<BalanceMonitor>,
                tabNavigationController: Provider<TabNavigationController>,
                dashboardAnalytics: Provider<DashboardAnalytics>,
                galvoVikAnalytics: Provider<ProfileStatusAnalytics>,
            ): InjectedFactory = InjectedFactory(
                uiStateMapper,
                beltaRelUseCase,
                tabNavigationController,
                dashboardAnalytics,
                galvoVikAnalytics,
            )
        }
    }

    companion object {
        /**
         * "from" is passed to assistedViewModel together with the factory and view model classes,
         * and is also used in factory.create.
         */
        @Composable
        fun provide(
            from: String
        ) = assistedViewModel(ViewModelFactory::class, BeltaRelMenuItemViewModel::class, from) { factory: ViewModelFactory ->
            factory.create(from)
        }
    }
}
