/*
 * Holds an immutable banner rendering made of a click callback and a state, both taken from a
 * Builder. toBuilder copies both values back into a new Builder, so a caller can change one of
 * them and rebuild.
 */
package article.feedback.banner

import feedback.FeedbackOption
import zendesk.logger.d8ucud756CAXERiu5

class ArticleFeedbackBannerRendering(builder: Builder) {

    /**
     * Both values are read once at construction, so later changes to the builder leave this
     * rendering unchanged.
     */
    val onFeedbackBannerOptionClicked: (FeedbackOption) -> Unit = builder.getOnFeedbackBannerOptionClicked()

    val state: ArticleFeedbackBannerState = builder.getState()

    fun toBuilder(): Builder {
        return Builder(this)
    }

    class Builder {

        // Default handler only logs that no click handler was set
        private var onFeedbackBannerOptionClicked: (FeedbackOption) -> Unit = {
            d8ucud756CAXERiu5.rAoMIH7y5zbOyd5a2(TAG, "FeedbackBannerOptionClicked == null")
        }

        private var state = ArticleFeedbackBannerState()

        constructor()

        /**
         * toBuilder uses this to start from an existing rendering's callback and state.
         */
        internal constructor(
            rendering: ArticleFeedbackBannerRendering,
        ) {
            onFeedbackBannerOptionClicked = rendering.onFeedbackBannerOptionClicked
            state = rendering.state
        }

        fun getOnFeedbackBannerOptionClicked(): (FeedbackOption) -> Unit {
            return onFeedbackBannerOptionClicked
        }

        fun getState(): ArticleFeedbackBannerState {
            return state
        }

        /**
         * The lambda gets the current state as its receiver, so updateState { copy(textColor = 5)
         * } keeps the other fields. It returns the builder for chaining.
         */
        fun updateState(stateUpdate: ArticleFeedbackBannerState.() -> ArticleFeedbackBannerState): Builder {
            state = stateUpdate(state)
            return this
        }

        fun setOnFeedbackBannerOptionClicked(onFeedbackBannerOptionClicked: (FeedbackOption) -> Unit): Builder {
            this.onFeedbackBannerOptionClicked = onFeedbackBannerOptionClicked
            return this
        }

        fun build(): ArticleFeedbackBannerRendering {
            return ArticleFeedbackBannerRendering(this)
        }
    }

    /**
     * The no-argument form uses a fresh Builder, which gives the default state and the logging
     * callback.
     */
    constructor() : this(Builder())

    private companion object {
        private const val TAG = "ArticleFeedbackBannerRendering"
    }
}
