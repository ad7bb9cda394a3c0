/*
 * Carries the non-null error list that the deals listener reported.
 */
package app.trading.deals

import com.lorremex.trading.data.types.Error

internal data class BinDealsErrorState(
        val errors: List<Error>
) : BinDealsState
