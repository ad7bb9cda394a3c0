package tournament

/**
 * tournamentPrizeLabel accepts any CharSequence (a struck-through fee), not only String, unlike the other fields.
 */
data class TournamentParticipationStateVO(
    val tournamentPrice: String,
    val tournamentPriceLabel: String,
    val tournamentBalance: String,
    val tournamentBalanceLabel: String,
    val tournamentPrize: String,
    val tournamentPrizeLabel: CharSequence,
    val changeStatus: Boolean
)
