/*
 * Turns a chat message's position, shape, direction, content and status into settings on its row
 * views: padding, bubble shape, background resource, avatar, label, content margins and receipt.
 * The object holds no state, so each method can be called on its own for any row. The avatar,
 * label and receipt binders share hasDisplayableContent as a gate, and all three hide their view
 * when it returns false. The receipt path runs bindReceipt, then buildReceiptRendering, then
 * isInboundError, and ends in one of three MessageReceiptState builders. Action lists go from
 * getActionItems through collectActionItems.
 */
package app.ui.form

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import chat.receipt.MessageReceiptState
import chat.receipt.MessageReceiptStateHolder
import chat.receipt.ReceiptType

import conversation.avatar.AvatarImageRendering
import conversation.avatar.AvatarMask

import conversation.model.ConversationAction
import conversation.model.FormStatus
import conversation.model.MessageContent

import messaging.model.MessageSize
import JWvlFe6a0uY8avpiz.MessagingTheme
import messaging.model.PaymentsAvailabilityUseCase

import messaging.rendering.ActionItem

import ui.extensions.hide
import ui.extensions.updateEdgeLayoutParams
import ui.extensions.updateWrapLayoutParams
import ui.extensions.withAlpha

import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.core.ui.android.internal.model.MessageShape
import zendesk.core.ui.android.internal.model.MessageSourceType
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.receipt.MessageReceiptView

internal object MessageItemHelper {
    /**
     * Only bottom padding is written; start, top and end are set to 0. The last message of a group
     * (STANDALONE or GROUP_BOTTOM) gets the between-groups spacing, and GROUP_TOP and GROUP_MIDDLE
     * get the smaller in-group spacing.
     */
    fun applyItemPadding(itemView: View, position: MessagePosition) {
        val defaultHorizontalPadding = itemView.resources.getDimensionPixelSize(
            landeRix.ResourceIds.messageSpacingInGroup
        )
        val defaultBottomPadding = itemView.resources.getDimensionPixelSize(
            landeRix.ResourceIds.messageSpacingBetweenGroups
        )
        // Although the variable is named horizontalPadding, the value is used only as bottom
        // padding in setPaddingRelative.
        val horizontalPadding = when (position) {
            MessagePosition.STANDALONE,
            MessagePosition.GROUP_BOTTOM -> defaultBottomPadding
            MessagePosition.GROUP_TOP,
            MessagePosition.GROUP_MIDDLE -> defaultHorizontalPadding
        }
        itemView.setPaddingRelative(0, 0, 0, horizontalPadding)
    }

    fun getBubbleShape(
        shape: MessageShape,
        direction: MessageDirection
    ): conversation.bubble.BubbleShape {
        // Any direction other than INBOUND takes the outbound table. The two private tables each
        // map all four MessageShape values, so every shape has a result.
        return if (direction == MessageDirection.INBOUND) {
            inboundBubbleShape(shape)
        } else {
            outboundBubbleShape(shape)
        }
    }

    /**
     * Only TextContent and ActionsContent carry actions here. Every other content type returns
     * null, not an empty list, and so does a content whose actions list is null.
     */
    fun MessageContent.getActionItems(context: Context): List<ActionItem>? {
        return when (this) {
            is MessageContent.TextContent -> actions.collectActionItems(context)
            is MessageContent.ActionsContent -> actions.collectActionItems(context)
            else -> null
        }
    }

    fun getBackgroundRes(
        shape: MessageShape,
        direction: MessageDirection
    ): Int {
        // Picks the same inbound or outbound split as getBubbleShape, but returns a resource id
        // from the matching private table.
        return if (direction == MessageDirection.INBOUND) {
            inboundBackgroundRes(shape)
        } else {
            outboundBackgroundRes(shape)
        }
    }

    fun bindAvatar(
        avatarView: AvatarImageView,
        avatarUrl: String?,
        messageContent: MessageContent,
        messageSize: MessageSize,
        messageDirection: MessageDirection,
        messagingTheme: MessagingTheme
    ) {
        // Visibility is set from the gate before the early returns. A hidden message therefore
        // leaves the avatar hidden even though the method returns at once.
        avatarView.isVisible = hasDisplayableContent(messageContent)

        if (!hasDisplayableContent(messageContent)) {
            return
        } else if (MessageSize.FULL_WIDTH == messageSize) {
            avatarView.isVisible = false
            return
        }

        if (avatarUrl != null) {
            // The current rendering is passed in and a changed copy is handed back through
            // buildAvatarRendering.
            avatarView.zB06gahsc2MUSR { avatarRendering ->
                buildAvatarRendering(avatarUrl, messagingTheme, avatarRendering)
            }
            avatarView.isVisible = true
        } else {
            // With no URL, an inbound avatar becomes INVISIBLE, so it still takes its space in the
            // layout. An outbound one becomes GONE and frees that space.
            avatarView.visibility = if (messageDirection == MessageDirection.INBOUND) View.INVISIBLE else View.GONE
        }
    }

