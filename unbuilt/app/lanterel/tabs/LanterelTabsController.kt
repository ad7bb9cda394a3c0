/*
 * Keeps a list of navigation tabs that follows user status, feature availability, badges and an
 * enabled flag. A synchronous snapshot from the current values seeds the state, so tabs can be
 * read right after construction. The init block then combines the live flows and replaces the
 * value on every emission. Readers either take the current value (getTabs, containsTab,
 * getLanterelTab) or observe it through getTabsFlow and selectTab. dispose cancels the injected
 * scope and ends the updates.
 */
package app.lanterel.tabs

import app.badges.TabBadgesInteractor
import app.flow2.observable as observableDefault
import app.navigation.MainNavigationTabProvider
import Zz2IGZDLsGu1w6EkHd7iDRYS.NavigationTabItem
import app.navigation.NavigationTabType
import Zz2IGZDLsGu1w6EkHd7iDRYS.NavigationTabsConditions
import Zz2IGZDLsGu1w6EkHd7iDRYS.NavigationTabsProvider
import app.payments.config.PaymentsAvailabilityUseCase
import app.predictions.PredictionsAvailabilityUseCase
import app.promode.ProModeUseCase
import app.status.StatusUseCase
import app.status.StatusesAvailabilityUseCase
import app.tournaments.TournamentsAvailabilityUseCase
import app.zenvilia.ZenviLiaAvailabilityUseCase
import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.modules.lottery.LotteryAvailabilityUseCase
import com.lorremex.trading.modules.lottery.LotteryRepository
import com.lorremex.trading.modules.marathon.MarathonAvailabilityUseCase
import education.EducationAvailabilityUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Owns no scope of its own. Collection runs on the injected scope from construction until dispose
 * cancels it.
 */
