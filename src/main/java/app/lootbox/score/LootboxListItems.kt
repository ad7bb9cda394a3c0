package app.lootbox.score

import app.compose.ext.Identifiable
import app.text.TextSource

/*
 * The rows of the marathon's lootboxes list, as `app.lootbox.presentation.LootboxItemMapper` builds
 * them and `MarathonLootboxesUiScreen` draws them. No file of the first commit holds them; written
 * from those two.
 */

/** A lootbox: its tier by price rank, its price in score and the prizes it may hold. */
data class ScoreLootboxItem(
    override val id: String,
    val tier: Tier,
    val price: Long,
    val priceText: String,
    val prizes: List<TextSource>,
    val state: Status,
) : Identifiable {
    enum class Tier { BRONZE, SILVER, GOLD }

    /** Open for the user's score, being opened, or dearer than the score. */
    enum class Status { OPEN, LOADING, NOT_ENOUGH_BALANCE }
}

/** The user's marathon score, which pays for the boxes. */
data class ScoreItem(val score: Long, override val id: String = "Score") : Identifiable

/** The time left in the stage to open boxes. */
data class CountdownListItem(override val id: String = "Countdown") : Identifiable

/** The list's heading. */
data class HeaderListItem(override val id: String = "Header") : Identifiable
