/*
 * The mapper's screen-ready output: the toolbar's updated-at text and the leaderboard rows.
 */
package marathon.leaderboard

import app.text.TextSource
import marathon.leaderboard.model.MarathonLeaderboardVO

data class MarathonLeaderboardUiState(
  val toolbarUpdatedAtText: TextSource,
  val marathonLeaderboardVO: MarathonLeaderboardVO,
)
