/*
 * Decides whether the marathon can be entered. The remote config switch must be on, the
 * traffic-type check must pass, payments must be allowed and an event must exist. One rule backs
 * both a flow combined from three sources and a one-shot check that reads their current values.
 */
package com.lorremex.trading.modules.marathon

import app.flow3.MarathonViewModel
import app.install.ConversionFilter
import com.lorremex.trading.data.types.marathon.MarathonEvent
import kotlinx.coroutines.flow.combine
import app.payments.config.PaymentAvailability

class MarathonEntryUseCase(
    private val marathonAvailabilityConfig: MarathonAvailabilityConfig,
    private val trafficTypeUseCase: ConversionFilter,
    private val paymentsAvailabilityUseCase: PaymentAvailability,
    private val marathonUseCase: MarathonViewModel,
) {
    /**
     * The config switch is not a combined input, so the flow re-emits only when one of the three
     * sources changes; a config change is picked up at the next emission.
     */
    fun marathonAvailableFlow() = combine(
        trafficTypeUseCase.notFreeOrNonOrganicFlow,
        paymentsAvailabilityUseCase.paymentAllowedFlow,
        marathonUseCase.getEventFlow(),
        ::isMarathonAvailable
    )

    fun isMarathonAvailableNow(): Boolean = isMarathonAvailable(
        isUserNotFreeOrNonOrganic = trafficTypeUseCase.isNotFreeOrNonOrganicNow(),
        isPaymentEnabled = paymentsAvailabilityUseCase.isPaymentAllowed(),
        marathonEvent = marathonUseCase.getEvent(),
    )

    private fun isMarathonAvailable(
        isUserNotFreeOrNonOrganic: Boolean,
        isPaymentEnabled: Boolean,
        marathonEvent: MarathonEvent?,
    ) = marathonAvailabilityConfig.isEnabled() &&
        isUserNotFreeOrNonOrganic &&
        isPaymentEnabled &&
        marathonEvent != null
}
