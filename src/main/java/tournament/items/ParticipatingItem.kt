package tournament.items

import app.cfd.asset.AssetImages.ImageRequest

/**
 * A tournament the trader takes part in: its image and name, the trader's place (shown only once
 * the trader has one), the tournament balance and the progress towards the tournament's end.
 */
data class ParticipatingItem(
    override val id: Long,
    val imageRequest: ImageRequest,
    val tournamentName: String,
    val place: String,
    val isPlaceVisible: Boolean,
    val balance: String,
    val progress: Int,
    val progressText: String,
) : TournamentItem
