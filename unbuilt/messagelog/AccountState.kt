/*
 * Models each row of the conversation's message list as a subtype of one sealed class, so code
 * that handles rows can branch over every kind with an exhaustive when. Every subtype overrides id
 * and passes it to the base constructor, which gives all rows a common identifier. Message rows
 * share layout fields (direction, position, shape, status, the message and an optional receipt),
 * while the typing, load-more and quick-reply rows carry only what they need. As data classes,
 * rows compare equal only when all their constructor values match.
 */
package messagelog

import messaging.ChatMessage
import messaging.ConversationAction
import messaging.FormStatus
import java.util.UUID
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.core.ui.android.internal.model.MessageShape

/** Entries shown in the conversation's message list. */
internal sealed class AccountState(
    internal open val id: String
) {

    /**
     * Unlike the form, file and text containers, this one has no defaults, so callers must supply
     * every layout field, including a null label, avatar or receipt.
     */
    internal data class MessageContainer(
        override val id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: MessagePosition,
        val shape: MessageShape,
        val size: AuthConfigUseCase,
        val status: FormStatus,
        val message: ChatMessage,
        val receipt: PaymentsAvailabilityUseCase?,
    ) : AccountState(id)

    /**
     * Defaults make a standalone, normal-size row with no label, avatar or receipt, so a caller
     * only needs id, direction, status and message.
     */
    internal data class FormMessageContainer(
        override val id: String,
        val label: String? = null,
        val avatarUrl: String? = null,
        val direction: MessageDirection,
        val position: MessagePosition = MessagePosition.STANDALONE,
        val shape: MessageShape = MessageShape.STANDALONE,
        val size: AuthConfigUseCase = AuthConfigUseCase.NORMAL,
        val status: FormStatus,
        val message: ChatMessage,
        val receipt: PaymentsAvailabilityUseCase? = null
    ) : AccountState(id)

    internal data class FileMessageContainer(
        override val id: String,
        val label: String? = null,
        val avatarUrl: String? = null,
        val direction: MessageDirection,
        val position: MessagePosition = MessagePosition.STANDALONE,
        val shape: MessageShape = MessageShape.STANDALONE,
        val size: AuthConfigUseCase = AuthConfigUseCase.NORMAL,
        val status: FormStatus,
        val message: ChatMessage,
        val receipt: PaymentsAvailabilityUseCase? = null
    ) : AccountState(id)

    internal data class TextMessageContainer(
        override val id: String,
        val label: String? = null,
        val avatarUrl: String? = null,
        val direction: MessageDirection,
        val position: MessagePosition = MessagePosition.STANDALONE,
        val shape: MessageShape = MessageShape.STANDALONE,
        val size: AuthConfigUseCase = AuthConfigUseCase.NORMAL,
        val status: FormStatus,
        val message: ChatMessage,
        val receipt: PaymentsAvailabilityUseCase? = null
    ) : AccountState(id)

    /**
     * Image rows have no size field but carry an optional authorization token alongside the
     * message.
     */
    internal data class ImageMessageContainer(
        override val id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: MessagePosition,
        val shape: MessageShape,
        val status: FormStatus,
        val message: ChatMessage,
        val receipt: PaymentsAvailabilityUseCase?,
        val authorizationToken: String?
    ) : AccountState(id)

    /**
     * As with MessageContainer, every field must be passed explicitly.
     */
    internal data class CarouselContainer(
        override val id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: MessagePosition,
        val shape: MessageShape,
        val size: AuthConfigUseCase,
        val status: FormStatus,
        val message: ChatMessage,
        val receipt: PaymentsAvailabilityUseCase?,
    ) : AccountState(id)

    /**
     * The avatar URL is non-null here, unlike in the message containers.
     */
    internal data class TypingIndicatorContainer(
        override val id: String,
        val avatarUrl: String,
    ) : AccountState(id)

    /**
     * type is a var, so it can change after construction, and equals and hashCode use its current
     * value.
     */
    internal data class GalneLia(
        override val id: String,
        val text: String,
        var type: PredictionScreenState,
    ) : AccountState(id)

    /**
     * When no id is passed, each instance gets a fresh random UUID, so two load-more rows built
     * that way never compare equal.
     */
    internal data class LoadMore(
        override val id: String = UUID.randomUUID().toString(),
        val failedRetryText: String? = null,
        val status: LoadMoreStatus
    ) : AccountState(id)

    /**
     * replies holds the action items shown as quick replies; an empty list is accepted.
     */
    internal data class QuickReply(
        override val id: String,
        val replies: List<ConversationAction.ConversationActionItem>
    ) : AccountState(id)
}
