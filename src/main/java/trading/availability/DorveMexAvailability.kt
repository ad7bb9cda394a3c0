/*
 * Decides whether the DorveMex feature is available, either once or as a Flow that is re-evaluated
 * over time. Both paths pass the same five inputs to isDorveMexAvailable: user status, payment
 * allowed, FTT enabled, not reviewer, and the traffic-type check. That method also reads two
 * config values and a remote flag directly. Those direct reads are not observed, so the Flow emits
 * only when one of the five combined flows emits. isVipUser is a separate tier check with the same
 * feature-toggle override.
 */
package trading.availability

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.Flow
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.isNotFree
import com.lorremex.trading.data.types.status.isVipAtLeast
import app.payments.config.PaymentAvailability
import reviewer.ReviewerModeDomain
import app.domain.trading.ToolAvailabilityChecker
import app.install.ConversionFilter
import app.status.FeatureGate
import app.status.StatusStore

class DorveMexAvailability(
    private val statusUseCase: StatusStore,
    private val tradingToolsAvailabilityConfig: ToolAvailabilityChecker,
    private val paymentsAvailabilityConfig: PaymentAvailability,
    private val dorveMexAvailabilityConfig: DorveMexConfig,
    private val statusesAvailabilityConfig: FeatureGate,
    private val trafficTypeUseCase: ConversionFilter,
    private val reviewerModeAvailabilityUseCase: ReviewerModeDomain
) {

    /**
     * A null status counts as free, so access then rests on the feature toggle alone. For example,
     * a null status with the toggle off gives false.
     */
    private fun hasPaidAccess(userStatus: UserStatus?): Boolean {
        return (userStatus != null && userStatus.isNotFree()) || dorveMexAvailabilityConfig.isFeatureToggleEnabled()
    }

    private fun isDorveMexAvailable(
        userStatus: UserStatus?,
        isPaymentEnabled: Boolean,
        isFttEnabled: Boolean,
        isReviewerModeDisabled: Boolean,
        isUserNotFreeOrNonOrganic: Boolean
    ): Boolean {
        // Every term must be true; only the traffic check has an alternative, isRemoteEnabled.
        // Because && short-circuits, hasPaidAccess runs only when all earlier terms pass. For
        // example, trade signals on, payment on, FTT on, not a reviewer, free organic user with
        // the remote flag on and the toggle off still gives false.
        return dorveMexAvailabilityConfig.isTradeSignalsEnabled() &&
                isPaymentEnabled &&
                isFttEnabled &&
                isReviewerModeDisabled &&
                (
                        isUserNotFreeOrNonOrganic ||
                                statusesAvailabilityConfig.isRemoteEnabled
                        ) &&
                hasPaidAccess(userStatus)
    }

    @Suppress("BooleanMethodIsAlwaysInverted")
    fun isDorveMexAvailableNow(): Boolean {
        // Order must match isDorveMexAvailable's parameters; the Booleans share one type, so
        // a swap still compiles.
        return isDorveMexAvailable(
            statusUseCase.getUserStatus(),
            paymentsAvailabilityConfig.isPaymentAllowed(),
            tradingToolsAvailabilityConfig.isFttEnabled(),
            reviewerModeAvailabilityUseCase.isNotReviewer,
            trafficTypeUseCase.isNotFreeOrNonOrganicNow()
        )
    }

    /**
     * combine emits nothing until each of the five flows has emitted once, then recomputes on
     * every later emission from any of them.
     */
    fun observeDorveMexAvailable(): Flow<Boolean> {
        // Sources are listed in the same order as the parameters of isDorveMexAvailable.
        return combine(
            statusUseCase.userStatusFlow,
            paymentsAvailabilityConfig.paymentAllowedFlow,
            tradingToolsAvailabilityConfig.observeFttAllowed(),
            reviewerModeAvailabilityUseCase.notReviewerFlow(),
            trafficTypeUseCase.notFreeOrNonOrganicFlow,
            ::isDorveMexAvailable
        )
    }

    /**
     * A null status falls back to the feature toggle alone, as in hasPaidAccess, but a non-null
     * status must pass isVipAtLeast rather than isNotFree.
     */
    fun isVipUser(): Boolean {
        val status = statusUseCase.getUserStatus()
        return (status != null && status.isVipAtLeast()) || dorveMexAvailabilityConfig.isFeatureToggleEnabled()
    }
}
