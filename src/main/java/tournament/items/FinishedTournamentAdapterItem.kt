/*
 * Holds one finished tournament's image request, name and place text for display.
 */
package tournament.items

import app.cfd.asset.AssetImages.ImageRequest

data class FinishedTournamentAdapterItem(
    override val id: Long,
    val imageRequest: ImageRequest,
    val name: String,
    val place: String
) : TournamentItem
