/*
 * Backs a details screen for one calendar entry chosen by id and category, keeping an Async
 * CalendarEntityDetailsState in an Orbit container and posting CalendarRequest side effects. When
 * the container is created it starts collecting trading state and available assets into the
 * content, and it loads the details once, showing loading first. UI actions come in through
 * dispatch, which re-runs the load, locks or unlocks screen orientation, opens an asset on a tab,
 * shows sheets, or posts a request to add the event to the system calendar.
 */
package calendar.sync

import app.asset.state.UpdateMode
import app.asset.state.AssetSelector
import app.calendar.state.CalendarEntityDetailsAction
import app.calendar.state.CalendarEntityDetailsState
import app.calendar.state.CalendarRequest
import app.calendar.state.CalendarStateMapper
import app.compose.ext.assistedViewModel
import viewmodel.AssistedFactory as AssistedViewModelFactory
import app.assets.list.CalendarAssetsUseCase
import app.assets.list.CalendarCategory
import app.featureflags.FeatureFlagDefinitions
import app.featureflags.FeatureFlags
import app.model.Async
import com.lorremex.trading.data.types.calendar.CalendarEvent
import trading.state.UndefinedTradingState
import app.navigation.TabNavigationController
import app.expiration.OptionType
import app.expiration.ExpirationsManager
import orientation.ScreenOrientationController
import org.orbitmvi.orbit.ContainerHost
import app.scope.state.scopedState
import app.scope.state.setContent
import app.scope.state.setLoading
import app.scope.state.updateContent
import app.sheet.SheetController
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import com.lorremex.trading.common.analitycs.EconomicCalendarEventLogger
import com.lorremex.trading.modules.calendar.switchToFtt.SwitchToFttScreen as SwitchToFtt
import com.lorremex.trading.modules.calendar.systemCalendar.SystemCalendarScreen as SystemCalendar
import calendarui.SystemCalendarInfoType
import calendar.systemcalendar.SystemCalendarInfoChecker
import trading.state.TradingStateProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * The id and category are supplied through the assisted factory at creation time; every other
 * dependency is injected.
 */
