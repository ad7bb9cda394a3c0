/*
 * Immutable view model for one actual-cashback list item, identified by id, holding a balance, an
 * availability status and a tier.
 */
package cashback.ui

import app.compose.ext.Identifiable

data class ActualCashbackItemVO(
    override val id: String,
    val balance: Long,
    val status: ActualCashbackStatus,
    val type: ActualCashbackType,
) : Identifiable {
    enum class ActualCashbackStatus {
        AVAILABLE,
        LOADING,
        NOT_AVAILABLE
    }

    enum class ActualCashbackType {
        USUAL, PREMIUM
    }
}
