/*
 * Immutable snapshot of the account panel built by AccountPanelMapper; a null statusDecoration
 * means no status badge, and a non-null tournamentDecoration marks a tournament account.
 */
package app.account

import app.text.TextSource

data class AccountPanelUiState(
    val accountId: String,
    val accountTitle: TextSource,
    val balance: Long,
    val isClickable: Boolean,
    val statusDecoration: StatusDecoration?,
    val tournamentDecoration: TournamentDecoration?,
    val currencyUnit: String?,
) {
    enum class StatusDecoration { VIP, PREMIUM }

    data class TournamentDecoration(
        val userPosition: Int?,
        val isIconVisible: Boolean,
        val isButtonClickable: Boolean,
    )
}
