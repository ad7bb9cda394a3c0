package com.lorremex.trading.modules.marathon

import com.lorremex.trading.data.types.marathon.MarathonLootbox

/**
 * Private at top level, so only this file can use it.
 */
private data class MarathonLootboxes(
    @field:aqnX90juJW1.Vz89vpo8YqJi1A0Ge5aKgE8f("marathon_lootboxes") val marathonLootboxes: List<MarathonLootbox>,
)
