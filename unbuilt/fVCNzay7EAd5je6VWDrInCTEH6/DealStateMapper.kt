/*
 * Turns an AccountState into a PaymentsAvailabilityUseCase by copying its fields and formatting
 * the bet as currency, keeping one cached formatter per asset name.
 */
package fVCNzay7EAd5je6VWDrInCTEH6

import app.logo.CurrencyFormatter

class DealStateMapper {
    companion object {
        /**
         * Bets are held scaled by 100, so a bet of 2550 is formatted as 25.5.
         */
        private const val BET_RATE = 100.0
    }

    private val formatters = mutableMapOf<String, CurrencyFormatter>()

    private fun formatBet(deal: AccountState) = formatters.getOrPut(deal.assetName) {
        CurrencyFormatter(deal.assetName, CurrencyFormatter.Style.Standard, 100000L)
    }.format(deal.bet / BET_RATE)

    fun mapDeal(deal: AccountState) = PaymentsAvailabilityUseCase(
        id = deal.uuid,
        createdAt = deal.entrieCreatedAt,
        rate = deal.rate,
        trend = deal.background,
        bet = formatBet(deal)
    )
}
