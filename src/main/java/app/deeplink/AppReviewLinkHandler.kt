/*
 * Deeplink handler that ignores the link's contents and only asks the review trigger to maybe
 * prompt for a review.
 */
package app.deeplink

import app.review.AppReviewTrigger
import app.review.AppReviewUseCase
import com.lorremex.trading.data.types.ParsedLink

class AppReviewLinkHandler(
    private val appReviewUseCase: AppReviewUseCase,
    private val appReviewLauncher: AppReviewTrigger,
) : DeeplinkHandler2 {

    /**
     * Enabled exactly when the review use case reports availability.
     */
    override suspend fun isEnabled(): Boolean = appReviewUseCase.isAvailable

    override suspend fun handle(parsedLink: ParsedLink) {
        appReviewLauncher.maybePromptReview()
    }
}
