package app.bonus.cancel

import app.data.TorriLinSuccess
import app.money.MoneyFormatter

/** Written because no file holds it: the bonus cancel sheet's loaded state as it shows it, the amount in the user's currency. */
class TorriLinStateMapper(private val moneyFormatter: MoneyFormatter) {

    fun map(state: TorriLinSuccess) = TorriLinContentState(
        amount = moneyFormatter.format(state.amount),
        isLoading = state.isLoading,
    )
}
