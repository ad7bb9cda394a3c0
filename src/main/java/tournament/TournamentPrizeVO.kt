/*
 * Immutable prize row pairing place and prize fund text with an Int amount color.
 */
package tournament

data class TournamentPrizeVO(
    val place: String,
    val prizeFund: String,
    val prizeAmountColor: Int
)
