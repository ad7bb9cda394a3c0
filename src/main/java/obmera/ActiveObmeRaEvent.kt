/*
 * A closed set of events: market and sell clicks carry the ids they target, while the retry,
 * paging and deposit events carry no data.
 */
package obmera

sealed interface ActiveObmeRaEvent {
    data class MarketClick(val eventId: String, val marketId: String) : ActiveObmeRaEvent
    data class SellClick(val positionId: String) : ActiveObmeRaEvent
    data object Retry : ActiveObmeRaEvent
    data object LoadNextPage : ActiveObmeRaEvent
    data object DepositClick : ActiveObmeRaEvent
}
