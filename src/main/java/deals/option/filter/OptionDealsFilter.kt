package deals.option.filter

import blitz.BlitzAvailability
import com.lorremex.trading.data.types.deal.BinDeal
import filters.DealsFilter
import trading.deals.isBlitz

/** Keeps the option deals, blitz deals only while blitz trading is available. */
class OptionDealsFilter(private val blitzAvailabilityUseCase: BlitzAvailability) : DealsFilter<BinDeal> {
    override fun matches(deal: BinDeal): Boolean = !deal.isBlitz() || blitzAvailabilityUseCase.isAvailable()
}
