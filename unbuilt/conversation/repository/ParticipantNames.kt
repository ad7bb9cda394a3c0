/*
 * Builds an IdAndName for a ConversationItem from its id plus a field chosen by its subtype, and
 * exposes it publicly as participant.
 */
package conversation.repository

import form.IdAndName
import items.ConversationItem

private val ConversationItem.idAndName: IdAndName
    get() = IdAndName(
        id,
        when (this) {
            is ConversationItem.PaymentsAvailabilityUseCase -> paymentsStatus
            is ConversationItem.AccountState -> accountStatus
            is ConversationItem.PredictionScreenState -> transactionEvents.firstOrNull()?.id ?: ""
        },
    )

val ConversationItem.participant: IdAndName
    get() = idAndName
