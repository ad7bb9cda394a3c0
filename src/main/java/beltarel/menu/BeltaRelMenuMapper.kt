/*
 * Copies the balance into UI state as-is and, as a separate call, formats a balance through the
 * injected money formatter.
 */
package beltarel.menu

import app.money.MoneyFormatter

class BeltaRelMenuMapper(
    private val moneyFormatter: MoneyFormatter
) {
    fun toUiState(state: BeltaRelMenuItemState): BeltaRelMenuItemUiState =
        BeltaRelMenuItemUiState(balance = state.balance)

    fun formatBalance(balance: Long): String =
        moneyFormatter.formatPlain(balance)
}
