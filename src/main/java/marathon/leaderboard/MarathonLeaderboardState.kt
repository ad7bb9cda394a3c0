/*
 * Holds everything the mapper reads: the update time in epoch milliseconds, the viewer's id,
 * whether the stage is final, the stage's prizes and the leaderboard items.
 */
package marathon.leaderboard

import com.lorremex.trading.data.types.marathon.MarathonEvent
import com.lorremex.trading.data.types.marathon.MarathonLeaderboardItem

data class MarathonLeaderboardState(
  val updatedAt: Long,
  val userId: String,
  val isStageFinal: Boolean,
  val currentStagePrizes: List<MarathonEvent.Prize>,
  val marathonLeaderboardItems: List<MarathonLeaderboardItem>,
)
