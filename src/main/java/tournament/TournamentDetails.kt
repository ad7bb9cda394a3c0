package tournament

/**
 * A tournament's details as its description screen shows them: counts, start and end, and rules.
 */
data class TournamentDetails(
    val tournamentParticipants: String,
    val tournamentRebuys: String,
    val tournamentTimeStart: String,
    val tournamentTimeEnd: String,
    val tournamentRules: String
)
