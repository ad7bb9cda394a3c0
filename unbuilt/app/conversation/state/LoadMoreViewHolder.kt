/*
 * Binds a ConversationEntry.LoadMore to a LoadMoreView. bindLoadMore hands the view a function
 * over its rendering that copies the entry's retry text, progress-bar color, failed-retry text
 * color and status into the view's state. It also attaches a lambda that calls onRetryClicked with
 * that entry.
 */
package app.conversation.state

import zendesk.core.ui.android.internal.model.ConversationEntry
import zendesk.ui.android.common.loadmore.LoadMoreView
import zendesk.ui.android.common.loadmore.vY4HVs95qt

internal class LoadMoreViewHolder(
    private val loadMoreView: LoadMoreView,
    private val onRetryClicked: ((ConversationEntry.LoadMore) -> Unit)?,
) : ConversationBaseViewHolder(loadMoreView) {

    fun bindLoadMore(loadMoreEntry: ConversationEntry.LoadMore) {
        // The retry lambda uses the entry captured at this bind; a null onRetryClicked makes it do
        // nothing.
        loadMoreView.zB06gahsc2MUSR { loadMoreRendering ->
            loadMoreRendering
                .BOuyV5uft9OQgswE7RW40Z()
                .xoR2X884xD { onRetryClicked?.invoke(loadMoreEntry) }
                .uLSJ20eQJY6 { state ->
                    state.zB06gahsc2MUSR(
                        loadMoreEntry.retryText,
                        loadMoreEntry.progressBarColor,
                        loadMoreEntry.failedRetryTextColor,
                        when (loadMoreEntry.status) {
                            ConversationEntry.LoadMoreStatus.LOADING -> vY4HVs95qt.d8ucud756CAXERiu5.LOADING
                            ConversationEntry.LoadMoreStatus.FAILED -> vY4HVs95qt.d8ucud756CAXERiu5.FAILED
                            ConversationEntry.LoadMoreStatus.NONE -> vY4HVs95qt.d8ucud756CAXERiu5.NONE
                        }
                    )
                }.nNiFTJkQ1L9q5hTupQa0gw()
        }
    }
}
