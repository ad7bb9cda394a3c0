/*
 * Binds chat list items that hold file messages into a RecyclerView row made of a label, an
 * avatar, a swappable content area and a receipt. The adapter claims only FileMessageContainer
 * items, inflates one layout per holder and passes the holder its current click callbacks on each
 * bind, while the holder keeps the theme it was created with. During bind the content area is
 * rebuilt: File content becomes a Flow cell, FileUpload content becomes a Modifier image cell or a
 * Flow cell depending on a flag of the content, and any other content leaves the area empty. Each
 * cell is set up through a renderer that copies a state object with theme colors picked from the
 * item's direction and status, and wires a click that acts only for certain statuses.
 */
package app.ui.form

import adapter.BaseMessageAdapter
import resources.LayoutIds
import resources.ViewIds
import JWvlFe6a0uY8avpiz.ChatItem
import JWvlFe6a0uY8avpiz.MessagingTheme
import filecell.AccountState
import filecell.Flow
import filecell.PredictionScreenState
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import colors.adjustAlpha
import fBUozvjiWcG65uQgklAMSHI6.PaTRcqOQnKhlAb2Cfbxe
import fBUozvjiWcG65uQgklAMSHI6.f0Sru61zfy6rAo26J4YdU
import imagecell.ImageCellRendering
import imagecell.ImageCellState
import imagecell.Modifier
import urihandler.MarketAnalytics
import urihandler.ServerTimeProvider
import ui.messagelog.getUiEventAltNoOp
import ui.messagelog.getUiEventNoOp
import zendesk.conversationkit.android.model.MessageContent
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessageSourceType
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.receipt.MessageReceiptView

/**
 * The callbacks are mutable and read at every bind, so a new value reaches a row the next time it
 * is bound; rows already bound keep the lambdas captured by their renderers. The theme is also
 * mutable but is copied into each holder at creation, so a changed theme only affects holders
 * created afterwards.
 */
