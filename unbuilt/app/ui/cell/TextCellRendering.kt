/*
 * Bundles the click, action, postback, copy and web-view handlers of a text cell with a
 * MoneyFormatter state into a read-only rendering. Values are set on a Builder whose setters
 * return the builder for chaining, and build copies them into the rendering's properties.
 * toBuilder feeds a rendering back into a builder, so one handler or the state can change without
 * losing the rest. Handlers that are never set fall back to private defaults.
 */
package app.ui.cell

import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessageSourceType
import zendesk.logger.d8ucud756CAXERiu5

class TextCellRendering(
    builder: Builder
) {
    val onCellClicked: (String) -> Unit = builder.onCellClicked
    val onCellTextClicked: ((String) -> Unit)? = builder.onCellTextClicked
    val onActionButtonClicked: (String, String, MessageSourceType) -> Unit = builder.onActionButtonClicked
    val onPostbackButtonClicked: (String, String) -> Unit = builder.onPostbackButtonClicked
    val onCopyTextMenuItemClicked: (String) -> Unit = builder.onCopyTextMenuItemClicked
    val onWebViewMenuItemClicked: (String, MessageActionSize, String, MessageSourceType) -> Unit = builder.onWebViewMenuItemClicked
    val state = builder.state
    /**
     * All handlers and the state survive here, so they are kept after rebuilding.
     */
    fun toBuilder() = Builder(this)
    class Builder constructor() {

        // Every non-null handler starts as a private default, so a cell can invoke it without
        // checks. onCellTextClicked alone starts as null, so users of it must check for null
        // first.
        var onCellClicked: (String) -> Unit = ::ignoreCellClicked
            private set
        var onCellTextClicked: ((String) -> Unit)? = null
            private set
        var onActionButtonClicked: (String, String, MessageSourceType) -> Unit = ::ignoreActionButtonClicked
            private set
        var onPostbackButtonClicked: (String, String) -> Unit = ::ignorePostbackButtonClicked
            private set
        var onCopyTextMenuItemClicked: (String) -> Unit = ::ignoreCopyTextMenuItemClicked
            private set
        var onWebViewMenuItemClicked: (String, MessageActionSize, String, MessageSourceType) -> Unit = ::ignoreWebViewMenuItemClicked
            private set
        // Starts as a fresh MoneyFormatter. Only updateState or the copying constructor replace
        // it.
        var state = MoneyFormatter()
            private set

        // All handlers and the state are carried over from the rendering.
        constructor(rendering: TextCellRendering) : this() {
            onCellClicked = rendering.onCellClicked
            onCellTextClicked = rendering.onCellTextClicked
            onActionButtonClicked = rendering.onActionButtonClicked
            onPostbackButtonClicked = rendering.onPostbackButtonClicked
            onCopyTextMenuItemClicked = rendering.onCopyTextMenuItemClicked
            onWebViewMenuItemClicked = rendering.onWebViewMenuItemClicked
            state = rendering.state
        }

        fun setOnCellClicked(onCellClicked: (String) -> Unit) = apply { this.onCellClicked = onCellClicked }

        // Takes a non-null handler, so a builder can set onCellTextClicked but never clear it back
        // to null.
        fun setOnCellTextClicked(onCellTextClicked: (String) -> Unit) = apply { this.onCellTextClicked = onCellTextClicked }

        fun setOnActionButtonClicked(onActionButtonClicked: (String, String, MessageSourceType) -> Unit) =
            apply { this.onActionButtonClicked = onActionButtonClicked }

        fun setOnPostbackButtonClicked(onPostbackButtonClicked: (String, String) -> Unit) =
            apply { this.onPostbackButtonClicked = onPostbackButtonClicked }

        fun setOnCopyTextMenuItemClicked(onCopyTextMenuItemClicked: (String) -> Unit) =
            apply { this.onCopyTextMenuItemClicked = onCopyTextMenuItemClicked }

        fun setOnWebViewMenuItemClicked(onWebViewMenuItemClicked: (String, MessageActionSize, String, MessageSourceType) -> Unit) =
            apply { this.onWebViewMenuItemClicked = onWebViewMenuItemClicked }

        // Transforms the current state instead of overwriting it, so an update can build on the
        // value copied from a rendering. For example, toBuilder().updateState { f(it) } hands the
        // carried-over formatter to f and keeps what f returns.
        fun updateState(stateUpdate: (MoneyFormatter) -> MoneyFormatter) = apply { this.state = stateUpdate(state) }

        fun build() = TextCellRendering(this)

        // Each default except the postback one passes the class name and a message naming the
        // unset handler to d8ucud756CAXERiu5.rAoMIH7y5zbOyd5a2.
        private fun ignoreCellClicked(id: String) = d8ucud756CAXERiu5.rAoMIH7y5zbOyd5a2("TextCellRendering", "TextCellRendering#onCellClicked == null")

        private fun ignoreActionButtonClicked(
            id: String,
            text: String,
            type: MessageSourceType
        ) = d8ucud756CAXERiu5.rAoMIH7y5zbOyd5a2("TextCellRendering", "TextCellRendering#onActionButtonClicked == null")

        // With no handler set, a postback is dropped silently and nothing is called.
        private fun ignorePostbackButtonClicked(postback: String, text: String) = Unit

        private fun ignoreCopyTextMenuItemClicked(id: String) = d8ucud756CAXERiu5.rAoMIH7y5zbOyd5a2("TextCellRendering", "TextCellRendering#onCopyTextMenuItemClicked == null")

        private fun ignoreWebViewMenuItemClicked(id: String, size: MessageActionSize, text: String, type: MessageSourceType) =
            d8ucud756CAXERiu5.rAoMIH7y5zbOyd5a2("TextCellRendering", "TextCellRendering#onWebViewActionButtonClicked == null")

    }

    /**
     * Gives a rendering with every handler at its default and a new MoneyFormatter state.
     */
    constructor() : this(Builder())

    private companion object
}
