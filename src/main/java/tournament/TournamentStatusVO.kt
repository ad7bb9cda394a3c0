/*
 * Immutable status text paired with Int values for its color and icon.
 */
package tournament

data class TournamentStatusVO(
    val status: String,
    val statusColor: Int,
    val statusIconRes: Int
)