    private fun buildAvatarRendering(
        avatarUrl: String,
        messagingTheme: MessagingTheme,
        rendering: AvatarImageRendering
    ): AvatarImageRendering {
        // Copies the existing state and changes only three fields: the parsed URI, the theme's
        // inbound color as background, and a circular mask.
        return rendering.toBuilder()
            .state { state ->
                state.copy(
                    uri = Uri.parse(avatarUrl),
                    backgroundColor = messagingTheme.inboundColor,
                    mask = AvatarMask.CIRCLE
                )
            }
            .build()
    }

    fun bindLabel(
        labelView: TextView,
        labelText: String?,
        messageContent: MessageContent,
        messagingTheme: MessagingTheme
    ) {
        // Visibility is set twice: first by the content gate, then by whether labelText is
        // non-empty. A null or "" label stays hidden even for displayable content.
        labelView.isVisible = hasDisplayableContent(messageContent)

        if (!hasDisplayableContent(messageContent)) {
            return
        }

        labelView.text = labelText
        labelView.isVisible = !labelText.isNullOrEmpty()
        // The label color is the theme label color with an alpha factor of 0.65, the same value
        // the receipt label uses.
        labelView.setTextColor(messagingTheme.labelColor.withAlpha(0.65f))
    }

    fun bindContentLayout(
        view: View,
        content: MessageContent,
        direction: MessageDirection,
        contentView: LinearLayout
    ) {
        val outboundMargin = view.resources.getDimensionPixelSize(
            landeRix.ResourceIds.messageContentMargin
        )
        val inboundMargin = view.resources.getDimensionPixelSize(conversation.dimens.ContentDimens.inboundMargin)
        val outboundStartMargin = view.resources.getDimensionPixelSize(conversation.dimens.ContentDimens.outboundStartMargin)
        // The minimum bubble width is applied before the content switch, so it is set for every
        // content type, EmptyContent included.
        view.minimumWidth = view.resources.getDimensionPixelSize(conversation.dimens.ContentDimens.minBubbleWidth)

        // A full-bleed ImageContent is caught by the ActionsContent branch below. It never reaches
        // the later branch that also lists ImageContent, because `when` takes the first branch
        // that matches.
        val isImageFullBleed = content is MessageContent.ImageContent && content.isFullBleed

        when {
            // Stickers and locations get only an end margin, and it is the outbound margin in both
            // directions. Their start margin and content gravity are left as they are.
            content is MessageContent.StickerContent ||
                content is MessageContent.LocationContent -> {
                view.updateEdgeLayoutParams {
                    marginEnd = outboundMargin
                }
            }
            // EmptyContent is hidden here, and none of the margin or gravity settings are applied.
            content is MessageContent.EmptyContent -> {
                view.hide()
            }
            // Inbound rows set only marginEnd. Outbound rows set both a start margin and an end
            // margin, so the bubble is kept in from both sides.
            content is MessageContent.ActionsContent || isImageFullBleed -> {
                view.updateEdgeLayoutParams {
                    if (direction == MessageDirection.INBOUND) {
                        marginEnd = inboundMargin
                    } else {
                        marginStart = outboundStartMargin
                        marginEnd = outboundMargin
                    }
                }
            }
            // Content types not named in any branch fall through the `when` without change. Only
            // minimumWidth is applied to them.
            content is MessageContent.AttachmentContent ||
                content is MessageContent.ImageContent ||
                content is MessageContent.TextContent ||
                content is MessageContent.TemplateContent -> {
                view.updateWrapLayoutParams {
                    if (direction == MessageDirection.INBOUND) {
                        marginEnd = inboundMargin
                    } else {
                        marginStart = outboundStartMargin
                        marginEnd = outboundMargin
                    }
                }
                // Content is aligned to the end for OUTBOUND and to the start otherwise. Only
                // these wrap-style types change the contentView gravity.
                contentView.gravity = if (direction == MessageDirection.OUTBOUND) {
                    Gravity.END
                } else {
                    Gravity.START
                }
            }
        }
    }

