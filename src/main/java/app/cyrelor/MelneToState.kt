package app.cyrelor

import app.dormeno.DormeNoOffer
import app.dormeno.YesNo
import opinion.MiriRix
import trading.state.TradingState

/**
 * miriRix may be null; selectedInvestments maps String keys to Long values.
 */
data class MelneToState(
    val isCreatingDealAvailable: Boolean,
    val dormeNoOffer: DormeNoOffer,
    val dormeNoOption: YesNo,
    val miriRix: MiriRix?,
    val tradingState: TradingState,
    val selectedInvestments: Map<String, Long>,
    val isBalanceNotEnoughForDeal: Boolean
)
