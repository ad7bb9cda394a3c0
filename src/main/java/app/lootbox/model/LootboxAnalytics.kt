package app.lootbox.model

import app.lootbox.score.ScoreLootboxItem

/** The lootbox's kind as the analytics events name it. Named by the lootboxes' view model; no file holds it. */
fun ScoreLootboxItem.Tier.toAnalyticsValue(): String = name.lowercase()
