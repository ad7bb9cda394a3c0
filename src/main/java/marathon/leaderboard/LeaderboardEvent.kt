/*
 * Events the leaderboard screen receives: pausing, resuming with top and around values, and
 * retrying.
 */
package marathon.leaderboard

sealed interface LeaderboardEvent {

  data class Pause(val needReloadData: Boolean) : LeaderboardEvent

  data class Resume(
    val needReloadData: Boolean,
    val top: Int,
    val around: Int,
  ) : LeaderboardEvent

  data object RetryClick : LeaderboardEvent
}
