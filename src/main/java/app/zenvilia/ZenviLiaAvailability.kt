/*
 * Decides whether ZenviLia is available by requiring four things together: the config flag, the
 * traffic-type check, payment permission and a non-null active event. One predicate serves both a
 * reactive flow that recomputes as its sources change and a one-shot synchronous check. A nested
 * factory builds instances from providers.
 */
package app.zenvilia

import dev.zacsweers.metro.internal.Factory as InstanceFactory
import app.core.functional.Provider
import app.install.ConversionFilter
import app.payments.config.PaymentAvailability
import com.lorremex.trading.data.types.zenviLia.ZenviLiaActiveEvent
import kotlinx.coroutines.flow.combine

class ZenviLiaAvailability(
    private val zenviLiaAvailabilityConfig: ZenviLiaFlag,
    private val trafficTypeUseCase: ConversionFilter,
    private val paymentsAvailabilityUseCase: PaymentAvailability,
    private val zenviLiaUseCase: ZenviLiaUseCase
) {
    /**
     * Emits only once all three source flows have emitted at least once; the config flag is not a
     * flow, so it is read at each emission, and a change to the flag alone produces no new value.
     */
    val availability = combine(
        trafficTypeUseCase.notFreeOrNonOrganicFlow,
        paymentsAvailabilityUseCase.paymentAllowedFlow,
        zenviLiaUseCase.getActiveEvents(),
        ::isZenviLiaAvailable
    )

    /**
     * Evaluates in order and short-circuits, so when the flag is off the other inputs are never
     * consulted; a null active event always yields false.
     */
    private fun isZenviLiaAvailable(
        isUserNotFreeOrNonOrganic: Boolean,
        isPaymentEnabled: Boolean,
        zenviLiaActiveEvent: ZenviLiaActiveEvent?
    ): Boolean {
        return zenviLiaAvailabilityConfig.isEnabled()
                && isUserNotFreeOrNonOrganic && isPaymentEnabled
                && zenviLiaActiveEvent != null
    }

    /**
     * Reads current values instead of collecting the flows, so callers get an answer without
     * suspending or waiting for a first emission.
     */
    fun isAvailable(): Boolean {
        return isZenviLiaAvailable(
            trafficTypeUseCase.isNotFreeOrNonOrganicNow(),
            paymentsAvailabilityUseCase.isPaymentAllowed(),
            zenviLiaUseCase.getActiveEvent()
        )
    }

    class Factory private constructor(
        private val configProvider: Provider<ZenviLiaFlag>,
        private val trafficTypeUseCaseProvider: Provider<ConversionFilter>,
        private val paymentsUseCaseProvider: Provider<PaymentAvailability>,
        private val zenviLiaUseCaseProvider: Provider<ZenviLiaUseCase>,
    ) : InstanceFactory<ZenviLiaAvailability> {
        /**
         * Calls every provider on each invocation and constructs a new ZenviLiaAvailability each
         * time.
         */
        override fun invoke(): ZenviLiaAvailability = newInstance(
            configProvider(),
            trafficTypeUseCaseProvider(),
            paymentsUseCaseProvider(),
            zenviLiaUseCaseProvider()
        )

        companion object {

            @JvmStatic
            fun newInstance(
                zenviLiaAvailabilityConfig: ZenviLiaFlag,
                trafficTypeUseCase: ConversionFilter,
                paymentsAvailabilityUseCase: PaymentAvailability,
                zenviLiaUseCase: ZenviLiaUseCase
            ) = ZenviLiaAvailability(
                zenviLiaAvailabilityConfig,
                trafficTypeUseCase,
                paymentsAvailabilityUseCase,
                zenviLiaUseCase
            )

            // The only way to obtain a Factory, because its constructor is private.
            @JvmStatic
            fun createProvider(
                zenviLiaAvailabilityConfig: Provider<ZenviLiaFlag>,
                trafficTypeUseCase: Provider<ConversionFilter>,
                paymentsAvailabilityUseCase: Provider<PaymentAvailability>,
                zenviLiaUseCase: Provider<ZenviLiaUseCase>,
            ): InstanceFactory<ZenviLiaAvailability> =
                Factory(
                    zenviLiaAvailabilityConfig,
                    trafficTypeUseCase,
                    paymentsAvailabilityUseCase,
                    zenviLiaUseCase
                )
        }
    }
}
