/*
 * Drives a per-category calendar preview sheet. On creation it checks whether the category's
 * content is available, then either loads a short list of entities or flags that a VIP upgrade is
 * needed, and publishes the result as Orbit state. Sheet actions log an analytics event, then open
 * the VIP cashier or navigate the account tab, and dismiss the sheet afterwards. pageType is fixed
 * per instance and picks both the availability rule and the data source. provide builds instances
 * through ViewModelFactory and DependencyFactory.
 */
package calendar.preview2

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import app.assets.list.CalendarAvailabilityUseCase
import app.assets.list.CalendarCategory
import app.cashier.VipCashierOpener
import app.calendar.viewmodel.EconomicEventsUseCase
import app.compose.ext.assistedViewModel
import viewmodel.AssistedFactory
import org.orbitmvi.orbit.ContainerHost
import app.scope.state.scopedState
import app.scope.state.setLoading
import app.crypto.CryptoUseCase
import app.model.Async
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import app.sheet.SheetController
import app.navigation.TabNavigationController
import calendar.preview.CalendarPreviewMapper
import calendar.preview.CalendarPreviewState
import com.lorremex.trading.common.analitycs.EconomicCalendarEventLogger
import com.lorremex.trading.data.types.calendar.CalendarEntity
import com.lorremex.trading.modules.calendar.entityDetails.CalendarEntityDetailsScreen
import com.lorremex.trading.modules.calendar.main.CalendarScreen
import dev.zacsweers.metro.internal.InstanceFactory
import dev.zacsweers.metro.Provider

