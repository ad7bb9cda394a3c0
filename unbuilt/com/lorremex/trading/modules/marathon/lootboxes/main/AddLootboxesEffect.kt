/*
 * Builds an Orbit intent block that puts a loaded lootbox list into the state as a ready result.
 */
package com.lorremex.trading.modules.marathon.lootboxes.main

import loading.LoadResult.ReadyResult
import com.lorremex.trading.data.types.marathon.MarathonLootbox
import lootbox.LootboxEffect
import lootbox.LootboxState
import org.orbitmvi.orbit.syntax.Syntax as DataSource

/**
 * Only the result field is replaced; the list is stored as given, so an empty list still counts as
 * ready.
 */
internal fun AddLootboxesEffect(
    lootboxes: List<MarathonLootbox>
): suspend DataSource<LootboxState, LootboxEffect>.() -> Unit = {
    reduce { state.copy(result = ReadyResult(lootboxes)) }
}