    fun bindReceipt(
        receiptView: MessageReceiptView,
        receipt: PaymentsAvailabilityUseCase?,
        direction: MessageDirection,
        status: FormStatus,
        showIcon: Boolean,
        isUnsupported: Boolean,
        messageContent: MessageContent,
        messagingTheme: MessagingTheme
    ) {
        // When the gate fails, the view stays hidden and no rendering is applied. The gravity
        // update further down still runs in that case.
        receiptView.isVisible = hasDisplayableContent(messageContent)

        if (hasDisplayableContent(messageContent)) {
            // A null receipt hides the view and returns before the gravity update.
            if (receipt == null) {
                receiptView.isVisible = false
                return
            }

            receiptView.zB06gahsc2MUSR { holder ->
                buildReceiptRendering(messagingTheme, receipt, showIcon, direction, status, isUnsupported, holder)
            }
            receiptView.isVisible = true
        }

        // The receipt is placed at the START for inbound rows and at the END for outbound rows.
        // This requires the receipt view's parent to use FrameLayout.LayoutParams.
        receiptView.updateLayoutParams<FrameLayout.LayoutParams> {
            gravity = when (direction) {
                MessageDirection.INBOUND -> Gravity.START
                MessageDirection.OUTBOUND -> Gravity.END
            }
        }
    }

    private fun buildReceiptRendering(
        messagingTheme: MessagingTheme,
        label: PaymentsAvailabilityUseCase,
        showIcon: Boolean,
        direction: MessageDirection,
        status: FormStatus,
        isUnsupported: Boolean,
        current: MessageReceiptStateHolder
    ): MessageReceiptStateHolder {
        // The label color is the theme label color with alpha 0.65. The builders use it for every
        // case that is not a failure.
        val labelColor = messagingTheme.labelColor
            .withAlpha(0.65f)
        val failedColor = messagingTheme.failedColor

        // The label text and icon visibility are set first for every case. The three builders then
        // change only the type, colors and loading flag on top of this base; the Delivered case
        // also forces the icon on.
        val baseState = current.state.copy(
            label = label.text,
            isIconVisible = showIcon,
        )

        val finalState = when {
            // The order matters. An inbound error is checked before the plain inbound case. For
            // example, an INBOUND row with status Failed gets INBOUND_FAILED, not INBOUND.
            isInboundError(direction, status, isUnsupported) -> baseState.inboundFailedReceiptState(failedColor)
            direction == MessageDirection.INBOUND -> baseState.inboundReceiptState(labelColor, messagingTheme.inboundColor)
            else -> baseState.outboundReceiptState(status, messagingTheme.outboundColor, labelColor, failedColor)
        }
        return MessageReceiptStateHolder(finalState)
    }

    private fun isInboundError(
        direction: MessageDirection,
        status: FormStatus,
        isUnsupported: Boolean
    ): Boolean {
        // Failed, Rejected or an unsupported message counts as an error, but the result is true
        // only when the direction is also INBOUND. Outbound failures are handled in
        // outboundReceiptState by status.
        val isError = (status is FormStatus.Failed || status is FormStatus.Rejected) || isUnsupported
        return direction == MessageDirection.INBOUND && isError
    }

    /**
     * The label and icon both use the failed color, and the loading indicator is turned off.
     */
    private fun MessageReceiptState.inboundFailedReceiptState(
        failedColor: Int
    ): MessageReceiptState = copy(
        receiptType = ReceiptType.INBOUND_FAILED,
        labelColor = failedColor,
        iconTint = failedColor,
        isLoading = false
    )

    /**
     * The label uses the faded label color and the icon is tinted with the theme's inbound color.
     */
    private fun MessageReceiptState.inboundReceiptState(
        labelColor: Int,
        inboundColor: Int
    ): MessageReceiptState {
        return copy(
            receiptType = ReceiptType.INBOUND,
            labelColor = labelColor,
            iconTint = inboundColor,
            isLoading = false
        )
    }

    /**
     * Sending shows the loading state with the icon tint at 0.66 alpha. Sent and Delivered both
     * use OUTBOUND_SENT, but Delivered forces isIconVisible to true whatever showIcon was. Failed
     * and Rejected use the failed color for both label and icon.
     */
    private fun MessageReceiptState.outboundReceiptState(
        status: FormStatus,
        outboundColor: Int,
        labelColor: Int,
        failedColor: Int
    ) = when (status) {
        is FormStatus.Sending -> copy(
            receiptType = ReceiptType.OUTBOUND_SENDING,
            labelColor = labelColor,
            iconTint = outboundColor.withAlpha(0.66f),
            isLoading = true
        )
        is FormStatus.Sent -> copy(
            receiptType = ReceiptType.OUTBOUND_SENT,
            labelColor = labelColor,
            iconTint = outboundColor,
            isLoading = false
        )
        is FormStatus.Failed,
        is FormStatus.Rejected -> copy(
            receiptType = ReceiptType.OUTBOUND_FAILED,
            labelColor = failedColor,
            iconTint = failedColor,
            isLoading = false
        )
        is FormStatus.Delivered -> copy(
            receiptType = ReceiptType.OUTBOUND_SENT,
            isIconVisible = true,
            labelColor = labelColor,
            iconTint = outboundColor,
            isLoading = false
        )
    }

