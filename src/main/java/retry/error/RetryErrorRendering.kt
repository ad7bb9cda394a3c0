package retry.error

import zendesk.logger.Logger

/**
 * Responsible for providing the values to be displayed.
 *
 * @property onButtonClicked the callback to be executed when button is clicked.
 * @property state the state used to display the error and button.
 */
public class RetryErrorRendering(builder: Builder) {

    /**
     * Builds with defaults: empty texts, colour 0, and a click callback that only reports to the
     * logger.
     */
    public constructor() : this(Builder())

    /**
     * Both values are read once here, so later changes to the builder never reach an already built
     * rendering.
     */
    public val onButtonClicked: () -> Unit = builder.onButtonClicked
    public val state: RetryErrorState = builder.state

    /**
     * Responsible for updating and capturing the values to be displayed.
     *
     * @property onButtonClicked the callback to be executed when button is clicked.
     * @property state the state used to display the error and button.
     */
    public class Builder() {
        /**
         * Used until setOnButtonClicked is called, so a missing callback is reported under LOG_TAG
         * rather than passing silently.
         */
        public var onButtonClicked: () -> Unit = {
            Logger.w(LOG_TAG, "RetryErrorRendering#onButtonClicked == null")
        }
            private set
        public var state: RetryErrorState = RetryErrorState()
            private set

        public constructor(rendering: RetryErrorRendering) : this() {
            onButtonClicked = rendering.onButtonClicked
            state = rendering.state
        }

        public fun setOnButtonClicked(onButtonClicked: () -> Unit): Builder = apply {
            this.onButtonClicked = onButtonClicked
        }

        public fun updateState(
            stateUpdate: RetryErrorState.() -> RetryErrorState
        ): Builder = apply {
            // Each update receives the current state, so calls compose, e.g. copy(retryButtonText
            // = "Retry").
            this.state = state.stateUpdate()
        }

        public fun build(): RetryErrorRendering = RetryErrorRendering(this)
    }

    public fun toBuilder(): Builder = Builder(this)

    private companion object {
        private const val LOG_TAG = "RetryErrorRendering"
    }
}
