package app.ratereview

import MQ1ez8PBViXL2nO9Y7shl.VeL08VxnSOHg
import MQ1ez8PBViXL2nO9Y7shl.WXWEMZw1I7agHNwIrsFniBY7oMJWL
import MQ1ez8PBViXL2nO9Y7shl.g5E0V083wXFXqSx18Mpt
import app.install.ConversionFilter
import app.logo.SystemTimeProvider
import app.payments.config.PaymentsAvailabilityUseCase
import app.review.AppReviewUseCase
import reviewer.ReviewerModeDomain as ReviewerModeAvailabilityUseCase
import java.util.concurrent.TimeUnit

class RateAppWidgetInteractor(
    private val systemTimeProvider: SystemTimeProvider,
    private val appReviewUseCase: AppReviewUseCase,
    private val trafficTypeUseCase: ConversionFilter,
    private val paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
    private val reviewerModeAvailabilityUseCase: ReviewerModeAvailabilityUseCase,
    private val rateAppWidgetRepository: RateAppWidgetRepository
) {

    private fun isTimeReached(time: Long?): Boolean {
        // A missing next show time counts as zero, so the widget is due at once when no time has
        // been stored.
        return systemTimeProvider.currentTimeMillis() >= (time ?: 0L)
    }

    /**
     * Ratings of 4 and above are high; the widget appears only while the stored rating is lower.
     */
    fun isHighRating(rating: Int): Boolean =
        rating >= 4

    private fun isRatingLow(rating: Int): Boolean =
        !isHighRating(rating)

    private fun isRateAppWidgetAvailable(
        rating: Int,
        nextRateAppWidgetShowTime: Long?,
        isUserNotFreeOrNonOrganic: Boolean,
        isPaymentEnabled: Boolean,
        isReviewerModeDisabled: Boolean
    ): Boolean {
        // The widget shows only when all six hold: due time reached, stored rating below 4, app
        // review available, user not free or non-organic, payments enabled, reviewer mode
        // disabled.
        return isTimeReached(nextRateAppWidgetShowTime) &&
                isRatingLow(rating) &&
                appReviewUseCase.isAppReviewAvailable() &&
                isUserNotFreeOrNonOrganic &&
                isPaymentEnabled &&
                isReviewerModeDisabled
    }

    fun isRateAppWidgetAvailableNow(): Boolean =
        isRateAppWidgetAvailable(
            rating = rateAppWidgetRepository.itemsAlpha(),
            nextRateAppWidgetShowTime = rateAppWidgetRepository.assetName(),
            isUserNotFreeOrNonOrganic = trafficTypeUseCase.isUserNotFreeOrNonOrganic(),
            isPaymentEnabled = paymentsAvailabilityUseCase.isPaymentEnabled(),
            isReviewerModeDisabled = reviewerModeAvailabilityUseCase.isReviewerModeDisabled()
        )

    fun observeRateAppWidgetAvailable(): g5E0V083wXFXqSx18Mpt<Boolean> {
        // The five sources are passed in the order of isRateAppWidgetAvailable's parameters.
        return VeL08VxnSOHg(
            WXWEMZw1I7agHNwIrsFniBY7oMJWL(
                rateAppWidgetRepository.backgroundRes(),
                rateAppWidgetRepository.observeNextShowTime(),
                trafficTypeUseCase.getNotFreeOrNonOrganicFlow(),
                paymentsAvailabilityUseCase.observePaymentEnabled(),
                reviewerModeAvailabilityUseCase.observeReviewerModeDisabled(),
                this::isRateAppWidgetAvailable
            )
        )
    }

    // Without a rating the widget comes back after a week, after a rating only after a month.
    fun scheduleNextShow(rating: Int?) {
        // At time t with no rating, the next show is t + 604,800,000 ms; with any rating it is t +
        // 2,592,000,000 ms.
        val interval = if (rating == null) {
            REMIND_LATER_MILLIS
        } else {
            LONG_INTERVAL_MILLIS
        }
        rateAppWidgetRepository.assetIconAlpha(
            value = systemTimeProvider.currentTimeMillis() + interval
        )
        rateAppWidgetRepository.isClickable()
    }

    fun onRatingSubmitted(rating: Int) {
        // Any submitted rating, high or low, pushes the next show a month out.
        scheduleNextShow(rating)
        rateAppWidgetRepository.saveRating(rating)
    }

    companion object {
        private val REMIND_LATER_MILLIS = TimeUnit.DAYS.toMillis(7)
        private val LONG_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(30)
    }

}
