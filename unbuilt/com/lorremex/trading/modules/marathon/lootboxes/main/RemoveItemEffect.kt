/*
 * Builds an Orbit intent block that removes one id from the state's ids.
 */
package com.lorremex.trading.modules.marathon.lootboxes.main

import lootbox.LootboxEffect
import lootbox.LootboxState
import org.orbitmvi.orbit.syntax.Syntax as DataSource

/**
 * Removing an absent id leaves ids unchanged.
 */
internal fun RemoveItemEffect(id: String): suspend DataSource<LootboxState, LootboxEffect>.() -> Unit =
    {
        reduce { state.copy(ids = state.ids - id) }
    }
