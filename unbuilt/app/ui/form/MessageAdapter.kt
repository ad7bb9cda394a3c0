/*
 * Shows the typing-indicator row of a chat list for ChatItem.TypingIndicatorContainer items. The
 * adapter inflates the row layout and passes it the current messagingTheme. On each bind, the
 * holder hides the receipt and message text, swaps a newly built TypingIndicatorView into the
 * typing container, and draws the item's avatar as a circle. The theme's primary and secondary
 * colors feed the indicator, and the primary color also borders the avatar.
 */
package app.ui.form

import adapter.BaseMessageAdapter
import res.LayoutIds
import res.ViewIds
import JWvlFe6a0uY8avpiz.ChatItem
import JWvlFe6a0uY8avpiz.MessagingTheme
import avatar.AvatarShape
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.typingindicator.TypingIndicatorRendering
import app.typingindicator.TypingIndicatorView
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.receipt.MessageReceiptView

/**
 * Adapter delegate for the typing indicator item.
 */
internal class MessageAdapter(
    var messagingTheme: MessagingTheme,
) : BaseMessageAdapter<ChatItem.TypingIndicatorContainer, ChatItem, MessageAdapter.MessageViewHolder>() {
    override fun isForViewType(
        item: ChatItem,
        items: List<ChatItem>,
        position: Int,
    ): Boolean = item is ChatItem.TypingIndicatorContainer

    override fun onCreateViewHolder(parent: ViewGroup): MessageViewHolder {
        val messageView = LayoutInflater
            .from(parent.context).inflate(LayoutIds.typingIndicatorLayout, parent, false)
        // The holder captures the theme once, so later changes to the adapter's messagingTheme
        // reach only holders created afterwards.
        return MessageViewHolder(messageView, messagingTheme)
    }

    override fun onBindViewHolder(
        item: ChatItem.TypingIndicatorContainer,
        holder: MessageViewHolder,
        payloads: List<Any>,
    ) {
        // Payloads are ignored, so every bind rebuilds the indicator and the avatar.
        holder.bind(item)
    }

    internal class MessageViewHolder(
        itemView: View,
        private val messagingTheme: MessagingTheme,
    ) : RecyclerView.ViewHolder(itemView) {
        private val messageText: TextView = itemView.findViewById(ViewIds.messageText)
        private val avatarView: AvatarImageView = itemView.findViewById(ViewIds.avatar)
        private val typingContainer: LinearLayout = itemView.findViewById(ViewIds.typingContainer)
        private val receiptView: MessageReceiptView = itemView.findViewById(ViewIds.receipt)

        fun bind(item: ChatItem.TypingIndicatorContainer) {
            // The layout also holds a receipt and message text that this row does not use, so both
            // are hidden on every bind.
            receiptView.isVisible = false
            messageText.isVisible = false
            renderTypingIndicator()
            bindAvatar(item.avatarUrl)
        }

        private fun renderTypingIndicator() {
            // Clearing first keeps exactly one indicator in the container when a recycled holder
            // is bound again. Without it, each rebind would stack another view.
            typingContainer.removeAllViews()
            typingContainer.addView(
                createTypingIndicatorView(
                    typingContainer, messagingTheme
                )
            )
            // The width is set to wrap the indicator. requestLayout is needed because changing a
            // layoutParams field alone does not start a new layout pass.
            typingContainer.layoutParams.width = WRAP_CONTENT
            typingContainer.requestLayout()
        }

        private fun bindAvatar(avatarUrl: String) {
            // Only the image, the border color and the shape are replaced. map and copy keep the
            // rest of the avatar's current state.
            avatarView.render { rendering ->
                rendering.toBuilder()
                    .map { state ->
                        state.copy(
                            imageUri = Uri.parse(avatarUrl),
                            borderColor = messagingTheme.primaryColor,
                            shape = AvatarShape.CIRCLE,
                        )
                    }
                    .build()
            }
            avatarView.isVisible = true
        }

        private fun createTypingIndicatorView(
            container: ViewGroup,
            messagingTheme: MessagingTheme,
        ): View {
            val context = container.context
            // A new view is built on every bind rather than reused. It uses the container's
            // context, so it picks up that context's resources.
            val typingIndicatorView = TypingIndicatorView(context)
            typingIndicatorView.render { typingIndicatorRendering ->
                TypingIndicatorRendering(typingIndicatorRendering.toBuilder().withColors(
                    primaryColor = messagingTheme.primaryColor,
                    secondaryColor = messagingTheme.secondaryColor,
                ))
            }
            return typingIndicatorView
        }
    }
}
