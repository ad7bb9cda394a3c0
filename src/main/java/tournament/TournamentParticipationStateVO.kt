package tournament

/**
 * actionText accepts any CharSequence, not only String, unlike the other fields.
 */
data class TournamentParticipationStateVO(
    val rebuyCost: String,
    val balanceTitle: String,
    val balance: String,
    val prizeTitle: String,
    val prize: String,
    val actionText: CharSequence,
    val isActionButtonEnabled: Boolean
)
