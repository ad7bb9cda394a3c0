/*
 * Forwards a review prompt to the currently resumed activity; when no activity is resumed, the
 * call does nothing.
 */
package app.review

import activities.ResumedActivityProvider

class AppReviewTrigger constructor(
    private val appReviewUseCase: AppReviewUseCase,
    private val resumedActivityProvider: ResumedActivityProvider
) {
    fun maybePromptReview() {
        val currentActivity = resumedActivityProvider.getCurrentActivity()
        if (currentActivity != null) {
            appReviewUseCase.promptReview(currentActivity)
        }
    }
}