class LanterelTabsController(
    private val scope: CoroutineScope,
    private val mainNavigationTabProvider: MainNavigationTabProvider,
    private val navigationTabsProvider: NavigationTabsProvider,
    private val statusUseCase: StatusUseCase,
    private val tabBadgesInteractor: TabBadgesInteractor,
    private val lotteryAvailabilityUseCase: LotteryAvailabilityUseCase,
    private val lotteryRepository: LotteryRepository,
    private val marathonAvailabilityUseCase: MarathonAvailabilityUseCase,
    private val lanterelTabsEnabledUseCase: LanterelTabsEnabledUseCase,
    private val lanterelTabsMapper: LanterelTabsMapper,
    private val tournamentsAvailabilityUseCase: TournamentsAvailabilityUseCase,
    private val educationAvailabilityUseCase: EducationAvailabilityUseCase,
    private val paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
    private val statusesAvailabilityUseCase: StatusesAvailabilityUseCase,
    private val proModeUseCase: ProModeUseCase,
    private val predictionsAvailabilityUseCase: PredictionsAvailabilityUseCase,
    private val zenviLiaAvailabilityUseCase: ZenviLiaAvailabilityUseCase
) {

    /**
     * Built eagerly from each use case's current value. The badge list is empty until badgesFlow
     * emits through the combine in init.
     */
    private val tabsStateInitial = MutableStateFlow(buildInitialTabs())
    /**
     * Exposes the same MutableStateFlow as tabsStateInitial, so collectors see the seeded value
     * first and then later assignments.
     */
    private val tabsFlow: Flow<LanterelTabsVO> = tabsStateInitial
    /**
     * Delegated through observableDefault to tabsStateInitial. It is assigned only inside this
     * class, in init.
     */
    var lanterelTabsVO: LanterelTabsVO by observableDefault(tabsStateInitial)
        private set

    private fun buildInitialTabs(): LanterelTabsVO {
        // The arguments are tabs, badges and the enabled flag, the same order the function
        // reference in init passes.
        return lanterelTabsMapper.mapLanterelTabsVO(
            buildTabFlows(),
            emptyList(),
            lanterelTabsEnabledUseCase.isEnabled()
        )
    }

    /**
     * Follows the property declarations so the delegate and state flow exist before the launched
     * collection can assign lanterelTabsVO.
     */
    init {
        scope.launch {
            // combine emits only after all eleven flows have emitted at least once, so until then
            // lanterelTabsVO keeps the synchronous snapshot. The lambda's indices and casts
            // depend on this argument order, and that order must match the
            // NavigationTabsConditions constructor. Reordering can throw ClassCastException or
            // silently swap two Boolean flags.
            val tabsListFlow = combine(
                statusUseCase.statusFlow().distinctUntilChanged(),
                lotteryAvailabilityUseCase.availabilityFlow(),
                lotteryRepository.lotteryInfoFlow(),
                marathonAvailabilityUseCase.availabilityFlow(),
                educationAvailabilityUseCase.availabilityFlow(),
                tournamentsAvailabilityUseCase.availabilityFlow(),
                paymentsAvailabilityUseCase.availabilityFlow(),
                statusesAvailabilityUseCase.availabilityFlow(),
                proModeUseCase.proModeFlow(),
                predictionsAvailabilityUseCase.availabilityFlow(),
                zenviLiaAvailabilityUseCase.availabilityFlow()
            ) { values ->
                NavigationTabsConditions(
                    values[0] as UserStatus,
                    values[1] as Boolean,
                    values[2] as LotteryInfo,
                    values[3] as Boolean,
                    values[4] as Boolean,
                    values[5] as Boolean,
                    values[6] as Boolean,
                    values[7] as Boolean,
                    values[8] as Boolean,
                    values[9] as Boolean,
                    values[10] as Boolean
                )
            }.map { navigationTabsProvider.provideTabs(it) }
            // Emits only once tabsListFlow, badgesFlow and enabledFlow have each emitted. Until
            // then the seeded value stays, including its empty badge list.
            combine(
                tabsListFlow,
                tabBadgesInteractor.badgesFlow().distinctUntilChanged(),
                lanterelTabsEnabledUseCase.enabledFlow(),
                lanterelTabsMapper::mapLanterelTabsVO
            ).collect {
                // Each combined emission overwrites the whole value rather than merging into it.
                lanterelTabsVO = it
            }
        }
    }

    /**
     * Reads the latest value without suspending. Before the first combined emission this is the
     * seeded snapshot.
     */
    fun getTabs(): List<LanterelTabVO> = lanterelTabsVO.tabs

    /**
     * Falls back to the LANTEREL tab when the main navigation tab is not among the current tabs.
     */
    fun getLanterelTab(): NavigationTabItem = findCurrentTab() ?: findLanterelTab()

    /**
     * Builds the conditions from the current, non-suspending getters, in the same order as the
     * flows combined in init.
     */
    private fun buildTabFlows(): List<NavigationTabItem> = navigationTabsProvider.provideTabs(
        NavigationTabsConditions(
            statusUseCase.currentStatus(),
            lotteryAvailabilityUseCase.isAvailable(),
            lotteryRepository.currentLotteryInfo(),
            marathonAvailabilityUseCase.isAvailable(),
            educationAvailabilityUseCase.isAvailable(),
            tournamentsAvailabilityUseCase.isAvailable(),
            paymentsAvailabilityUseCase.isAvailable(),
            statusesAvailabilityUseCase.isAvailable(),
            proModeUseCase.isProModeEnabled(),
            predictionsAvailabilityUseCase.isAvailable(),
            zenviLiaAvailabilityUseCase.isAvailable()
        )
    )

    fun getTabsFlow(): Flow<LanterelTabsVO> = tabsFlow

    // Suspends until the emitted tabs contain the given tab type.
    suspend fun selectTab(navigationTab: NavigationTabType) {
        // first checks the current value before waiting for new ones. If the type is already
        // present, it returns at once. If the type never appears, the call stays suspended until
        // the caller's coroutine is cancelled.
        tabsFlow.first { vo -> vo.tabs.map { it.tab.type }.contains(navigationTab) }
    }

    fun containsTab(navigationTab: NavigationTabType): Boolean {
        // A snapshot check. For example, it returns false for a tab that a later emission would
        // add.
        return getTabs().map { it.tab.type }.contains(navigationTab)
    }

    /**
     * first throws NoSuchElementException if the list has no LANTEREL tab.
     */
    private fun findLanterelTab(): NavigationTabItem =
        getTabs().first { it.tab.type == NavigationTabType.LANTEREL }.tab

    /**
     * Returns null when the main navigation type is absent, which makes getLanterelTab fall back.
     * mainNavigationTab() is called again for each tab the lambda checks.
     */
    private fun findCurrentTab(): NavigationTabItem? =
        getTabs().firstOrNull { it.tab.type == mainNavigationTabProvider.mainNavigationTab() }?.tab


    /**
     * Cancels the Job of the injected scope, which stops the collection in init and any other
     * coroutine on that scope. lanterelTabsVO keeps its last value afterwards.
     */
    fun dispose() {
        scope.coroutineContext.cancel()
        // Runs after the scope is cancelled. Whatever work the badges interactor does is ended
        // through its own call.
        tabBadgesInteractor.cancelScope()
    }
}
