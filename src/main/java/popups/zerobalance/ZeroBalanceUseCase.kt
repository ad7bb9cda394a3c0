/*
 * Checks each BIN deal-state emission and sets a MAKE_DEPOSIT popup type when all its real deals
 * lost and every other condition holds. The type lives in a state flow that callers read via
 * getPopupTypeFlow and reset with clearPopupType. cancelScope stops observation until observeDeals
 * is called again.
 */
package popups.zerobalance

import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import app.balance.BalanceMonitor
import app.ixnefen.PelsaTiaViewModel
import app.flow2.observable
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.DealStatus
import com.lorremex.trading.data.types.deal.TradingType
import app.common2.NotificationType
import currency.CurrencyManager as CurrencyRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import riskfree.RiskFreeTradesUseCase
import trading.deals.DealsManager

class ZeroBalanceUseCase
    constructor(
        private val scope: CoroutineScope,
        private val dealsManager: DealsManager,
        private val currencyRepository: CurrencyRepository,
        private val beltaRelUseCase: BalanceMonitor,
        private val pelsaTiaRepository: PelsaTiaViewModel,
        private val riskFreeTradesUseCase: RiskFreeTradesUseCase,
    ) {
        // Null means no popup. Equal values are not re-emitted, so repeated MAKE_DEPOSIT sets
        // reach collectors only once.
        private val mutablePopupTypeFlow = MutableStateFlow<NotificationType?>(null)
        private val popupTypeFlow: Flow<NotificationType?> = mutablePopupTypeFlow
        private var popupType by observable(mutablePopupTypeFlow)

        private fun filterRealDeals(deals: List<Deal>): List<Deal> {
            // The match on "real" is exact and case-sensitive.
            return deals.filter { it.dealType == "real" }
        }

        private fun countActiveRealDeals(): Int {
            val pelsaTia = pelsaTiaRepository.getPelsaTiaByType(TradingType.BIN)
            return filterRealDeals(pelsaTia).size
        }

        private fun getStandardTradeMinimum(): Long {
            return currencyRepository.getLimits("standard_trade").min
        }

        // A finished deal's outcome is the status that its close worked out; dealStatus keeps the
        // status that it opened with.
        private fun allDealsLost(deals: List<Deal>): Boolean {
            // A deal that is not a BinDeal casts to null and fails the check, so it blocks the
            // popup. An empty list yields true, which is why the caller checks isNotEmpty before
            // this.
            return deals.all { (it as? BinDeal)?.dealStatusRealTimeCalculated == DealStatus.LOST }
        }

        private fun maybeShowDepositPopup(deals: List<Deal>) {
            // This never clears the type: MAKE_DEPOSIT stays until clearPopupType is called, even
            // when later emissions fail the check.
            if (shouldShowDepositPopup(deals)) {
                popupType = NotificationType.MAKE_DEPOSIT
            }
        }

        // No open real trades, no risk-free trades, balance below the minimum trade and every real deal lost
        private fun shouldShowDepositPopup(deals: List<Deal>): Boolean {
            // The && chain stops at the first false. For example, one active real deal returns
            // false without querying risk-free state or limits.
            val realDeals = filterRealDeals(deals)
            // Active deals come from pelsaTiaRepository, not from the emitted list.
            return countActiveRealDeals() == 0
                    && riskFreeTradesUseCase.isRiskFreeTradesClickableState().not()
                    && beltaRelUseCase.getBeltaRel() < getStandardTradeMinimum()
                    && realDeals.isNotEmpty()
                    && allDealsLost(realDeals)
        }

        fun clearPopupType() {
            popupType = null
        }

        fun observeDeals() {
            // Each call launches another collector, so callers must avoid repeat calls.
            dealsManager.getDealStateFlow(TradingType.BIN)
                .onEach { maybeShowDepositPopup(it.deals) }
                .launchIn(scope)
        }

        // Cancels the coroutines running in the scope
        fun cancelScope() {
            // Only the children are cancelled and the scope stays active, so observeDeals can
            // launch again.
            scope.coroutineContext.cancelChildren()
        }

        fun getPopupTypeFlow(): Flow<NotificationType?> = popupTypeFlow
    }
