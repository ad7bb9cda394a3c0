/*
 * Decides whether daily cashback is offered by joining a config switch, payment availability,
 * status-checker readiness and the user's status, both as a live flow and as a one-off check. It
 * also exposes a flow telling whether the user holds at least gold status.
 */
package app.cashback

import app.payments.config.PaymentAvailability
import app.cashback.DailyCashbackConfig as CashbackAvailabilityConfig
import app.status.StatusChecker
import app.status.StatusStore
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.isGoldAtLeast
import com.lorremex.trading.data.types.status.isNotFree
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CashbackAvailability(
    private val cashbackAvailabilityConfig: CashbackAvailabilityConfig, private val paymentsAvailabilityUseCase: PaymentAvailability, private val statusesAvailabilityUseCase: StatusChecker, internal val statusUseCase: StatusStore,
) {
    
    /**
     * Emits again whenever any of the three sources emits, but only after each has emitted at
     * least once.
     */
    val cashbackAvailableFlow = combine(
        paymentsAvailabilityUseCase.paymentAllowedFlow,
        statusesAvailabilityUseCase.readyFlow,
        statusUseCase.userStatusFlow
    ) { isPaymentEnabled, isStatusesAvailable, userStatus ->
        isCashbackAvailable(isPaymentEnabled, isStatusesAvailable, userStatus)
    }
    
    /**
     * Reads the current values directly, so the result can differ from the flow's latest emission.
     */
    fun isCashbackAvailableNow(): Boolean = isCashbackAvailable(
        isPaymentEnabled = paymentsAvailabilityUseCase.isPaymentAllowed(),
        isStatusesAvailable = statusesAvailabilityUseCase.isReady,
        userStatus = statusUseCase.getUserStatus()
    )
    
    /**
     * A null status counts as not gold.
     */
    private fun isGold(userStatus: UserStatus?) = userStatus?.isGoldAtLeast() == true
    
    /**
     * All five conditions must hold, and a null status always yields false.
     */
    private fun isCashbackAvailable(
        isPaymentEnabled: Boolean, isStatusesAvailable: Boolean, userStatus: UserStatus?
    ): Boolean = cashbackAvailabilityConfig.isDailyCashbackEnabled && isPaymentEnabled && isStatusesAvailable && userStatus != null && userStatus.isNotFree()
    
    val goldStatusFlow: Flow<Boolean> = StatusFlow(statusUseCase.userStatusFlow)
    
    /**
     * Each collector starts its own upstream collection and gets one Boolean per status, with no
     * deduplication of equal results.
     */
    private inner class StatusFlow(private val statusFlow: Flow<UserStatus?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            statusFlow.collect { status ->
                collector.emit(isGold(status))
            }
        }
    }
}
