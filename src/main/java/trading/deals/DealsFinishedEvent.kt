/*
 * Pairs a RIC with the list of deals reported for it.
 */
package trading.deals

import com.lorremex.trading.data.types.deal.Deal

data class DealsFinishedEvent(
    val ric: String,
    val deals: List<Deal>
)
