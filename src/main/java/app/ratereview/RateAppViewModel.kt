/*
 * Runs a rate-the-app widget through an Orbit MVI container whose state holds only the chosen
 * rating, starting at 0. Picking a rating updates that state. Sending reads it, reports it to
 * analytics, asks for a store review only when the interactor calls it high, then reports the
 * submission. Closing reports to analytics and schedules the next showing.
 */
package app.ratereview

import androidx.lifecycle.ViewModel
import app.review.AppReviewTrigger
import com.lorremex.trading.common.analitycs.RatingAnalyticsImpl as RatingAnalytics
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container
import evvofen.RateAppWidgetEvent as RateAppWidgetIntent
import evvofen.RateAppWidgetState
import evvofen.RateAppWidgetUiMapper
import org.orbitmvi.orbit.viewmodel.container as stateContainer

class RateAppViewModel(
    val stateMapper: RateAppWidgetUiMapper,
    private val widgetAvailabilityUseCase: RateAppWidgetInteractor,
    private val reviewLauncher: AppReviewTrigger,
    private val analytics: RatingAnalytics
) : ViewModel(), ContainerHost<RateAppWidgetState, Nothing> {

    /**
     * No side-effect type is declared, so the container only exposes state.
     */
    override val container: Container<RateAppWidgetState, Nothing> = stateContainer(initialState = createInitialState())

    private fun createInitialState(): RateAppWidgetState {
        return RateAppWidgetState(0)
    }

    fun handleIntent(intent: RateAppWidgetIntent) {
        when (intent) {
            is RateAppWidgetIntent.RateApp -> {
                this.intent {
                    reduce {
                        state.copy(rating = intent.rating)
                    }
                }
            }

            is RateAppWidgetIntent.SendRating -> {
                this.intent {
                    val currentState = state
                    // If no RateApp intent came first, this is still the initial 0 and is passed
                    // on as is.
                    val rating = currentState.rating
                    analytics.trackRateAppClick(rating = rating)

                    // Only ratings the use case accepts lead to the store review flow
                    if (widgetAvailabilityUseCase.isHighRating(rating = rating)) {
                        reviewLauncher.maybePromptReview()
                    }
                    // Called for every rating, high or not, after any review prompt.
                    widgetAvailabilityUseCase.onRatingSubmitted(rating = rating)
                }
            }

            is RateAppWidgetIntent.CloseClick -> {
                // Runs directly in handleIntent, outside any Orbit intent block, and never changes
                // state.
                analytics.trackCloseClick()
                // Passes null, where the send path passes the stored rating.
                widgetAvailabilityUseCase.scheduleNextShow(rating = null)
            }
        }
    }
}
