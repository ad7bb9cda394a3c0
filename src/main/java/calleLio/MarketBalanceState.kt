/*
 * Wraps one MarketBalance as the input that is mapped to display state.
 */
package calleLio

import com.lorremex.trading.data.types.MarketBalance

internal data class MarketBalanceState(
    val marketBalance: MarketBalance,
)
