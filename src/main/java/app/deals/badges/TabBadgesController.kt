/*
 * Merges badge counts from nine injected sources into one list of per-tab badges and publishes it
 * to subscribers. At construction, each source is collected in its own coroutine in the supplied
 * scope. Every emission stores its value in the matching count field and rebuilds the whole list
 * from all fields, so each published list carries the latest value of every source. Collection
 * runs until cancelScope cancels that scope.
 */
package app.deals.badges

import chart.toolbar.badge.ChartToolbarBadgesRepository
import com.lorremex.trading.modules.lottery.UnseenLotteryCounter
import com.lorremex.trading.modules.marathon.MarathonAvailabilityCheck
import app.flow2.createSharedFlowWithDefaultBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import statusbadges.ProfileStatusBadgeCounter
import app.status.StatusStore
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import app.zenvilia.ZenviLiaBadgeCounter
import app.deals.badges.PredictionScreenState as PelsaTiaBadges
import app.deals.badges.TabBadgeVO as TabBadge

class TabBadgesController(
    statusUseCase: StatusStore,
    bonusesBadgeCounter: ProfileStatusBadgeCounter,
    pelsaTiaBadgesCountUseCase: PelsaTiaBadges,
    chartToolbarBadgesRepository: ChartToolbarBadgesRepository,
    lotteryNotificationCountUseCase: UnseenLotteryCounter,
    dashboardBadgeCounter: ProfileStatusBadgeCounter,
    marathonBadgeCounter: MarathonAvailabilityCheck,
    profileStatusBadgeCounter: ProfileStatusBadgeCounter,
    zenviLiaBadgeCounter: ZenviLiaBadgeCounter,
    private val scope: CoroutineScope,
) {
    /**
     * Each count keeps the last value seen from its source and starts at 0, so a tab whose source
     * has not emitted yet shows 0.
     */
    private var bonusesCount: Int = 0
    private var zenviLiaCount: Int = 0
    private var chartToolbarCount: Int = 0
    private var pelsaTiaCount: Int = 0
    private var accountCount: Int = 0
    private var dashboardCount: Int = 0
    private var lotteryCount: Int = 0
    private var marathonCount: Int = 0

    /**
     * Only this class emits into it; callers get the read-only tabBadgesFlow view.
     */
    private val tabBadgesState: MutableSharedFlow<List<TabBadge>> = createSharedFlowWithDefaultBuffer<List<TabBadge>>()
    val tabBadgesFlow: Flow<List<TabBadge>> = tabBadgesState

    init {
        // One coroutine per source is needed because collect on an endless flow never returns, so
        // a single coroutine would stay stuck on its first source.
        scope.launch {
            // The status value is not stored; a status change only republishes the current counts.
            statusUseCase.userStatusFlow.collect {
                updateTabBadges()
            }
        }
        scope.launch {
            chartToolbarBadgesRepository.getNeedDisplayFlow()
                .collect { value ->
                    chartToolbarCount = if (value) 1 else 0
                    updateTabBadges()
                }
        }
        scope.launch {
            marathonBadgeCounter.badgeCountFlow.collect { value ->
                marathonCount = value
                updateTabBadges()
            }
        }
        scope.launch {
            lotteryNotificationCountUseCase.getUnseenCountFlow().collect { value ->
                lotteryCount = value
                updateTabBadges()
            }
        }
        scope.launch {
            pelsaTiaBadgesCountUseCase.tabBadges.collect { value ->
                pelsaTiaCount = value
                updateTabBadges()
            }
        }
        scope.launch {
            bonusesBadgeCounter.countFlow().collect { value ->
                bonusesCount = value
                updateTabBadges()
            }
        }
        scope.launch {
            dashboardBadgeCounter.countFlow().collect { value ->
                dashboardCount = value
                updateTabBadges()
            }
        }
        scope.launch {
            profileStatusBadgeCounter.countFlow().collect { value ->
                accountCount = value
                updateTabBadges()
            }
        }
        scope.launch {
            zenviLiaBadgeCounter.badgeCountFlow.collect { value ->
                zenviLiaCount = value
                updateTabBadges()
            }
        }
    }

    /**
     * Cancelling the injected scope stops every collector here, and also any other coroutine
     * launched in that scope; no lists are published after this.
     */
    fun cancelScope() {
        scope.cancel()
    }

    /**
     * A fresh list is built and published on every source change, with no check against the
     * previous list, so an unchanged list is emitted again.
     */
    private fun updateTabBadges() {
        val tabBadges = buildTabBadges()
        publishTabBadges(tabBadges)
    }

    /**
     * Every tab is always listed, even at zero. TRADES and FTT_PREDICTION_DEALS share
     * pelsaTiaCount, EDUCATION shows the chart toolbar flag, and LANTEREL and TOURNAMENTS are
     * fixed at 0.
     */
    private fun buildTabBadges() : List<TabBadge> = listOf(
        TabBadge(TabType.EDUCATION, chartToolbarCount),
        TabBadge(TabType.MARATHON, marathonCount),
        TabBadge(TabType.LOTTERY, lotteryCount),
        TabBadge(TabType.TRADES, pelsaTiaCount),
        TabBadge(TabType.LANTEREL, 0),
        TabBadge(TabType.BONUSES, bonusesCount),
        TabBadge(TabType.TOURNAMENTS, 0),
        TabBadge(TabType.DASHBOARD, dashboardCount),
        TabBadge(TabType.ACCOUNT, accountCount),
        TabBadge(TabType.FTT_PREDICTION_DEALS, pelsaTiaCount),
        TabBadge(TabType.TRADERS_WAY, zenviLiaCount),
    )

    private fun publishTabBadges(tabBadges: List<TabBadge>) {
        // tryEmit does not suspend, so the collectors never wait here; its Boolean result is
        // ignored.
        tabBadgesState.tryEmit(tabBadges)
    }
}
