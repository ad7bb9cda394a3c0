/*
 * Carries one newly created deal, posted by BinDealsViewModel after filtering.
 */
package app.trading.deals

import com.lorremex.trading.data.types.deal.BinDeal

internal data class BinDealsCreatedState(
        val deal: BinDeal
) : BinDealsState
