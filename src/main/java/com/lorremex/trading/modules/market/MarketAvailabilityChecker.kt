/*
 * Decides whether the market is open. Five checks must all pass: the enabled config, a user status
 * that is present and not free, payments allowed, and the user not being a reviewer. isMarketOpen
 * reads the current values once. observeMarketAvailable re-runs the same rule each time one of
 * three flows emits.
 */
package com.lorremex.trading.modules.market

import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.isNotFree
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.payments.config.PaymentAvailability
import reviewer.ReviewerModeDomain
import app.status.StatusUseCase

class MarketAvailabilityChecker(
    private val statusUseCase: StatusUseCase,
    private val marketAvailabilityConfig: MarketEnabledChecker,
    private val paymentsAvailabilityUseCase: PaymentAvailability,
    private val reviewerModeAvailabilityUseCase: ReviewerModeDomain,
) {

    /**
     * Checks run left to right and stop at the first false, so the config is read first. A null
     * status gives false even when payments are allowed and the user is not a reviewer.
     */
    private fun isMarketAvailable(
        status: UserStatus?,
        isPaymentEnabled: Boolean,
        isReviewerModeDisabled: Boolean,
    ): Boolean =
        marketAvailabilityConfig.isMarketEnabled() && status != null && status.isNotFree() && isPaymentEnabled && isReviewerModeDisabled

    fun isMarketOpen(): Boolean = isMarketAvailable(
        status = statusUseCase.getUserStatus(),
        isPaymentEnabled = paymentsAvailabilityUseCase.isPaymentAllowed(),
        isReviewerModeDisabled = reviewerModeAvailabilityUseCase.isNotReviewer,
    )

    /**
     * Per combine, nothing is emitted until each of the three flows has emitted once. The enabled
     * config is not a flow. It is read again on each evaluation, so a change to it only shows up
     * after one of the flows emits.
     */
    fun observeMarketAvailable(): Flow<Boolean> =
        combine(
            statusUseCase.getUserStatusFlow(),
            paymentsAvailabilityUseCase.paymentAllowedFlow,
            reviewerModeAvailabilityUseCase.notReviewerFlow(),
            ::isMarketAvailable,
        )
}
