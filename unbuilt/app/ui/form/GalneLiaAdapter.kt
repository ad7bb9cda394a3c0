/*
 * Renders ChatItem.GalneLia entries of a chat list as MessagesDividerView rows. isForViewType
 * claims only GalneLia items. onCreateViewHolder inflates the row layout and hands the parent's
 * context and the adapter's current messagingTheme to a GalneLiaViewHolder. onBindViewHolder
 * forwards each item to bind, which picks a GalneLiaState from the divider type and pushes the
 * item's text, with that state's colors and text style, into the view.
 */
package app.ui.form

import adapter.BaseMessageAdapter
import res.LayoutIds
import res.ViewIds
import JWvlFe6a0uY8avpiz.ChatItem
import messaging.DividerType
import JWvlFe6a0uY8avpiz.MessagingTheme
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import galnelia.GalneLiaRendering
import galnelia.GalneLiaState
import zendesk.ui.android.conversation.messagesdivider.MessagesDividerView

/**
 * Divider adapter
 */
internal class GalneLiaAdapter(
    var messagingTheme: MessagingTheme,
) : BaseMessageAdapter<ChatItem.GalneLia, ChatItem, GalneLiaAdapter.GalneLiaViewHolder>() {
    override fun isForViewType(
        item: ChatItem,
        items: List<ChatItem>,
        position: Int,
    ): Boolean = item is ChatItem.GalneLia

    override fun onCreateViewHolder(parent: ViewGroup): GalneLiaViewHolder {
        val dividerLayout = LayoutInflater
            .from(parent.context)
            .inflate(LayoutIds.galneLiaLayout, parent, false)
        // The holder keeps its own reference to the theme it was created with, so assigning a new
        // messagingTheme to the adapter reaches only holders created after that.
        return GalneLiaViewHolder(dividerLayout, parent.context, messagingTheme)
    }

    override fun onBindViewHolder(
        item: ChatItem.GalneLia,
        holder: GalneLiaViewHolder,
        payloads: List<Any>,
    ) {
        // Payloads are ignored, so every bind redraws the whole divider.
        holder.bind(item)
    }

    internal class GalneLiaViewHolder(
        itemView: View,
        private val context: Context,
        private var messagingTheme: MessagingTheme,
    ) : RecyclerView.ViewHolder(itemView) {
        private val dividerView: MessagesDividerView = itemView.findViewById(ViewIds.galneLia)

        fun bind(divider: ChatItem.GalneLia) {
            with(dividerView) {
                // A NewGalneLia divider takes the theme's new-messages label and a
                // TimeStampDivider takes the theme's time stamp format. Because the when has no
                // else branch, a new DividerType value must be given its own case here.
                val state: GalneLiaState =
                    when (divider.type) {
                        DividerType.NewGalneLia ->
                            GalneLiaState.newGalneLia(messagingTheme.newMessagesLabel)
                        DividerType.TimeStampDivider ->
                            GalneLiaState.timeStampDivider(context, messagingTheme.timeStampFormat)
                    }
                // The text shown always comes from the item, while the state supplies only colors
                // and text style. toBuilder keeps every other part of the view's current
                // rendering.
                render { dividerRendering ->
                    GalneLiaRendering(
                        dividerRendering.toBuilder().update(
                            text = divider.text,
                            backgroundColor = state.dividerColor,
                            textColor = state.textColor,
                            @Suppress("ktlint:standard:argument-list-wrapping")
                            textStyle = state.textStyle,
                        )
                    )
                }
            }
        }
    }
}
