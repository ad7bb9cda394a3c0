package com.lorremex.trading.modules.marathon

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.types.marathon.MarathonLootbox

/** The lootboxes as [MarathonStorage] keeps them: a list wrapped in one object. Named there; no file holds it. */
internal data class LootboxList(@SerializedName("lootboxes") val lootboxes: List<MarathonLootbox>)