    private fun outboundBackgroundRes(shape: MessageShape): Int = when (shape) {
        MessageShape.STANDALONE -> landeRix.DimenResourceIds.outboundStandaloneBackground
        MessageShape.GROUP_TOP -> landeRix.DimenResourceIds.outboundTopBackground
        MessageShape.GROUP_MIDDLE -> landeRix.DimenResourceIds.outboundMiddleBackground
        MessageShape.GROUP_BOTTOM -> landeRix.DimenResourceIds.outboundBottomBackground
    }

    private fun inboundBackgroundRes(shape: MessageShape): Int = when (shape) {
        MessageShape.STANDALONE -> landeRix.DimenResourceIds.inboundStandaloneBackground
        MessageShape.GROUP_TOP -> landeRix.DimenResourceIds.inboundTopBackground
        MessageShape.GROUP_MIDDLE -> landeRix.DimenResourceIds.inboundMiddleBackground
        MessageShape.GROUP_BOTTOM -> landeRix.DimenResourceIds.inboundBottomBackground
    }

    private fun inboundBubbleShape(shape: MessageShape): conversation.bubble.BubbleShape = when (shape) {
        MessageShape.STANDALONE -> conversation.bubble.BubbleShape.INBOUND_SINGLE
        MessageShape.GROUP_TOP -> conversation.bubble.BubbleShape.INBOUND_TOP
        MessageShape.GROUP_MIDDLE -> conversation.bubble.BubbleShape.INBOUND_MIDDLE
        MessageShape.GROUP_BOTTOM -> conversation.bubble.BubbleShape.INBOUND_BOTTOM
    }

    private fun outboundBubbleShape(shape: MessageShape): conversation.bubble.BubbleShape = when (shape) {
        MessageShape.STANDALONE -> conversation.bubble.BubbleShape.OUTBOUND_SINGLE
        MessageShape.GROUP_TOP -> conversation.bubble.BubbleShape.OUTBOUND_TOP
        MessageShape.GROUP_MIDDLE -> conversation.bubble.BubbleShape.OUTBOUND_MIDDLE
        MessageShape.GROUP_BOTTOM -> conversation.bubble.BubbleShape.OUTBOUND_BOTTOM
    }

    /**
     * A null list returns null. Otherwise each action maps to at most one item, in the same order.
     * mapNotNull drops the ConversationActionItem entries, so the result can be shorter than the
     * input, or empty.
     */
    private fun List<ConversationAction>?.collectActionItems(context: Context): List<ActionItem>? {
        // WebViewAction sizes are converted with MessageActionSize.valueOf on the enum name, which
        // throws IllegalArgumentException if no constant has that name. Source types are looked up
        // by their value through MessageSourceType.findByValue. A UrlAction puts its URL into
        // payload rather than url.
        return this?.mapNotNull { action ->
            when (action) {
                // Conversation action items are not shown as action items
                is ConversationAction.ConversationActionItem -> null
                is ConversationAction.LinkAction -> ActionItem(
                    title = action.title,
                    subtitle = action.subtitle,
                    type = "LINK_MESSAGE_ACTION",
                    sourceType = MessageSourceType.findByValue(action.sourceType.value)
                )
                is ConversationAction.WebViewAction -> ActionItem(
                    title = action.title,
                    subtitle = action.subtitle,
                    url = action.url,
                    type = "WEBVIEW_MESSAGE_ACTION",
                    size = MessageActionSize.valueOf(action.size.name),
                    sourceType = MessageSourceType.findByValue(action.sourceType.value)
                )
                is ConversationAction.UrlAction -> ActionItem(
                    title = action.title,
                    payload = action.url
                )
                else -> {
                    // Other action types fall back to a generic title
                    ActionItem(title = context.getString(landeRix.SecondaryResourceIds.unsupportedActionTitle))
                }
            }
        }
    }

    /**
     * Only TextContent can be judged not displayable; every other content type returns true. A
     * TextContent with null or empty text is not displayable if its actions contain at least one
     * ConversationActionItem. For example, text "" with one ConversationActionItem gives false,
     * while text "" with only a LinkAction gives true.
     */
    private fun hasDisplayableContent(messageContent: MessageContent): Boolean {
        val messageText = (messageContent as? MessageContent.TextContent)?.text.orEmpty()

        // A null actions list counts as having no ConversationActionItem, so empty text with no
        // actions is still displayable.
        val messageActions = (messageContent as? MessageContent.TextContent)?.actions
        val hasConversationAction =
            messageActions?.any { action -> action is ConversationAction.ConversationActionItem }
                ?: false

        return !(messageText.isEmpty() && hasConversationAction)
    }
}
