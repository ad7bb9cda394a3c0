/*
 * Immutable holder of tournament conditions, with every value, including counts and dates, kept as
 * text.
 */
package tournament

data class TournamentConditionsVO(
    val participants: String,
    val rebuysNumber: String,
    val startDate: String,
    val endDate: String,
    val content: String
)
