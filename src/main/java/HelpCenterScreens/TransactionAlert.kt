package HelpCenterScreens

import transactionalert.TransactionAlertType
import java.io.Serializable

/**
 * What the processing alert of a transaction says (TransactionDetailStatusMapper builds it by the
 * transaction's kind and status): its title ([name]), the [description] with its help-center link
 * label ([descriptionLink]), which article the link opens ([type]), and the line that identifies the
 * transaction or tells what to write to support ([info]).
 */
data class TransactionAlert(
    val name: String,
    val description: String,
    val type: TransactionAlertType,
    val info: String,
    val descriptionLink: String,
) : Serializable
