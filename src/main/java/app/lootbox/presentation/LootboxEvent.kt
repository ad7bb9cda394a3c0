/*
 * Sealed hierarchy of lifecycle and click events: Resume and Pause carry a reload flag, while
 * click events carry the tapped lootbox item.
 */
package app.lootbox.presentation

import app.lootbox.score.ScoreLootboxItem

sealed interface LootboxEvent {

    data class Resume(
        val needReloadData: Boolean,
    ) : LootboxEvent

    data class Pause(
        val needReloadData: Boolean,
    ) : LootboxEvent

    /**
     * Carries no data, so one shared instance stands for every retry.
     */
    data object RetryClick : LootboxEvent

    data class InfoClick(
        val lootboxVO: ScoreLootboxItem
    ) : LootboxEvent

    data class OpenLootboxClick(
        val lootboxVO: ScoreLootboxItem
    ) : LootboxEvent

}