internal class MessageAdapter2(
    var onFailedMessageClicked: (f0Sru61zfy6rAo26J4YdU) -> Unit = getUiEventNoOp(),
    var onUriClicked: ServerTimeProvider = MarketAnalytics,
    var onFileAttachmentClicked: (f0Sru61zfy6rAo26J4YdU) -> Unit = getUiEventAltNoOp(),
    var messagingTheme: MessagingTheme
) : BaseMessageAdapter<ChatItem.FileMessageContainer, ChatItem, MessageAdapter2.MessageViewHolder>() {

    /**
     * Only the item's type decides the match; the surrounding list and the position play no part.
     */
    override fun isForViewType(item: ChatItem, items: List<ChatItem>, position: Int): Boolean =
        item is ChatItem.FileMessageContainer

    override fun onCreateViewHolder(parent: ViewGroup): MessageViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself when it lays it
        // out.
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.messageLayout, parent, false)
        return MessageViewHolder(view, messagingTheme)
    }

    override fun onBindViewHolder(
        item: ChatItem.FileMessageContainer,
        holder: MessageViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are not used, so every bind, partial or full, redraws the whole row.
        holder.bind(item, onFailedMessageClicked, onUriClicked, onFileAttachmentClicked)
    }

    /**
     * Holds the row's child views, looked up once when the holder is created, and redraws all of
     * them on each bind because a recycled holder still shows the previous item.
     */
    internal class MessageViewHolder(
        itemView: View,
        private val messagingTheme: MessagingTheme
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * These lookups assume the inflated layout contains all four ids; a missing id fails here,
         * when the holder is built, not later during bind.
         */
        private val messageText: TextView = itemView.findViewById(ViewIds.messageText)
        private val avatarView: AvatarImageView = itemView.findViewById(ViewIds.avatar)
        private val contentContainer: LinearLayout =
            itemView.findViewById(ViewIds.contentContainer)
        private val receiptView: MessageReceiptView = itemView.findViewById(ViewIds.receiptView)

        /**
         * Draws the row in a fixed sequence: label, avatar, content cell, receipt, then padding
         * for the item's position in the list.
         */
        fun bind(
            item: ChatItem.FileMessageContainer,
            onFailedMessageClicked: (f0Sru61zfy6rAo26J4YdU) -> Unit,
            onUriClicked: ServerTimeProvider,
            onFileAttachmentClicked: (f0Sru61zfy6rAo26J4YdU) -> Unit
        ) {
            // Label and avatar both receive the message content so the helper can vary them by
            // content kind.
            MessageItemHelper.bindLabel(messageText, item.label, item.message.aKMHrGIXlWhXV4x0BTJHXe(), messagingTheme)
            MessageItemHelper.bindAvatar(
                avatarView,
                item.avatarUrl,
                item.message.aKMHrGIXlWhXV4x0BTJHXe(),
                item.size,
                item.direction,
                messagingTheme,
            )
            bindContent(item, onFailedMessageClicked, onUriClicked, onFileAttachmentClicked)
            // The fifth argument is true when the content is File, FileUpload or
            // LyC6ir6cieHbM45lSxz, or when the message's own status is tsVNKxz2Dqx0,
            // Vz89vpo8YqJi1A0Ge5aKgE8f or vY4HVs95qt; the sixth is true only for
            // LyC6ir6cieHbM45lSxz content.
            MessageItemHelper.bindReceipt(
                receiptView,
                item.receipt,
                item.direction,
                item.status,
                item.message.aKMHrGIXlWhXV4x0BTJHXe() is MessageContent.File || item.message.aKMHrGIXlWhXV4x0BTJHXe() is MessageContent.FileUpload || item.message.aKMHrGIXlWhXV4x0BTJHXe() is MessageContent.LyC6ir6cieHbM45lSxz || item.message.YdhybHD2gQYMqlAeC0FHc33tl8() is PaTRcqOQnKhlAb2Cfbxe.tsVNKxz2Dqx0 || item.message.YdhybHD2gQYMqlAeC0FHc33tl8() is PaTRcqOQnKhlAb2Cfbxe.Vz89vpo8YqJi1A0Ge5aKgE8f || item.message.YdhybHD2gQYMqlAeC0FHc33tl8() is PaTRcqOQnKhlAb2Cfbxe.vY4HVs95qt,
                item.message.aKMHrGIXlWhXV4x0BTJHXe() is MessageContent.LyC6ir6cieHbM45lSxz,
                item.message.aKMHrGIXlWhXV4x0BTJHXe(),
                messagingTheme
            )
            MessageItemHelper.applyItemPadding(itemView, item.position)
        }

        /**
         * Builds the one content cell for the item and places it in the container, choosing colors
         * first so every branch gets the same text and background values.
         */
        private fun bindContent(
            item: ChatItem.FileMessageContainer,
            onFailedMessageClicked: (f0Sru61zfy6rAo26J4YdU) -> Unit,
            uriHandler: ServerTimeProvider,
            onFileAttachmentClicked: (f0Sru61zfy6rAo26J4YdU) -> Unit
        ) {
            // Clearing first keeps a recycled row from stacking the previous item's cell next to
            // the new one; it runs even when the content kind later turns out to be unsupported.
            contentContainer.removeAllViews()

            val textColor = resolveTextColor(
                item,
                messagingTheme.inboundMessageTextColor,
                messagingTheme.dangerTextColor,
                messagingTheme.outboundMessageTextColor
            )

            // The danger color is passed with its alpha adjusted, so failed bubbles use a
            // changed-alpha version of it rather than the plain theme value.
            val backgroundColor = resolveBackgroundColor(
                item,
                messagingTheme.inboundMessageColor,
                messagingTheme.outboundMessageColor,
                messagingTheme.dangerColor.adjustAlpha()
            )

            // The else branch returns before bindContentLayout and addView, so a message with
            // neither File nor FileUpload content leaves the container empty.
            val view = when (val content = item.message.aKMHrGIXlWhXV4x0BTJHXe()) {
                is MessageContent.File -> createFileView(
                    content,
                    item,
                    contentContainer,
                    textColor,
                    backgroundColor
                ) {
                    // The string the cell reports is dropped here; the adapter callback receives
                    // the whole message instead.
                    invokeFileClicked(onFileAttachmentClicked, item, it)
                }
                is MessageContent.FileUpload -> {
                    // Uploads flagged by their content get an image cell, the rest a file cell
                    if (content.XmI1nBYRS6HY8qXh33oqyB()) {
                        createUploadView(
                            content,
                            item,
                            contentContainer,
                            onFailedMessageClicked,
                            uriHandler,
                            textColor,
                            backgroundColor,
                            messagingTheme.dangerTextColor
                        )
                    } else {

                        // Unlike the image branch, this path receives a callback already filtered
                        // by resolveFailedHandler, so a click needs both the message status and
                        // the item status to be tsVNKxz2Dqx0.
                        createFileUploadView(
                            content,
                            item,
                            contentContainer,
                            textColor,
                            backgroundColor,
                            resolveFailedHandler(item, onFailedMessageClicked)
                        )
                    }
                }
                else -> return
            }

            // Layout for the cell is set from the content kind and direction before it is added to
            // the container.
            MessageItemHelper.bindContentLayout(
                view,
                item.message.aKMHrGIXlWhXV4x0BTJHXe(),
                item.direction,
                contentContainer
            )
            contentContainer.addView(view)
        }

        // Clicks only reach the handler while the message itself is in the failed state
        private fun resolveFailedHandler(
            container: ChatItem.FileMessageContainer,
            onFailedMessageClicked: (f0Sru61zfy6rAo26J4YdU) -> Unit
        ): (f0Sru61zfy6rAo26J4YdU) -> Unit = if (container.message.YdhybHD2gQYMqlAeC0FHc33tl8() is PaTRcqOQnKhlAb2Cfbxe.tsVNKxz2Dqx0) {
            // The check uses the status read from the message object, not item.status, which the
            // click path checks separately.
            onFailedMessageClicked
        } else {
            // A no-op callback keeps the renderer's click wiring unchanged while making clicks
            // inert.
            getUiEventNoOp()
        }

        /**
         * Creates a Flow cell whose renderer is called with the cell's current rendering and
         * returns the configured one.
         */
        private fun createFileView(
            fileContent: MessageContent.File,
            item: ChatItem.FileMessageContainer,
            parentView: ViewGroup,
            textAndIconColor: Int,
            backgroundColor: Int,
            onFileClicked: (String) -> Unit
        ): View = Flow(parentView.context).apply {
            setRenderer { renderFile(fileContent, textAndIconColor, backgroundColor, item, onFileClicked, it) }
        }

        /**
         * The image cell receives the unfiltered failed-message callback; onImageClicked does the
         * status check itself.
         */
        private fun createUploadView(
            content : MessageContent.FileUpload,
            item: ChatItem.FileMessageContainer,
            parentView: ViewGroup,
            onFailedMessageClicked: (f0Sru61zfy6rAo26J4YdU) -> Unit,
            uriHandler: ServerTimeProvider,
            textAndIconColor: Int,
            backgroundColor: Int,
            onErrorColor: Int
        ): View = Modifier(parentView.context).apply {
            setRenderer {
                renderImage(
                    content,
                    item,
                    textAndIconColor,
                    onErrorColor,
                    backgroundColor,
                    onFailedMessageClicked,
                    uriHandler,
                    it
                )
            }
        }

        /**
         * Same Flow cell type as createFileView, but styled from upload content and clicked
         * through onFailedClick.
         */
        private fun createFileUploadView(
            uploadContent: MessageContent.FileUpload,
            item: ChatItem.FileMessageContainer,
            parentView: ViewGroup,
            textColor: Int,
            background: Int,
            onFailedMessageClicked: (f0Sru61zfy6rAo26J4YdU) -> Unit
        ): View = Flow(parentView.context).apply {
            setRenderer {
                renderFileUpload(uploadContent, textColor, background, item, onFailedMessageClicked, it)
            }
        }

        /**
         * Produces a new rendering from the builder: the style step edits the incoming image
         * state, and the click step receives a string from the cell.
         */
        private fun renderImage(
            uploadContent: MessageContent.FileUpload,
            item: ChatItem.FileMessageContainer,
            textAndIconColor: Int,
            onErrorColor: Int,
            backgroundColor: Int,
            onFailedMessageClicked: (f0Sru61zfy6rAo26J4YdU) -> Unit,
            uriHandler: ServerTimeProvider,
            imageCellRendering: ImageCellRendering
        ): ImageCellRendering {
            return imageCellRendering.builder()
                .applyStyle{state->
                    applyImageStyle(uploadContent, item, textAndIconColor, onErrorColor, backgroundColor, state)
                }
                .onClick{clicked-> onImageClicked(item, onFailedMessageClicked, uriHandler, uploadContent, clicked)}
                .build()
        }

        /**
         * Both Uri fields are parsed from the same content string, so each call parses it twice.
         * Failed and sending flags are mutually exclusive since each tests one status class.
         */
        private fun applyImageStyle(
            uploadContent: MessageContent.FileUpload,
            item: ChatItem.FileMessageContainer,
            textAndIconColor: Int,
            onErrorColor: Int,
            backgroundColor: Int,
            state: ImageCellState
        ): ImageCellState {
            // copy keeps every state field not listed here, so defaults set by the image cell
            // itself survive.
            return state.copy(
                cellMediaContentDescription = Uri.parse(uploadContent.gexcW06Hd4UWoVJiT()),
                cellMediaDestType = Uri.parse(uploadContent.gexcW06Hd4UWoVJiT()),
                cellMediaType = uploadContent.pqifwFIZ5vHu1iU7w3hKPmrzPb(),
                isFailed = item.status is PaTRcqOQnKhlAb2Cfbxe.tsVNKxz2Dqx0,
                isSending = item.status is PaTRcqOQnKhlAb2Cfbxe.g5E0V083wXFXqSx18Mpt,
                textAppearance = textAndIconColor,
                errorIconTint = onErrorColor,
                playIconTint = onErrorColor,
                mediaRadius = backgroundColor,
                mediaBubbleOutTune = MessageItemHelper.getBubbleShape(item.shape, item.direction)
            )
        }

        /**
         * Picks an action by item status: tsVNKxz2Dqx0 reports the message as failed,
         * ATaZhpmhermKzw tracks the image, and any other status makes the click do nothing.
         */
        private fun onImageClicked(
            item: ChatItem.FileMessageContainer,
            onFailedMessageClicked: (f0Sru61zfy6rAo26J4YdU) -> Unit,
            uriHandler: ServerTimeProvider,
            uploadContent: MessageContent.FileUpload,
            it: String
        ) {
            if (item.status is PaTRcqOQnKhlAb2Cfbxe.tsVNKxz2Dqx0) {
                onFailedMessageClicked(item.message)
            } else if (item.status is PaTRcqOQnKhlAb2Cfbxe.ATaZhpmhermKzw) {
                // The source type is looked up from the raw value of the content's
                // njau6iTaikR5eQEw result.
                uriHandler.track(
                    uploadContent.gexcW06Hd4UWoVJiT(),
                    media.CashierLauncher.IMAGE,
                    false,
                    MessageSourceType.findByValue(uploadContent.njau6iTaikR5eQEw().value)
                )
            }
        }

        /**
         * Same builder pattern as renderFile, but the click goes through onFailedClick instead of
         * the attachment handler.
         */
        private fun renderFileUpload(
            uploadContent: MessageContent.FileUpload,
            textAndIconColor: Int,
            backgroundColor: Int,
            item: ChatItem.FileMessageContainer,
            onFailedMessageClicked: (f0Sru61zfy6rAo26J4YdU) -> Unit,
            fileRendering: AccountState
        ): AccountState {
            return fileRendering.builder()
                .applyStyle {state ->
                    applyFileState(uploadContent, textAndIconColor, backgroundColor, item, state)
                }.onClick{onFailedClick(item, onFailedMessageClicked)}.
                build()
        }

        /**
         * Only a tsVNKxz2Dqx0 item status forwards the message; clicks in any other status are
         * swallowed.
         */
        private fun onFailedClick(
            item: ChatItem.FileMessageContainer,
            onFailedMessageClicked: (f0Sru61zfy6rAo26J4YdU) -> Unit
        ) {
            if (item.status is PaTRcqOQnKhlAb2Cfbxe.tsVNKxz2Dqx0) {
                onFailedMessageClicked(item.message)
            }
        }

        /**
         * Upload cells take their name from WXWEMZw1I7agHNwIrsFniBY7oMJWL, while applyFileStyle
         * uses pqifwFIZ5vHu1iU7w3hKPmrzPb for File content; both share size, tint, background and
         * shape handling.
         */
        private fun applyFileState(
            uploadContent: MessageContent.FileUpload,
            textAndIconColor: Int,
            backgroundColor: Int,
            item: ChatItem.FileMessageContainer,
            it: PredictionScreenState
        ): PredictionScreenState {
            return it.copy(
                cellFileName = uploadContent.WXWEMZw1I7agHNwIrsFniBY7oMJWL(),
                cellFileSize = uploadContent.wH52gpMVbcZ58RD4P(),
                iconTint = textAndIconColor,
                verifyErrorTextVisible = textAndIconColor,
                fileMessageCellBgTune = backgroundColor,
                fileMessageCellRadius = MessageItemHelper.getBackgroundRes(item.shape, item.direction),
            )
        }

        private fun applyFileStyle(
            fileContent: MessageContent.File,
            textAndIconColor: Int,
            backgroundColor: Int,
            item: ChatItem.FileMessageContainer,
            it: PredictionScreenState
        ): PredictionScreenState {
            return it.copy(
                cellFileName = fileContent.pqifwFIZ5vHu1iU7w3hKPmrzPb(),
                cellFileSize = fileContent.wH52gpMVbcZ58RD4P(),
                iconTint = textAndIconColor,
                verifyErrorTextVisible = textAndIconColor,
                fileMessageCellBgTune = backgroundColor,
                fileMessageCellRadius = MessageItemHelper.getBackgroundRes(item.shape, item.direction)
            )
        }

        /**
         * Inbound items only switch between inbound and danger colors; outbound ATaZhpmhermKzw
         * gets the plain outbound color, tsVNKxz2Dqx0 or vY4HVs95qt gets danger, and anything else
         * an alpha-adjusted outbound color. Example: an outbound g5E0V083wXFXqSx18Mpt item matches
         * none of the first four branches and falls to the alpha-adjusted color.
         */
        private fun resolveTextColor(
            container: ChatItem.FileMessageContainer,
            inboundMessageTextColor: Int,
            dangerTextColor: Int,
            outboundMessageTextColor: Int
        ): Int = when {
            container.direction == MessageDirection.INBOUND -> {
                if (container.status is PaTRcqOQnKhlAb2Cfbxe.vY4HVs95qt) {
                    dangerTextColor
                } else {
                    inboundMessageTextColor
                }
            }
            // Any direction other than INBOUND skips this branch unless it is OUTBOUND with
            // ATaZhpmhermKzw, and then is judged by status alone.
            container.direction == MessageDirection.OUTBOUND && container.status is PaTRcqOQnKhlAb2Cfbxe.ATaZhpmhermKzw -> outboundMessageTextColor
            container.status is PaTRcqOQnKhlAb2Cfbxe.tsVNKxz2Dqx0 -> dangerTextColor
            container.status is PaTRcqOQnKhlAb2Cfbxe.vY4HVs95qt -> dangerTextColor
            else -> outboundMessageTextColor.adjustAlpha()
        }

        /**
         * No OUTBOUND check exists here, so every non-inbound item is colored by status:
         * g5E0V083wXFXqSx18Mpt gives the alpha-adjusted outbound color, tsVNKxz2Dqx0 and
         * vY4HVs95qt the danger color, and everything else the plain outbound color.
         */
        private fun resolveBackgroundColor(
            container : ChatItem.FileMessageContainer,
            inboundMessageColor: Int,
            outboundMessageColor: Int,
            dangerColor: Int
        ): Int = when {
            container.direction == MessageDirection.INBOUND -> {
                if (container.status is PaTRcqOQnKhlAb2Cfbxe.vY4HVs95qt) {
                    dangerColor
                } else {
                    inboundMessageColor
                }
            }
            // Order matters only for readability here since each branch tests a distinct status
            // class; the first match wins.
            container.status is PaTRcqOQnKhlAb2Cfbxe.g5E0V083wXFXqSx18Mpt -> outboundMessageColor.adjustAlpha()
            container.status is PaTRcqOQnKhlAb2Cfbxe.ATaZhpmhermKzw -> outboundMessageColor
            container.status is PaTRcqOQnKhlAb2Cfbxe.Vz89vpo8YqJi1A0Ge5aKgE8f -> outboundMessageColor
            container.status is PaTRcqOQnKhlAb2Cfbxe.tsVNKxz2Dqx0 -> dangerColor
            container.status is PaTRcqOQnKhlAb2Cfbxe.vY4HVs95qt -> dangerColor
            else -> outboundMessageColor
        }

        /**
         * Only ATaZhpmhermKzw and vY4HVs95qt statuses open the attachment, passing the string from
         * njau6iTaikR5eQEw; other statuses ignore the click.
         */
        private fun onFileAttachmentClick(
            item: ChatItem.FileMessageContainer,
            onFileClicked: (String) -> Unit,
            fileContent: MessageContent.File
        ) {
            if (item.status is PaTRcqOQnKhlAb2Cfbxe.ATaZhpmhermKzw || item.status is PaTRcqOQnKhlAb2Cfbxe.vY4HVs95qt) {
                onFileClicked(fileContent.njau6iTaikR5eQEw())
            }
        }

        /**
         * The click is wired to onFileAttachmentClick, which then calls the createFileView lambda,
         * which calls invokeFileClicked.
         */
        private fun renderFile(
            fileContent: MessageContent.File,
            textAndIconColor: Int,
            backgroundColor: Int,
            item: ChatItem.FileMessageContainer,
            onFileClicked: (String) -> Unit,
            fileRendering: AccountState
        ): AccountState {
            return fileRendering.builder()
                .applyStyle{ state ->
                    applyFileStyle(fileContent, textAndIconColor, backgroundColor, item, state)
                }
                .onClick{onFileAttachmentClick(item, onFileClicked, fileContent)}
                .build()
        }

        /**
         * Final step of the File content click chain: the adapter callback gets item.message, not
         * the string passed in.
         */
        private fun invokeFileClicked(
            onFileAttachmentClicked: (f0Sru61zfy6rAo26J4YdU) -> Unit,
            item: ChatItem.FileMessageContainer,
            it: String
        ) {
            onFileAttachmentClicked(item.message)
        }
    }
}
