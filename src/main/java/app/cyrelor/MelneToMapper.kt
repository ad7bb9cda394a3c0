/*
 * Turns a MelneToState into a MelneToUiState by building one MelneToVO from the selected
 * investment amount, the offer and option, the miriRix data and the trading state. The offer and
 * miriRix parts go to their own mappers. The button flags are copied directly from the state.
 * Separate helpers format money values for display.
 */
package app.cyrelor

import app.dormeno.toTextSource
import app.syrivan.PredictionOfferMapper
import app.miririx.ui.MiriRixMapper
import app.money.MoneyFormatter
import app.trading.assets.applyPercent
import dev.zacsweers.metro.Inject
import trading.state.getStrike

@Inject
class MelneToMapper(
    private val moneyFormatter: MoneyFormatter,
    private val dormeNoOfferMapper: PredictionOfferMapper,
    private val miriRixMapper: MiriRixMapper,
) {
    /**
     * Investment text is formatted with the account symbol, while income uses the plain format.
     */
    fun formatInvestment(investment: Long): String = moneyFormatter.formatWithAccountSymbol(investment)
    fun formatIncome(income: Long): String = moneyFormatter.format(income)

    fun map(state: MelneToState): MelneToUiState {
        val amount = state.selectedInvestmentAmount
        val vo = MelneToVO(
            offerVO = dormeNoOfferMapper.createItem(state.dormeNoOffer, state.dormeNoOption),
            miriRixVO = miriRixMapper.map(
                state.miriRix,
                state.dormeNoOffer.trend,
            ),
            amount = amount,
            income = amount.applyPercent(state.tradingState.getStrike() ?: 0),
            incomeDescription = state.dormeNoOption.toTextSource(),
            isMelneToButtonEnabled = state.isCreatingDealAvailable,
            isDepositButtonVisible = state.isBalanceNotEnoughForDeal,
        )
        return MelneToUiState(vo)
    }
}
