package app.lootbox.presentation

import app.lootbox.score.ScoreLootboxItem as Modifier

/**
 * Sealed, so an exhaustive when over these events must handle every subtype added here.
 */
sealed interface LootboxEvent {

    data class Resume(
        val needReloadData: Boolean,
    ) : LootboxEvent

    data class Pause(
        val needReloadData: Boolean,
    ) : LootboxEvent

    data object RetryClick : LootboxEvent

    data class InfoClick(
        val lootboxVO: Modifier
    ) : LootboxEvent

    data class OpenLootboxClick(
        val lootboxVO: Modifier
    ) : LootboxEvent

}
