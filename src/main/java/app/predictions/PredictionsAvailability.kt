/*
 * Decides whether predictions are offered by ANDing traffic type, payment permission, reviewer
 * mode, the stored prediction config and two remote flags. The rule is exposed two ways that share
 * isPredictionsAvailable: predictionsAvailableState as a reactive flow, and isAvailable as a
 * one-shot read of current values.
 */
package app.predictions

import app.install.ConversionFilter
import app.payments.config.PaymentAvailability
import reviewer.ReviewerModeDomain
import com.lorremex.trading.data.types.PredictionConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.combine

internal class PredictionsAvailability @Inject constructor(
    private val trafficTypeUseCase: ConversionFilter,
    private val paymentsAvailabilityUseCase: PaymentAvailability,
    private val reviewerModeAvailabilityUseCase: ReviewerModeDomain,
    private val predictionsAvailabilityConfig: RemoteFeatureFlow,
    private val predictionsRepository: PredictionEventsStore,
) {
    /**
     * combine emits only after all four flows have each emitted once. The remote flags are read on
     * each emission but do not trigger one themselves.
     */
    val predictionsAvailableState = combine(
        trafficTypeUseCase.notFreeOrNonOrganicFlow,
        paymentsAvailabilityUseCase.paymentAllowedFlow,
        reviewerModeAvailabilityUseCase.notReviewerFlow(),
        predictionsRepository.configFlow,
        ::isPredictionsAvailable,
    )

    fun isAvailable(): Boolean {
        return isPredictionsAvailable(
            isUserNotFreeOrNonOrganic = trafficTypeUseCase.isNotFreeOrNonOrganicNow(),
            isPaymentEnabled = paymentsAvailabilityUseCase.isPaymentAllowed(),
            isReviewerModeDisabled = reviewerModeAvailabilityUseCase.isNotReviewer,
            predictionConfig = predictionsRepository.predictionConfig
        )
    }

    private fun isPredictionsAvailable(
        isUserNotFreeOrNonOrganic: Boolean,
        isPaymentEnabled: Boolean,
        isReviewerModeDisabled: Boolean,
        predictionConfig: PredictionConfig?,
    ) = run {
        // The remote flag must be enabled. The config must allow predictions, or the feature
        // toggle must be on, and betLimits must be present. A null config therefore always yields
        // false.
        predictionsAvailabilityConfig.isEnabled() && isUserNotFreeOrNonOrganic && isPaymentEnabled && isReviewerModeDisabled && (predictionConfig?.isPredictionsAvailable == true || predictionsAvailabilityConfig.isFeatureToggled()) && predictionConfig?.betLimits != null
    }
}
