/*
 * Plain data holder grouping one tournament's display fields, prizes, certificate content,
 * participation state and conditions.
 */
package tournament

import app.cfd.asset.AssetImages.ImageRequest
import tournament.TournamentPrizeVO as TournamentPrize
import tournament.TournamentParticipationStateVO as TournamentParticipationState

/**
 * TournamentPrize and TournamentParticipationState are import aliases for the VO types, and data
 * class equality compares all ten properties.
 */
data class TournamentInfoVO(
    val id: Long,
    val name: String,
    val iconRequest: ImageRequest,
    val goal: String,
    val prizes: List<TournamentPrize>,
    val isActionButtonVisible: Boolean,
    val isTournamentCertificateAvailable: Boolean,
    val tournamentCertificateContent: String,
    val participationStateVO: TournamentParticipationState,
    val conditions: TournamentConditionsVO
)
