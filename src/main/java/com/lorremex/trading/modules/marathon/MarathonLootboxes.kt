/*
 * Gson wrapper for a JSON object whose marathon_lootboxes array maps to a list of lootboxes; it is
 * private to this file.
 */
package com.lorremex.trading.modules.marathon

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.types.marathon.MarathonLootbox

private data class MarathonLootboxes(
    @field:SerializedName("marathon_lootboxes") val marathonLootboxes: List<MarathonLootbox>,
)
