package tournament.items

import app.cfd.asset.AssetImages.ImageRequest

/**
 * A tournament open for registration: its image, name, timeline status and prize fund text.
 */
data class AvailableItem(
    override val id: Long,
    val imageRequest: ImageRequest,
    val tournamentName: String,
    val status: Status,
    val prize: String,
) : TournamentItem {

    /** The status line: its icon, the color of icon and label, and the label. */
    data class Status(
        val iconRes: Int,
        val color: Int,
        val label: CharSequence,
    )
}
