/*
 * Decides whether the lottery feature should be offered, either as a one-off check or as a stream
 * that re-evaluates whenever an input changes. Both paths use one predicate: the feature flag is
 * on, a current lottery has started registration by server time, the traffic-type condition holds,
 * payments are allowed and translations are loaded. The flow combines four flows, so it emits
 * nothing until each has emitted once; the flag and server time are read at each evaluation, not
 * observed.
 */
package com.lorremex.trading.modules.lottery

import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.data.types.lottery.isRegistrationStarted
import app.install.ConversionFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.lottery.LotteryTranslations
import app.payments.config.PaymentAvailability
import app.logo.ServerTimeProvider
import localization.Translations

/** Availability checker. */
class LotteryAvailabilityChecker(
    private val serverTimeProvider: ServerTimeProvider,
    private val lotteryRepository: LotteryUseCase,
    private val trafficTypeUseCase: ConversionFilter,
    private val lotteryAvailabilityConfig: LotteryFeatureFlag,
    private val paymentsAvailabilityUseCase: PaymentAvailability,
    private val lotteryTranslationsUseCase: LotteryTranslations,
) {

    /**
     * Checks run left to right and stop at the first false, so the server clock is read only when
     * the flag is on and a lottery exists. A null lottery or null translations gives false rather
     * than failing. The parameter order matches the order of the flows passed to combine, which
     * lets this be used as a function reference there.
     */
    private fun isLotteryAvailable(
        lotteryInfo: LotteryInfo?,
        isUserNotFreeOrNonOrganic: Boolean,
        isPaymentEnabled: Boolean,
        translations: Translations?,
    ): Boolean = lotteryAvailabilityConfig.isEnabled &&
        lotteryInfo != null &&
        lotteryInfo.isRegistrationStarted(serverTimeProvider.currentTimeMillis()) &&
        isUserNotFreeOrNonOrganic &&
        isPaymentEnabled &&
        translations != null

    /** check availability now. */
    fun isAvailableNow(): Boolean = isLotteryAvailable(
        lotteryInfo = lotteryRepository.currentLottery,
        isUserNotFreeOrNonOrganic = trafficTypeUseCase.isNotFreeOrNonOrganicNow(),
        isPaymentEnabled = paymentsAvailabilityUseCase.isPaymentAllowed(),
        translations = lotteryTranslationsUseCase.translations,
    )

    /** get availability flow. */
    fun availabilityFlow(): Flow<Boolean> = combine(
        lotteryRepository.lotteryFlow,
        trafficTypeUseCase.notFreeOrNonOrganicFlow,
        paymentsAvailabilityUseCase.paymentAllowedFlow,
        lotteryTranslationsUseCase.translationsState,
        ::isLotteryAvailable,
    )
}
