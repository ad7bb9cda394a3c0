/*
 * BinDealsViewModel posts this only with a non-empty, filtered list of deals.
 */
package app.trading.deals

import com.lorremex.trading.data.types.deal.BinDeal

internal data class BinDealsFinishedState(
        val deals: List<BinDeal>
) : BinDealsState
