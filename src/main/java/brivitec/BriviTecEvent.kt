/*
 * Declares three payload-free click events as a closed set, so handlers can match them
 * exhaustively.
 */
package brivitec

sealed interface BriviTecEvent {
    data object TradesClick : BriviTecEvent
    data object InvestmentClick : BriviTecEvent
    data object ExpirationClick : BriviTecEvent
}
