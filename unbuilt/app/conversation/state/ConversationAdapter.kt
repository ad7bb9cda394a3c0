/*
 * Feeds ConversationEntry rows to a RecyclerView. ListAdapter diffs submitted lists with
 * ConversationEntryDiffCallback, getItemViewType maps each entry to a ViewType ordinal, and
 * onCreateViewHolder turns that ordinal back into a conversation-cell or load-more holder.
 * onBindViewHolder then fills the holder from the entry at that position. Click and retry
 * listeners live in mutable fields that the holders reach through lambdas.
 */
package app.conversation.state

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.conversation.state.ConversationRenderers
import zendesk.core.ui.android.internal.model.ConversationEntry

internal class ConversationAdapter
    : ListAdapter<ConversationEntry, ConversationBaseViewHolder>(
    ConversationEntryDiffCallback
) {

    // Both listeners default to no-ops. The holders' lambdas read these fields at click time, so a
    // listener set after holders exist still takes effect.
    private var onListItemClickListener: ((ConversationEntry.ConversationItem) -> Unit) = { }
    private var onRetryClickListener: ((ConversationEntry.LoadMore) -> Unit) = { }

    // Indexes ViewType.values() with the ordinal from getItemViewType; any type other than
    // CONVERSATION gets a LoadMoreViewHolder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationBaseViewHolder = when (
        ViewType.values()[viewType]
    ) {
        ViewType.CONVERSATION -> ConversationItemViewHolder(
            ConversationRenderers.createConversationCellView(
                parent = parent,
                onListItemClick = {
                    onListItemClickListener(it)
                },
            )
        )
        else -> LoadMoreViewHolder(ConversationRenderers.createLoadMoreView(parent), onRetryClicked = {
            onRetryClickListener(it)
        })
    }

    fun setOnListItemClickListener(listItemClickListener: ((ConversationEntry.ConversationItem) -> Unit)) {
        onListItemClickListener = listItemClickListener
    }

    // -1 is RecyclerView.NO_POSITION
    override fun getItemViewType(position: Int) =
        if (position == -1) {
            -1
        } else {
            // Following the enum's declaration order, a ConversationItem gives ordinal 0 and a
            // LoadMore gives ordinal 1.
            when (getItem(position)) {
                is ConversationEntry.ConversationItem -> ViewType.CONVERSATION.ordinal
                is ConversationEntry.LoadMore -> ViewType.LOAD_MORE.ordinal
            }
        }

    // Each cast below holds because the holder was created from the view type of this same entry.
    override fun onBindViewHolder(holder: ConversationBaseViewHolder, position: Int) {
        if (holder is ConversationItemViewHolder) {
            holder.bindViewState(
                ConversationRenderers.createCellState(
                    getItem(position) as ConversationEntry.ConversationItem,
                    holder.itemView,
                    onListItemClicked = {
                        onListItemClickListener(it)
                    }
                )
            )
        }

        if (holder is LoadMoreViewHolder) {
            holder.bindLoadMore(getItem(position) as ConversationEntry.LoadMore)
        }
    }

    fun setOnRetryClickListener(retryClickListener: ((ConversationEntry.LoadMore) -> Unit)) {
        onRetryClickListener = retryClickListener
    }
}
