/*
 * Works out which of three TournamentBalanceState values fits the current tournament account and
 * publishes it through a state flow. Collecting balanceState calls start(), which launches a
 * tournament observation and registers deal, account-type and balance listeners. Events that
 * concern the current tournament call refreshState, which recomputes the value with
 * resolveBalanceState and writes it to the flow through the delegated property. The choice depends
 * on three checks: whether the balance is below 100, whether the current tournament has no deals,
 * and whether a rebuy is available.
 */
package app.instances

import accounts.AccountManager
import app.flow2.observable
import app.flow2.onStartAndCompletion
import com.lorremex.trading.data.types.Balance
import com.lorremex.trading.data.types.Error
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.DealStatus
import com.lorremex.trading.data.types.deal.TradingType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tournaments.TournamentSelection
import trading.deals.DealInitManager
import trading.deals.DealsManager

class TournamentBalanceController(
    private val scope: CoroutineScope,
    private val dealsManager: DealsManager,
    private val accountTypeManager: AccountManager,
    private val tournamentRepository: TournamentSelection,
    private val dealsInitializeController: DealInitManager,
) {

    /**
     * The first value is computed when the object is built, before any listener is attached.
     */
    private val balanceStateFlow = MutableStateFlow(resolveBalanceState())

    /**
     * Listeners are attached when collection starts; on completion they are detached and the
     * tournament observation is cancelled, so a later collection starts it again.
     */
    val balanceState = balanceStateFlow.onStartAndCompletion(
        onStart = { start() },
        onCompletion = { subscribe() }
    )

    /**
     * Assigning this property writes balanceStateFlow, and a StateFlow does not emit a value equal
     * to the one it already holds.
     */
    private var tournamentBalanceState by observable(balanceStateFlow)

    /**
     * Kept so that subscribe can cancel it, and replaced each time start runs.
     */
    private var tournamentJob: Job? = null

    private val dealsListener = object : DealsManager.DealsListener<BinDeal> {

        // The ric argument is ignored, and this path refreshes only under the low-balance
        // conditions in onDealsUpdated.
        override fun onRicDeals(ric: String, deals: List<BinDeal>) {
            onDealsUpdated(deals)
        }

        override fun onDeal(deal: BinDeal) {
            // Deals without a tournament id are ignored.
            deal.tournamentId?.let { onTournamentUpdated(it) }
        }

        override fun onErrors(errors: List<Error>?) = Unit
    }

    /**
     * Any type change recomputes the state, whatever the listener arguments are.
     */
    private val stateChangeListener =
        AccountManager.TypeListener { _, _ -> refreshState() }

    /**
     * The filter reads currentTournamentId each time a value is emitted, so a later account switch
     * changes which tournaments get through.
     */
    private fun observeTournament() {
        tournamentJob = tournamentRepository
            .tournamentFlow
            .filterNotNull()
            .distinctUntilChanged()
            .filter { it.id == accountTypeManager.currentTournamentId }
            .onEach { refreshState() }
            .launchIn(scope)
    }

    private fun start() {
        observeTournament()

        // This uses the same "nonric" key that hasNoDealForCurrentTournament reads deals with.
        dealsManager.addListener(dealsListener, TradingType.TOURNAMENT, "nonric")
        accountTypeManager.addTypeListener(stateChangeListener)
        accountTypeManager.addBalanceListener(::onUpdateBalance)
    }

    // Detaches all listeners and cancels the tournament observation once the state is no longer collected.
    private fun subscribe() {
        accountTypeManager.removeBalanceListener(::onUpdateBalance)
        accountTypeManager.removeTypeListener(stateChangeListener)
        dealsManager.removeListener(dealsListener, TradingType.TOURNAMENT)
        tournamentJob?.cancel()
    }

    private fun refreshState() {
        tournamentBalanceState = resolveBalanceState()
    }

    /**
     * Nothing happens while no tournament is current. A deal for tournament 7 refreshes the state
     * only when 7 is the current tournament.
     */
    private fun onTournamentUpdated(tournamentId: Long) {
        accountTypeManager.currentTournamentId?.let { currentTournamentId ->
            if (tournamentId == currentTournamentId) {
                refreshState()
            }
        }
    }

    /**
     * Example: the balance is 50 and this update holds two deals for the current tournament, both
     * LOST, with none left in the store, so the state refreshes. If one stored deal remains, it
     * does not refresh.
     */
    private fun onDealsUpdated(deals: List<BinDeal>) {
        if (isBalanceBelowThreshold()) {
            val currentTournamentId =
                accountTypeManager.currentTournamentId ?: return

            if (deals.hasOnlyLostDeals(currentTournamentId) && hasNoDealForCurrentTournament()) {
                refreshState()
            }
        }
    }

    /**
     * A null balance id or a null current tournament skips the refresh.
     */
    private fun onUpdateBalance(balance: Balance) {
        val currentTournamentId =
            accountTypeManager.currentTournamentId ?: return
        val updatedTournamentId = balance.id ?: return

        if (updatedTournamentId == currentTournamentId) {
            refreshState()
        }
    }

    /**
     * The method answers false while the deal manager still has pending references, so unsettled
     * deals never count as absent. A null or empty list counts as having no deal.
     */
    private fun hasNoDealForCurrentTournament(): Boolean {
        val tournamentId = accountTypeManager.currentTournamentId
            ?: return true

        val deals = dealsManager.getDeals<BinDeal>(
            TradingType.TOURNAMENT,
            "nonric"
        )

        if (dealsInitializeController.hasNoPendingRefs()) {
            return deals.isNullOrEmpty() || deals.none {
                it.tournamentId?.toLong() == tournamentId
            }
        }

        return false
    }

    private fun checkRebuyAvailable(): Boolean {
        // When no tournament is loaded, a rebuy counts as available.
        val tournament = tournamentRepository.tournament ?: return true

        return tournament.id == accountTypeManager.currentTournamentId &&
                tournament.isRebuyAvailable
    }


    /**
     * Only tournament accounts can be below the threshold. A balance of 99 gives true and 100
     * gives false.
     */
    private fun isBalanceBelowThreshold(): Boolean {
        val currentBalance = accountTypeManager.currentBalance
        return accountTypeManager.isTournamentAccount && currentBalance < 100L
    }

    // True when no deal of the tournament is left, or every one of them was lost.
    private fun List<BinDeal>.hasOnlyLostDeals(tournamentId: Long): Boolean {
        val deals = this
            .filter { it.tournamentId?.toLong() == tournamentId }

        return deals.isEmpty() || deals.all {
            it.dealStatusRealTimeCalculated == DealStatus.LOST
        }
    }

    /**
     * ThirdInstance is tested first because its conditions include the low balance that also leads
     * to FirstInstance. Example: a balance of 50 with no deals and a rebuy gives Third, 50 with an
     * open deal gives First, and 150 gives Second.
     */
    private fun resolveBalanceState(): TournamentBalanceState {
        return when {
            isBalanceBelowThreshold() &&
                    hasNoDealForCurrentTournament() &&
                    checkRebuyAvailable() -> TournamentBalanceState.ThirdInstance

            isBalanceBelowThreshold() -> TournamentBalanceState.FirstInstance

            else -> TournamentBalanceState.SecondInstance
        }
    }

    companion object
}
