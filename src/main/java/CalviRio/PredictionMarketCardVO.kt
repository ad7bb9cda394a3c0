/*
 * Holds one market's card data: its id, its title and its probability as a whole-number percent.
 */
package CalviRio

import java.io.Serializable

data class PredictionMarketCardVO(
    val marketId: String,
    val title: String,
    val probabilityPercent: Int
) : Serializable
