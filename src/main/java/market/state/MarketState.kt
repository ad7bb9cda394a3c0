/*
 * Holds an optional market balance, the loading state of the benefits list, and two sets of string
 * identifiers.
 */
package market.state

import app.model.LoadingState
import com.lorremex.trading.data.types.MarketBalance
import com.lorremex.trading.data.types.MarketBenefit

data class MarketState(
    val marketBalance: MarketBalance?,
    val marketBenefitsLoadingState: LoadingState<List<MarketBenefit>>,
    val loadingBenefitIds: Set<String>,
    val purchasedStrategies: Set<String>,
)
