/*
 * Holds the mapper's inputs: the score, the lootbox load result, and ids shown with LOADING
 * status.
 */
package app.lootbox.presentation

import app.model.AsyncState
import com.lorremex.trading.data.types.marathon.MarathonLootbox

data class MarathonLootboxesState(
    val score: Long,
    val lootboxLoadingState: AsyncState<List<MarathonLootbox>>,
    val loadingLootboxIds: Set<String>,
)
