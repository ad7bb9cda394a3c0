package form.button

import zendesk.logger.Logger

/**
 * Wraps a state object and a callback when the button is clicked.
 */
internal class FormButtonRendering(
    builder: Builder,
) {

    /**
     * The state for the button rendering.
     */
    val state = builder.state

    /**
     * Called when button is clicked
     */
    val onButtonClicked: () -> Unit = builder.onButtonClicked

    /**
     * Builder for [FormButtonRendering].
     */
    class Builder internal constructor() {

        /**
         * Called when button is clicked
         */
        var onButtonClicked: (() -> Unit) = {
            // Logs that no click handler was set
            Logger.w(
                LOG_TAG,
                "FormButtonRendering#onButtonClicked == null",
            )
        }
            private set

        /**
         * The button state.
         */
        var state = ButtonState()
            private set

        /**
         * Copies both handler and state, so toBuilder can change one and keep the other;
         * ButtonState has only vals, so sharing it is enough.
         */
        internal constructor(rendering: FormButtonRendering) : this() {
            onButtonClicked = rendering.onButtonClicked
            state = rendering.state
        }

        fun build() = FormButtonRendering(this)

        /**
         * The lambda gets the current state as receiver and its result replaces it, so updateState
         * { copy(isLoading = true) } keeps the other fields.
         */
        fun updateState(stateUpdate: ButtonState.() -> ButtonState) = apply {
            state = state.stateUpdate()
        }

        fun setOnButtonClicked(onButtonClicked: () -> Unit) = apply {
            this.onButtonClicked = onButtonClicked
        }
    }

    /**
     * Empty, clickable, not-loading state, and a click handler that only logs.
     */
    constructor() : this(Builder())

    fun toBuilder() = Builder(this)

    private companion object {
        private const val LOG_TAG = "FormButtonRendering"
    }
}
