/*
 * Renders chat items that carry a text message as RecyclerView rows: the adapter claims every
 * TextMessageContainer, inflates one row layout per holder, and passes each item together with its
 * current callbacks to the holder's bind. bind fills the avatar and label, then empties the
 * content container and adds a freshly built TextCellView for Text content or a fixed error cell
 * for Error content, and finishes by binding the receipt and the row padding. Cell colours come
 * from the MessagingTheme the holder keeps, picked by message direction and delivery status.
 * Callback properties are read on each bind, so reassigning one changes only rows bound after
 * that.
 */
package app.ui.form

import actions.MessageActionItem
import adapter.BaseMessageAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.cell.TextCellRendering
import colors.adjustAlpha
import landeRix.DrawableIds
import JWvlFe6a0uY8avpiz.ChatItem
import JWvlFe6a0uY8avpiz.MessagingTheme
import model.ChatMessage
import model.FormStatus
import model.MessageContent
import model.StatusUseCase
import res.LayoutIds
import res.StringIds
import res.ViewIds
import ui.messagelog.getMessageNoOp
import ui.messagelog.getStringNoOp
import ui.messagelog.getStringPairNoOp
import ui.richtext.RichTextMenuItem
import urihandler.NoOpUriHandler
import urihandler.NoOpWebViewUriHandler
import urihandler.UriHandler
import urihandler.WebViewUriHandler
import urlsource.UrlSource
import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessageSourceType
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.receipt.MessageReceiptView
import zendesk.ui.android.conversation.textcell.TextCellView

/**
 * Every constructor parameter is a mutable property; all callbacks default to no-op handlers,
 * while messagingTheme has no default and must be supplied.
 */
