package balance

import app.money.MoneyFormatter

/** Written because no file holds it: the profile screen's balance card, its amounts in the account's currency. */
class BalanceScreen(private val moneyFormatter: MoneyFormatter) {

    fun balanceText(balance: Long): String = moneyFormatter.format(balance)
}
