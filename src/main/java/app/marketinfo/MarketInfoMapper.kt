/*
 * Converts market state to UI state by formatting the turnover amount without a currency symbol.
 */
package app.marketinfo

import app.money.MoneyFormatter

class MarketInfoMapper(
    private val moneyFormatter: MoneyFormatter,
) {

    fun toUiState(state: MarketInfoState): MarketInfoUiState =
        MarketInfoUiState(turnover = moneyFormatter.formatNoSymbol(state.turnover))
}
