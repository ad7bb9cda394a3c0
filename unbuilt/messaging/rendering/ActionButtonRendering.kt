package messaging.rendering

import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessageSourceType
import zendesk.logger.Logger

/**
 * Properties are read-only and copied from the builder once, at construction. To change a value,
 * use toBuilder(), apply the change, and build() a new rendering.
 */
class ActionButtonRendering(builder: Builder = Builder()) {

    /**
     * Provides a callback for when an action button has been clicked.
     */
    val onActionButtonClicked: (value: String, label: String, sourceType: MessageSourceType) -> Unit =
        builder.onActionButtonClicked

    /**
     * Provides a callback for when a postback button has been clicked.
     */
    val onPostbackButtonClicked: (value: String, label: String) -> Unit =
        builder.onPostbackButtonClicked

    /**
     * Provides a callback for when a webview action button has been clicked.
     */
    val onWebViewActionButtonClicked:
        (value: String, size: MessageActionSize, label: String, sourceType: MessageSourceType) -> Unit =
        builder.onWebViewActionButtonClicked

    /**
     * The state reflected by the UI.
     */
    val state: Flow =
        builder.state

    /**
     * Returns a builder reflecting the current state of this rendering. This can be used to obtain
     * a new rendering with a change to only specific values.
     */
    fun toBuilder() =
        Builder(this)

    class Builder {

        // The defaults keep every callback non-null, so callers can invoke them without checks.
        internal var onActionButtonClicked: (value: String, label: String, sourceType: MessageSourceType) -> Unit =
            { value, label, sourceType -> defaultOnActionButtonClicked(value, label, sourceType) }
        internal var onWebViewActionButtonClicked:
            (value: String, size: MessageActionSize, label: String, sourceType: MessageSourceType) -> Unit =
            { value, size, label, sourceType -> defaultOnWebViewActionButtonClicked(value, size, label, sourceType) }
        internal var onPostbackButtonClicked: (value: String, label: String) -> Unit =
            { value, label -> defaultOnPostbackButtonClicked(value, label) }
        internal var state: Flow =
            Flow()

        // Copies the callback and state references as they are. The state object is shared with
        // the source rendering, not cloned.
        constructor(rendering: ActionButtonRendering) {
            onActionButtonClicked = rendering.onActionButtonClicked
            onPostbackButtonClicked = rendering.onPostbackButtonClicked
            onWebViewActionButtonClicked = rendering.onWebViewActionButtonClicked
            state = rendering.state
        }

        // Starts from the default callbacks and a new Flow().
        constructor()

        /**
         * Sets a new callback for when an action button has been clicked.
         */
        fun setOnActionButtonClicked(
            onActionButtonClicked: (value: String, label: String, sourceType: MessageSourceType) -> Unit,
        ) = apply {
            this.onActionButtonClicked = onActionButtonClicked
        }

        /**
         * Sets a new callback for when a webview action button has been clicked.
         */
        fun setOnWebViewActionButtonClicked(
            onWebViewActionButtonClicked:
                (value: String, size: MessageActionSize, label: String, sourceType: MessageSourceType) -> Unit,
        ) = apply {
            this.onWebViewActionButtonClicked = onWebViewActionButtonClicked
        }

        /**
         * Sets a new callback for when a postback button has been clicked.
         */
        fun setOnPostbackButtonClicked(
            onPostbackButtonClicked: (value: String, label: String) -> Unit,
        ) = apply {
            this.onPostbackButtonClicked = onPostbackButtonClicked
        }

        /**
         * Updates the state within this rendering.
         *
         * @param stateUpdate Takes the current [Flow] as a receiver for this lambda and is expected
         * to return an updated one based on that current state.
         */
        fun updateState(stateUpdate: Flow.() -> Flow) = apply {
            // The lambda gets the current state as its receiver, and whatever it returns replaces
            // the state. Returning this leaves the state unchanged.
            state = stateUpdate(state)
        }

        /**
         * Creates and returns the [ActionButtonRendering] currently represented by this builder.
         */
        fun build() = ActionButtonRendering(this)

        private fun defaultOnActionButtonClicked(
            value: String,
            label: String,
            sourceType: MessageSourceType
        ) {
            // An unset action callback passes a message to Logger instead of failing.
            Logger.rAoMIH7y5zbOyd5a2("ActionButtonRendering", "ActionButtonRendering#onActionButtonClicked == null")
        }

        // An unset postback callback ignores the click silently, unlike the action and webview
        // defaults, which pass a message to Logger.
        private fun defaultOnPostbackButtonClicked(
            value: String,
            label: String
        ) {
        }

        private fun defaultOnWebViewActionButtonClicked(
            value: String,
            size: MessageActionSize,
            label: String,
            sourceType: MessageSourceType
        ) {
            Logger.rAoMIH7y5zbOyd5a2("ActionButtonRendering", "ActionButtonRendering#onWebViewActionButtonClicked == null")
        }
    }

    private companion object
}
