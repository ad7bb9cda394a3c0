/*
 * Holds an immutable snapshot of the conversation list's click callbacks, load-more status,
 * last-item-scrolled callback and list state. A rendering is made only through its Builder: the
 * primary constructor copies each builder field. toBuilder starts a new Builder from an existing
 * rendering, so callers change a copy and build again. The Builder setters return the builder for
 * chaining, and updateState replaces the state with the result of a function applied to the
 * current one.
 */
package app.conversation.state

import zendesk.core.ui.android.internal.model.ConversationEntry

internal class ConversationListRendering constructor(builder: Builder) {

    val onListItemClick: (ConversationEntry.ConversationItem) -> Unit
    val onRetryItemClick: (ConversationEntry.LoadMore) -> Unit
    val loadMoreStatus: ConversationEntry.LoadMoreStatus
    val onLastItemScrolled: () -> Unit
    val state: ConversationsListState

    /**
     * Yields the defaults: no-op callbacks, LoadMoreStatus.NONE and a new ConversationsListState.
     */
    constructor() : this(Builder())

    init {
        onListItemClick = builder.onListItemClick
        onRetryItemClick = builder.onRetryItemClick
        loadMoreStatus = builder.loadMoreStatus
        onLastItemScrolled = builder.onLastItemScrolled
        state = builder.state
    }

    fun toBuilder(): Builder {
        return Builder(this)
    }

    class Builder {

        var onListItemClick: (ConversationEntry.ConversationItem) -> Unit
            private set
        var onRetryItemClick: (ConversationEntry.LoadMore) -> Unit
            private set
        /**
         * Only the two constructors assign this, so it is either NONE or copied from a rendering.
         */
        var loadMoreStatus: ConversationEntry.LoadMoreStatus
            private set
        var onLastItemScrolled: () -> Unit
            private set
        var state: ConversationsListState
            private set

        constructor() {
            onListItemClick = {}
            onRetryItemClick = {}
            loadMoreStatus = ConversationEntry.LoadMoreStatus.NONE
            onLastItemScrolled = {}
            state = ConversationsListState()
        }

        constructor(rendering: ConversationListRendering) {
            onListItemClick = rendering.onListItemClick
            onRetryItemClick = rendering.onRetryItemClick
            loadMoreStatus = rendering.loadMoreStatus
            onLastItemScrolled = rendering.onLastItemScrolled
            state = rendering.state
        }

        fun onListItemClick(onListItemClickLambda: (ConversationEntry.ConversationItem) -> Unit): Builder {
            this.onListItemClick = onListItemClickLambda
            return this
        }

        fun onRetryItemClick(onRetryItemClickLambda: (ConversationEntry.LoadMore) -> Unit): Builder {
            this.onRetryItemClick = onRetryItemClickLambda
            return this
        }

        fun onLastItemScrolled(onLastItemScrolled: () -> Unit): Builder {
            this.onLastItemScrolled = onLastItemScrolled
            return this
        }

        /**
         * Each call passes the current state to the function, so chained calls apply in order and
         * each sees the previous result.
         */
        fun updateState(stateUpdate: (ConversationsListState) -> ConversationsListState): ConversationListRendering.Builder =
            apply {
                state = stateUpdate(state)
            }

        fun build(): ConversationListRendering {
            return ConversationListRendering(this)
        }
    }
}
