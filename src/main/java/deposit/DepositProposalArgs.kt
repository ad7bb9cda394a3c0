package deposit

import java.io.Serializable

/**
 * A deposit proposal sheet's arguments: its source (the analytics' type and part of the cashier's
 * "from"), and the amount and the leverage that it offers, as shown.
 */
data class DepositProposalArgs(
    val sourceId: String,
    val amount: String,
    val leverage: String,
) : Serializable