class CalendarEntityDetailsViewModel @AssistedInject constructor(
    @Assisted
    private val id: String,
    @Assisted
    private val type: CalendarCategory,
    val uiStateMapper: CalendarStateMapper,
    private val tradingStateUseCase: TradingStateProvider,
    private val calendarEntityDetailsUseCase: CalendarDetailsRepository,
    private val calendarAssetsUseCase: CalendarAssetsUseCase,
    private val systemCalendarScreenTypeUseCase: SystemCalendarInfoChecker,
    private val userAssetInteractor: AssetSelector,
    private val currentOptionTypeUseCase: ExpirationsManager,
    private val tabNavigationController: TabNavigationController,
    private val sheetController: SheetController,
    private val screenOrientationController: ScreenOrientationController,
    private val calendarAnalytics: EconomicCalendarEventLogger,
    private val featureFlagsUseCase: FeatureFlags
) : ViewModel(), ContainerHost<Async<CalendarEntityDetailsState>, CalendarRequest> {

    /**
     * Dagger generates this factory, and assistedViewModel uses it to build an instance with the
     * runtime id and category.
     */
    @AssistedFactory
    interface ViewModelFactory : AssistedViewModelFactory {
        fun create(
            id: String,
            type: CalendarCategory
        ): CalendarEntityDetailsViewModel
    }

    companion object {
        /**
         * Keys the ViewModel by the id text followed by the category's string form, so another
         * entry gets its own instance instead of a cached one.
         */
        @Composable
        fun provide(id: String, type: CalendarCategory) =
            assistedViewModel(ViewModelFactory::class, CalendarEntityDetailsViewModel::class, "$id$type") { factory ->
                factory.create(id, type)
            }
    }

    /**
     * The block given to scopedState starts two collectors and the first load; each collector
     * keeps running while its flow stays open, because collect does not return until the flow
     * completes.
     */
    override val container =
        scopedState<CalendarEntityDetailsState, CalendarRequest>(this) {
            observeTradingState()
            observeCalendarAssets()
            loadCalendarDetails()
        }

    /**
     * Start and Resume both lock orientation and Pause unlocks it, so the lock is taken again each
     * time the screen comes back. RetryClick re-runs the full load, which shows loading again.
     */
    fun dispatch(intent: CalendarEntityDetailsAction) {
        when (intent) {
            is CalendarEntityDetailsAction.Start -> lockOrientation()
            is CalendarEntityDetailsAction.Resume -> lockOrientation()
            is CalendarEntityDetailsAction.Pause -> handleOrientationIntent()
            is CalendarEntityDetailsAction.RetryClick -> loadCalendarDetails()
            is CalendarEntityDetailsAction.AssetButtonClick -> handleEntityClick(intent.ric)
            is CalendarEntityDetailsAction.SystemCalendarButtonClick -> handleSystemCalendarInfo()
            is CalendarEntityDetailsAction.SelectAsset -> openEntityFromSidebar(intent.ric)
            is CalendarEntityDetailsAction.AddToSystemCalendar -> addToSystemCalendar()
        }
    }

    /**
     * Logs the click first, then replaces the current sheet with the info screen matching the
     * checker's result; when the checker returns null, no sheet is shown and the repository
     * reloads the details for this id instead.
     */
    private fun handleSystemCalendarInfo() {
        calendarAnalytics.logCalendarAddToCalendarClick()
        when (systemCalendarScreenTypeUseCase.getInfoType()) {
            SystemCalendarInfoType.SYSTEM_CALENDAR_INFO_NOT_VIEWED ->
                sheetController.replaceScreen(SystemCalendar(SystemCalendarInfoType.SYSTEM_CALENDAR_INFO_NOT_VIEWED))
            SystemCalendarInfoType.SYSTEM_CALENDAR_INFO_VIEWED ->
                sheetController.replaceScreen(SystemCalendar(SystemCalendarInfoType.SYSTEM_CALENDAR_INFO_VIEWED))
            null -> reloadData()
        }
    }

    /**
     * With the BLITZ option type the asset is not opened; a SwitchToFtt sheet is shown for that
     * ric. Otherwise it follows the sidebar path, so analytics records the source as sidebar here
     * as well.
     */
    private fun handleEntityClick(ric: String) {
        if (currentOptionTypeUseCase.optionType == OptionType.BLITZ) {
            sheetController.showScreen(SwitchToFtt(ric))
        } else {
            openEntityFromSidebar(ric)
        }
    }

    private fun reloadData() {
        intent {
            calendarEntityDetailsUseCase.reloadData(id)
        }
    }

    /**
     * The asset is selected and the asset tab refreshed before the LANTEREL tab is selected.
     */
    private fun openEntityFromSidebar(ric: String) {
        calendarAnalytics.logCalendarAssetOpen("sidebar", ric)
        userAssetInteractor.selectAsset(ric, true, UpdateMode.Replace, 0)
        userAssetInteractor.updateAssetTab()
        tabNavigationController.selectTab(TabType.LANTEREL)
    }

    /**
     * Any trading state other than UndefinedTradingState enables asset selection, and each
     * emission patches only that flag in the current content.
     */
    private fun observeTradingState() {
        intent {
            tradingStateUseCase.observeTradingState()
                .collect { tradingState ->
                    updateContent { it.copy(isAssetSelectionEnabled = tradingState !is UndefinedTradingState) }
                }
        }
    }

    /**
     * Each emitted asset list replaces availableAssetIds in the current content and leaves the
     * loaded details untouched.
     */
    private fun observeCalendarAssets() {
        intent {
            calendarAssetsUseCase.observeAssets()
                .collect { assets ->
                    updateContent { it.copy(availableAssetIds = assets) }
                }
        }
    }

    // Shows the loading state first, then the mapped details once they are loaded.
    private fun loadCalendarDetails() {
        intent {
            setLoading()
            // getEntityDetails suspends inside the intent, so loading stays visible until it
            // returns.
            val calendarEntityDetails =
                calendarEntityDetailsUseCase.getEntityDetails(id, type)
            // As the details' reducer builds the state: assets can be chosen while an asset is traded.
            setContent {
                // setContent builds a whole new state, so the selection flag and asset ids are
                // read fresh here rather than kept from what the collectors wrote earlier. The
                // DEBUG_WEBVIEW flag is read once per load.
                CalendarEntityDetailsState(
                    calendarEntityDetails,
                    tradingStateUseCase.currentTradingState() !is UndefinedTradingState,
                    calendarAssetsUseCase.getAvailableAssetIds(),
                    featureFlagsUseCase.isFlagEnabled(FeatureFlagDefinitions.DEBUG_WEBVIEW),
                )
            }
        }
    }

    /** Only an economic event goes to the system calendar, with its title and time. */
    private fun addToSystemCalendar() {
        intent {
            // The safe cast gives null unless the state is Async.Success, so nothing is posted
            // while loading or after a failure.
            val details = (state as? Async.Success)?.data?.calendarEntityDetails
            if (details is CalendarEvent) {
                // The request goes out as a side effect for the UI to handle; this ViewModel does
                // not write to the calendar itself.
                postSideEffect(CalendarRequest.AddToSystemCalendarRequest(details.title, details.date))
            }
        }
    }

    private fun lockOrientation() {
        screenOrientationController.lock()
    }

    /**
     * Releases the lock taken on Start or Resume.
     */
    private fun handleOrientationIntent() {
        screenOrientationController.unlock()
    }
}
