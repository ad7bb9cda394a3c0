/*
 * Builds an Orbit intent block that sets the state's result back to Empty; LootboxExceptionHandler
 * dispatches it after handled errors.
 */
package com.lorremex.trading.modules.marathon.lootboxes.main

import loading.LoadResult.Empty
import lootbox.LootboxEffect
import lootbox.LootboxState
import org.orbitmvi.orbit.syntax.Syntax as DataSource

internal fun ResetEffect(): suspend DataSource<LootboxState, LootboxEffect>.() -> Unit = {
    reduce { state.copy(result = Empty()) }
}