internal class CalendarPreviewViewModel(
    private val pageType: CalendarCategory,
    val uiStateMapper: CalendarPreviewMapper,
    private val calendarAvailabilityUseCase: CalendarAvailabilityUseCase,
    private val cryptoUseCase: CryptoUseCase,
    private val economicUseCase: EconomicEventsUseCase,
    private val upgradeToVipCashierLauncher: VipCashierOpener,
    private val tabNavigationController: TabNavigationController,
    private val sheetController: SheetController,
    private val calendarAnalytics: EconomicCalendarEventLogger
) : ViewModel(),
    ContainerHost<Async<CalendarPreviewState>, Nothing> {

    // Entities are loaded as soon as the launcher is created
    override val container = scopedState<CalendarPreviewState, Nothing>(this) { loadEntities() }

    /**
     * Each call, whether the first load or a refresh, sets loading, resolves availability and then
     * reduces a single Async.Success. If a use case throws, that reduce is not reached.
     */
    private fun loadEntities() {
        intent {
            setLoading()

            // Economic content always counts as available, while crypto content follows the
            // current availability flag. For example, CRYPTO with isCryptoContentAvailable false
            // gives availability false.
            val availability = when (pageType) {
                CalendarCategory.ECONOMIC -> true
                CalendarCategory.CRYPTO -> calendarAvailabilityUseCase.getCurrentCalendarAvailability().isCryptoContentAvailable
            }

            // When content is unavailable, nothing is fetched. Continuing the example, entities is
            // empty and needUpgradeToVip is true, so the state still succeeds but carries the
            // upgrade flag instead of data.
            val entities = if (availability) fetchEntitiesOf() else listOf()
            val uiState = CalendarPreviewState(
                entities = entities,
                needUpgradeToVip = !availability
            )

            reduce { Async.Success(uiState) }
        }
    }

    /**
     * This when is exhaustive over CalendarCategory, like the others here, so a new category must
     * be handled in each one. Crypto posts are capped at the first three: two posts give two, and
     * none gives an empty list.
     */
    private suspend fun fetchEntitiesOf(): List<CalendarEntity> = when (pageType) {
        CalendarCategory.ECONOMIC -> economicUseCase.previewEvents()
        CalendarCategory.CRYPTO -> cryptoUseCase.loadPosts().take(3)
    }

    /**
     * Only openEntityDetails calls this.
     */
    private fun logPageOpened() = when (pageType) {
        CalendarCategory.ECONOMIC -> calendarAnalytics.logCalendarEconomicClick("lanterel")
        CalendarCategory.CRYPTO -> calendarAnalytics.logCalendarCryptoClick("lanterel")
    }

    /**
     * The upgrade click is logged before the intent starts. Inside the intent the cashier opens
     * with a fixed key for either category, and only then is the sheet dismissed.
     */
    fun openEconomicCalendar() {
        calendarAnalytics.logCalendarUpgradeToVipClick("lanterel")
        intent {
            upgradeToVipCashierLauncher.openVip("economic_calendar")
            sheetController.dismiss()
        }
    }

    fun openEntityDetails(id: String) {
        logPageOpened()

        // The calendar screen comes first and the chosen entity's details second, both for the
        // same pageType.
        val screens = listOf(
            CalendarScreen(pageType),
            CalendarEntityDetailsScreen(id = id, type = pageType)
        )

        // Unlike openCalendar, which calls showScreen with one screen, this passes the whole list
        // to setScreens.
        tabNavigationController.setScreens(screens, TabType.ACCOUNT)
        sheetController.dismiss()
    }

    /**
     * The whole load runs again, including the availability check, so a change in crypto
     * availability shows up.
     */
    fun refresh() = loadEntities()

    fun openCalendar() {
        calendarAnalytics.logCalendarOpen("lanterel")
        tabNavigationController.showScreen(CalendarScreen(pageType), TabType.ACCOUNT)
        sheetController.dismiss()
    }

    companion object {
        /**
         * assistedViewModel is passed the category's enum name and a lambda that builds the
         * instance through the injected ViewModelFactory.
         */
        @Composable
        fun provide(pageType: CalendarCategory): CalendarPreviewViewModel {
            return assistedViewModel(ViewModelFactory::class, CalendarPreviewViewModel::class, pageType.name) { factory ->
                factory.createViewModel(pageType)
            }
        }
    }

    /**
     * pageType comes from the caller, while every other constructor argument comes from
     * DependencyFactory.
     */
    interface ViewModelFactory : AssistedFactory {
        fun createViewModel(pageType: CalendarCategory): CalendarPreviewViewModel

        /**
         * The private constructor leaves provider as the only way to build this factory. Each
         * createViewModel call forwards to delegate.create.
         */
        class DefaultFactory private constructor(private val delegate: DependencyFactory) : ViewModelFactory {
            override fun createViewModel(pageType: CalendarCategory): CalendarPreviewViewModel {
                return delegate.create(pageType)
            }

            companion object {

                @JvmStatic
                fun provider(
                    delegateFactory: DependencyFactory
                ): Provider<ViewModelFactory> {
                    return InstanceFactory(DefaultFactory(delegateFactory))
                }
            }
        }
    }

    /**
     * Holds providers rather than instances, and its private constructor is reached only through
     * of.
     */
    class DependencyFactory private constructor(
        private val uiStateMapperProvider: Provider<CalendarPreviewMapper>,
        private val calendarAvailabilityUseCaseProvider: Provider<CalendarAvailabilityUseCase>,
        private val cryptoUseCaseProvider: Provider<CryptoUseCase>,
        private val economicUseCaseProvider: Provider<EconomicEventsUseCase>,
        private val upgradeToVipCashierLauncherProvider: Provider<VipCashierOpener>,
        private val tabNavigationControllerProvider: Provider<TabNavigationController>,
        private val sheetControllerProvider: Provider<SheetController>,
        private val calendarAnalyticsProvider: Provider<EconomicCalendarEventLogger>,
    ) {
        /**
         * Invokes each provider once per ViewModel built, then hands the results, with pageType,
         * to newInstance.
         */
        fun create(pageType: CalendarCategory) = newInstance(
            pageType,
            uiStateMapperProvider(),
            calendarAvailabilityUseCaseProvider(),
            cryptoUseCaseProvider(),
            economicUseCaseProvider(),
            upgradeToVipCashierLauncherProvider(),
            tabNavigationControllerProvider(),
            sheetControllerProvider(),
            calendarAnalyticsProvider(),
        )

        companion object {
            @JvmStatic
            fun of(
                uiStateMapper: Provider<CalendarPreviewMapper>,
                calendarAvailabilityUseCase: Provider<CalendarAvailabilityUseCase>,
                cryptoUseCase: Provider<CryptoUseCase>,
                economicUseCase: Provider<EconomicEventsUseCase>,
                upgradeToVipCashierLauncher: Provider<VipCashierOpener>,
                tabNavigationController: Provider<TabNavigationController>,
                sheetController: Provider<SheetController>,
                calendarAnalytics: Provider<EconomicCalendarEventLogger>,
            ) = DependencyFactory(
                uiStateMapper,
                calendarAvailabilityUseCase,
                cryptoUseCase,
                economicUseCase,
                upgradeToVipCashierLauncher,
                tabNavigationController,
                sheetController,
                calendarAnalytics,
            )

            // Arguments are passed by position in the ViewModel constructor's order.
            @JvmStatic
            fun newInstance(
                pageType: CalendarCategory,
                uiStateMapper: CalendarPreviewMapper,
                calendarAvailabilityUseCase: CalendarAvailabilityUseCase,
                cryptoUseCase: CryptoUseCase,
                economicUseCase: EconomicEventsUseCase,
                upgradeToVipCashierLauncher: VipCashierOpener,
                tabNavigationController: TabNavigationController,
                sheetController: SheetController,
                calendarAnalytics: EconomicCalendarEventLogger,
            ) = CalendarPreviewViewModel(
                pageType,
                uiStateMapper,
                calendarAvailabilityUseCase,
                cryptoUseCase,
                economicUseCase,
                upgradeToVipCashierLauncher,
                tabNavigationController,
                sheetController,
                calendarAnalytics
            )
        }
    }
}
