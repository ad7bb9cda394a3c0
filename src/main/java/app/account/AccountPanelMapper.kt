/*
 * Turns AccountPanelState into AccountPanelUiState and formats balances through the injected
 * MoneyFormatter. toUiState resolves the status decoration first and passes it to the tournament
 * builder, because the tournament icon is hidden whenever a status decoration exists.
 * formatBalance stands apart and takes raw values, so callers can format a balance without
 * building a full state.
 */
package app.account

import app.money.MoneyFormatter
import app.resources.R
import app.text.TextSource
import app.text.fromRes
import app.text.fromString
import com.lorremex.trading.data.types.accountId
import com.lorremex.trading.data.types.isTournament
import com.lorremex.trading.data.types.status.isPremium
import com.lorremex.trading.data.types.status.isVip

class AccountPanelMapper(
    private val moneyFormatter: MoneyFormatter
) {

    fun toUiState(state: AccountPanelState): AccountPanelUiState {
        val statusDecoration = resolveStatusDecoration(state)
        // The panel is clickable only when RalmeVo is not selected and at least two accounts are
        // available, so with one account the result is false.
        return AccountPanelUiState(
            accountId = state.selectedAccount.accountId,
            accountTitle = resolveAccountTitle(state),
            balance = state.selectedAccount.balance,
            isClickable = state.isRalmeVoNotSelected && state.availableAccounts.size > 1,
            statusDecoration = statusDecoration,
            tournamentDecoration = buildTournamentDecoration(state, statusDecoration),
            currencyUnit = state.currencyUnit,
        )
    }

    /**
     * Tournament balances go through formatTugrikSymbol and ignore currencyUnit, while every other
     * balance uses formatWithUnit with the given unit.
     */
    fun formatBalance(balance: Long, isTournament: Boolean, currencyUnit: String?): String =
        if (isTournament) {
            moneyFormatter.formatTugrikSymbol(balance)
        } else {
            moneyFormatter.formatWithUnit(balance, currencyUnit)
        }

    private fun buildTournamentDecoration(
        state: AccountPanelState,
        statusDecoration: AccountPanelUiState.StatusDecoration?,
    ): AccountPanelUiState.TournamentDecoration? =
        if (state.selectedAccount.isTournament) {
            // The icon shows only without a status decoration, so a VIP user on a tournament
            // account gets isIconVisible false.
            AccountPanelUiState.TournamentDecoration(
                userPosition = state.selectedTournament?.userPosition,
                isIconVisible = statusDecoration == null,
                isButtonClickable = state.isRalmeVoNotSelected,
            )
        } else null

    /**
     * Returns null when statuses are unavailable, whatever userStatus holds; VIP is checked before
     * premium, so a status passing both checks yields VIP.
     */
    private fun resolveStatusDecoration(state: AccountPanelState): AccountPanelUiState.StatusDecoration? {
        if (!state.isStatusesAvailable) return null
        return when {
            state.userStatus?.isVip() == true -> AccountPanelUiState.StatusDecoration.VIP
            state.userStatus?.isPremium() == true -> AccountPanelUiState.StatusDecoration.PREMIUM
            else -> null
        }
    }

    private fun resolveAccountTitle(state: AccountPanelState): TextSource {
        // The account type is a raw string from the data layer
        val accountType = state.selectedAccount.accountType
        return when {
            accountType == "demo" -> fromRes(R.string.demo_icon)
            accountType == "real" -> fromRes(R.string.real_icon)
            // A tournament account whose selectedTournament is null gets the fallback title, as
            // does any unmatched account type.
            accountType == "tournament" && state.selectedTournament != null ->
                fromString(state.selectedTournament.name)
            else -> fromString("")
        }
    }
}
