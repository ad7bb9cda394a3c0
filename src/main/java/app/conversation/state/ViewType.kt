/*
 * Row kinds; the adapter uses each ordinal as its RecyclerView view type.
 */
package app.conversation.state

internal enum class ViewType {
    CONVERSATION,
    LOAD_MORE
}