class TextMessageAdapter(
    var onFailedMessageClicked: (ChatMessage) -> Unit = getMessageNoOp(),
    var onUriClicked: UriHandler = NoOpUriHandler,
    var onWebViewUriClicked: WebViewUriHandler = NoOpWebViewUriHandler,
    var messagingTheme: MessagingTheme,
    var onCopyText: (String) -> Unit = getStringNoOp(),
    var onSendPostbackMessage: (String, String) -> Unit = getStringPairNoOp()
) : BaseMessageAdapter<ChatItem.TextMessageContainer, ChatItem, TextMessageAdapter.TextMessageViewHolder>() {

    /**
     * The view is inflated with attachToRoot false because RecyclerView attaches holder views
     * itself; the theme is handed to the holder here and reused for every later bind of that
     * holder.
     */
    override fun getViewHolder(parentView: ViewGroup): TextMessageViewHolder {
        val inflater = LayoutInflater.from(parentView.context)
        val view = inflater.inflate(LayoutIds.assetIconAlpha, parentView, false)
        return TextMessageViewHolder(view, messagingTheme)
    }

    /**
     * Only the item's type is checked, so every TextMessageContainer is routed here whatever its
     * content type; bind then decides what to draw for Text, Error or other content.
     */
    override fun isForViewType(item: ChatItem, items: List<ChatItem>, position: Int): Boolean {
        return item is ChatItem.TextMessageContainer
    }

    override fun bindViewHolder(
        item: ChatItem.TextMessageContainer,
        holder: TextMessageViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so a partial update still rebuilds the whole row from the item.
        holder.bind(item, onFailedMessageClicked, onUriClicked, onWebViewUriClicked, onCopyText, onSendPostbackMessage)
    }

    companion object

    /**
     * Holds the four row views and rebuilds the message cell on each bind, because holders are
     * recycled between different items.
     */
    class TextMessageViewHolder(
        itemView: View,
        private val messagingTheme: MessagingTheme
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The views are looked up once when the holder is created; the inflated layout must
         * contain all four ids, or construction fails when a null is stored in a non-null
         * property.
         */
        private val avatarView: AvatarImageView = itemView.findViewById(ViewIds.messageAvatar)
        private val textView: TextView = itemView.findViewById(ViewIds.messageLabel)
        private val contentLayout: LinearLayout = itemView.findViewById(ViewIds.messageContainer)
        private val receiptView: MessageReceiptView = itemView.findViewById(ViewIds.messageReceipt)

        /**
         * Builds a new TextCellView whose rendering copies in the text, colours, background and
         * actions derived from the item, and wires click routing that depends on the item's
         * status. The caller supplies every colour, so this method never reads the theme directly.
         */
        private fun createTextCell(
            item: ChatItem.TextMessageContainer,
            viewGroup: ViewGroup,
            inboundColor: Int,
            inboundTextColor: Int,
            outboundColor: Int,
            outboundTextColor: Int,
            actionColor: Int,
            actionTextColor: Int,
            disabledColor: Int,
            disabledTextColor: Int,
            errorColor: Int,
            errorTextColor: Int,
            aiDisclaimerTextColor: Int,
            aiDisclaimerImageColor: Int,
            aiDisclaimerBorderColor: Int,
            codeBlockTextColor: Int,
            codeBlockBackgroundColor: Int,
            onMessageContainerClicked: (ChatMessage) -> Unit,
            onFailedMessageClicked: (ChatMessage) -> Unit,
            onMessageTextClicked: (String) -> Unit,
            onCopyTextMenuItemClicked: (String) -> Unit,
            uriHandler: UriHandler,
            onSendPostbackMessage: (String, String) -> Unit,
            onWebViewMessage: (String, MessageActionSize, String, MessageSourceType) -> Unit
        ): View {
            return TextCellView(viewGroup.context).apply {
                render { textCellRendering ->
                    textCellRendering.toBuilder()
                        .updateState { state ->
                            val text = (item.message.content as? MessageContent.Text)?.text ?: ""
                            val label = (item.message.content as? MessageContent.Text)?.label
                            val isAiOriginated = item.message.author.types.contains(StatusUseCase.AI)

                            // For example, an inbound message always gets inboundColor whatever
                            // its status, while an outbound Pending message gets outboundColor at
                            // 0.66 alpha, Sent or Delivered gets outboundColor unchanged, and
                            // Failed or Error gets errorColor. Because this when is an expression,
                            // it must cover every FormStatus case, so a new status needs a branch
                            // here.
                            val bgColor = if (item.direction == MessageDirection.INBOUND) {
                                inboundColor
                            } else {
                                when (item.status) {
                                    // Pending outbound messages are shown faded
                                    is FormStatus.Pending -> outboundColor.adjustAlpha(0.66f)
                                    is FormStatus.Sent, is FormStatus.Delivered -> outboundColor
                                    is FormStatus.Failed, is FormStatus.Error -> errorColor
                                }
                            }

                            // Only an outbound Failed status switches to errorTextColor; an
                            // outbound Error status gets errorColor as background but keeps
                            // outboundTextColor as text.
                            val textColor = if (item.direction == MessageDirection.INBOUND) {
                                inboundTextColor
                            } else if (item.status is FormStatus.Failed) {
                                errorTextColor
                            } else {
                                outboundTextColor
                            }

                            // The background drawable depends on the item's shape and direction;
                            // the error cell uses the same helper, so both cell kinds share bubble
                            // shapes.
                            val backgroundRes = MessageItemHelper.getCellBackground(item.shape, item.direction)

                            // Action items are derived from the message content and resolved with
                            // the cell's own context.
                            val actionItems: List<MessageActionItem> =
                                MessageItemHelper.buildActionItems(item.message.content, context)

                            // copy keeps every state field not listed here from the current
                            // rendering.
                            state.copy(
                                text = text,
                                contentDescription = label,
                                actions = actionItems,
                                webViewActions = getWebViewActions(context),
                                isAiOriginated = isAiOriginated,
                                aiDisclaimerTextColor = aiDisclaimerTextColor,
                                aiDisclaimerImageColor = aiDisclaimerImageColor,
                                aiDisclaimerBorderColor = aiDisclaimerBorderColor,
                                codeBlockTextColor = codeBlockTextColor,
                                codeBlockBackgroundColor = codeBlockBackgroundColor,
                                textColor = textColor,
                                backgroundColor = bgColor,
                                backgroundRes = backgroundRes,
                                actionColor = actionColor,
                                actionTextColor = actionTextColor,
                                disabledColor = disabledColor,
                                disabledTextColor = disabledTextColor
                            )
                        }
                        .onCellClicked {
                            // A cell click reaches a handler only for Failed, which goes to the
                            // retry handler, or Sent, which goes to the container handler;
                            // Pending, Delivered and Error clicks do nothing.
                            if (item.status is FormStatus.Failed) {
                                onFailedMessageClicked(item.message)
                            } else if (item.status is FormStatus.Sent) {
                                onMessageContainerClicked(item.message)
                            }
                        }
                        .onCellTextClicked { text ->
                            if (item.status !is FormStatus.Failed) {
                                onMessageTextClicked(text)
                            } else {
                                onFailedMessageClicked(item.message)
                            }
                        }
                        .onUriClicked { uriString, id, type ->
                            handleUriClick(id, uriHandler, uriString, type)
                        }
                        .onWebViewUriClicked { uriString, messageActionSize, id, type ->
                            onWebViewMessage(uriString, messageActionSize, id, type)
                        }
                        .onCopyTextMenuItemClicked { text ->
                            onCopyTextMenuItemClicked(text)
                        }
                        .onSendPostbackMessage { messageActionId, label ->
                            onSendPostbackMessage(messageActionId, label)
                        }
                        .build()
                }
            }
        }

        /**
         * Returns a new list holding a single copy entry, with an icon and a localised label, each
         * time it is called.
         */
        private fun getWebViewActions(context: Context): List<RichTextMenuItem> {
            return mutableListOf(
                RichTextMenuItem(
                    DrawableIds.copyIcon,
                    context.getString(StringIds.copyText)
                )
            )
        }

        private fun handleUriClick(
            id: String,
            onUriClicked: UriHandler,
            uriString: String,
            type: MessageSourceType
        ) {
            // An id with no matching UrlSource gives null here, and the click is then ignored
            // without calling the handler.
            val urlSource = UrlSource.fromValue(id)
            if (urlSource != null) {
                onUriClicked.handleUri(uriString, urlSource, false, type)
            }
        }

        // Returns the failed-message handler when the message status is Failed, otherwise a no-op.
        private fun ChatItem.TextMessageContainer.failedClickHandler(
            onFailedMessageClicked: (ChatMessage) -> Unit
        ): (ChatMessage) -> Unit {
            // This checks the message's own status, whereas the cell click routing above checks
            // the container's status.
            if (message.status is FormStatus.Failed) {
                return onFailedMessageClicked
            }
            return getMessageNoOp()
        }

        private fun createErrorCell(
            item: ChatItem.TextMessageContainer,
            viewGroup: ViewGroup,
            errorMessageTextColor: Int,
            errorColor: Int
        ): View {
            // The error cell shows a fixed string resource instead of the message text, uses
            // errorColor with the default alpha adjustment as background, and registers no click
            // handlers.
            val textCellView = TextCellView(viewGroup.context)
            textCellView.render { textCellRendering: TextCellRendering ->
                textCellRendering.toBuilder().updateState { state ->
                    val text = textCellView.context.getString(StringIds.errorCellText)
                    state.copy(
                        text = text,
                        textColor = errorMessageTextColor,
                        backgroundColor = errorColor.adjustAlpha(),
                        backgroundRes = MessageItemHelper.getCellBackground(item.shape, item.direction)
                    )
                }.build()
            }
            return textCellView
        }

        /**
         * Rebinds every part of the row for the given item; the callbacks passed in are captured
         * by the new cell, so a holder always uses the values current at its latest bind.
         */
        fun bind(
            item: ChatItem.TextMessageContainer,
            onFailedMessageClicked: (ChatMessage) -> Unit,
            onUriClicked: UriHandler,
            onWebViewUriClicked: WebViewUriHandler,
            onCopyText: (String) -> Unit,
            onSendPostbackMessage: (String, String) -> Unit
        ) {
            MessageItemHelper.bindAvatar(avatarView, item.avatarName, item.message.content, item.size, item.direction, messagingTheme)
            MessageItemHelper.bindLabel(textView, item.label, item.message.content, messagingTheme)

            // Clearing first keeps cells from an earlier item bound to this recycled holder from
            // stacking up in the container.
            contentLayout.removeAllViews()
            when (item.message.content) {
                is MessageContent.Text -> {
                    val view = createTextCell(
                        item = item,
                        viewGroup = contentLayout,
                        inboundColor = messagingTheme.inboundMessageColor,
                        inboundTextColor = messagingTheme.inboundTextColor,
                        outboundColor = messagingTheme.outboundMessageColor,
                        outboundTextColor = messagingTheme.outboundTextColor,
                        actionColor = messagingTheme.actionColor,
                        actionTextColor = messagingTheme.actionTextColor,
                        disabledColor = messagingTheme.disabledColor,
                        disabledTextColor = messagingTheme.disabledTextColor,
                        errorColor = messagingTheme.errorColor,
                        errorTextColor = messagingTheme.errorTextColor,
                        aiDisclaimerTextColor = messagingTheme.inboundTextColor,
                        aiDisclaimerImageColor = messagingTheme.inboundTextColor,
                        aiDisclaimerBorderColor = messagingTheme.inboundTextColor,
                        codeBlockTextColor = messagingTheme.codeBlockTextColor,
                        codeBlockBackgroundColor = messagingTheme.codeBlockBackgroundColor,
                        // The resolved handler is not invoked here
                        onMessageContainerClicked = { item.failedClickHandler(onFailedMessageClicked) },
                        onFailedMessageClicked = onFailedMessageClicked,
                        onMessageTextClicked = { uriString ->
                            onUriClicked.handleUri(
                                uriString,
                                UrlSource.TEXT,
                                false,
                                MessageSourceType.findByValue((item.message.content as MessageContent.Text).content.value)
                            )
                        },
                        onCopyTextMenuItemClicked = { text -> onCopyText(text) },
                        uriHandler = onUriClicked,
                        onSendPostbackMessage = onSendPostbackMessage,
                        onWebViewMessage = { uriString, messageActionSize, _, type ->
                            onWebViewUriClicked.handleWebViewUri(
                                uriString,
                                messageActionSize,
                                UrlSource.WEBVIEW_MESSAGE_ACTION,
                                type
                            )
                        }
                    )
                    // The helper gets the cell before it is added, so the layout is set up for the
                    // content and direction first.
                    MessageItemHelper.bindContentLayout(view, item.message.content, item.direction, contentLayout)
                    contentLayout.addView(view)
                }

                is MessageContent.Error -> {
                    val view = createErrorCell(
                        item = item,
                        viewGroup = contentLayout,
                        errorMessageTextColor = messagingTheme.errorTextColor,
                        errorColor = messagingTheme.errorColor
                    )
                    MessageItemHelper.bindContentLayout(view, item.message.content, item.direction, contentLayout)
                    contentLayout.addView(view)
                }

                else -> { /*NOP*/ }
            }

            // showReceipt is true for Text, Image, File, Location or Error content, or whenever
            // the message status is Failed; isErrorContent lets the helper treat error content
            // separately.
            MessageItemHelper.bindReceipt(
                view = receiptView,
                messageReceiptView = item.receipt,
                direction = item.direction,
                status = item.status,
                showReceipt = item.message.content is MessageContent.Text ||
                    item.message.content is MessageContent.Image ||
                    item.message.content is MessageContent.File ||
                    item.message.content is MessageContent.Location ||
                    item.message.content is MessageContent.Error ||
                    item.message.status is FormStatus.Failed,
                isErrorContent = item.message.content is MessageContent.Error,
                messageContent = item.message.content,
                messagingTheme = messagingTheme,
            )
            // Padding depends on the item's position value, so a change in position needs a rebind
            // to update the spacing.
            MessageItemHelper.applyItemPadding(itemView, item.position)
        }
    }
}
