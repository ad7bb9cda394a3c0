/*
 * Turns a MarathonLeaderboardState into the screen's UI state. The state's timestamp becomes the
 * toolbar's updated-at text, and each leaderboard item becomes one row. Each row is joined with
 * the current stage's prize for its place, gets its score and prize formatted, and is highlighted
 * when it belongs to the viewer. A flag appears only when the stage is final. The mapper keeps no
 * state of its own, and toUiState is its only public entry.
 */
package marathon.leaderboard

import app.datetime.DateFormatter
import app.flags.Flags
import app.logo.toUserDisplayName
import app.resources.Colors
import app.resources.Drawables
import app.resources.Strings
import app.text.TextSource
import app.text.fromString
import app.text.resource
import com.lorremex.trading.data.types.marathon.associateByPlace
import com.lorremex.trading.data.types.marathon.isDollars
import java.util.Date
import dalviNor.MarathonScoreFormatter
import dalviNor.PrizeFormatter
import marathon.leaderboard.model.MarathonLeaderboardRow
import marathon.leaderboard.model.MarathonLeaderboardVO

internal class MarathonLeaderboardMapper(
  private val dateFormatter: DateFormatter,
  private val marathonPrizesMapper: PrizeFormatter,

  private val marathonScoreFormatter: MarathonScoreFormatter,
) {

  private fun mapLeaderboardItems(state: MarathonLeaderboardState): List<MarathonLeaderboardRow> {
    // Prizes are looked up by each item's place, so an item whose place has no prize gets an empty
    // prize value and no currency icon.
    val prizesMap = state.currentStagePrizes.associateByPlace()
    return state.marathonLeaderboardItems
      .map { item ->
        val prize = prizesMap[item.place]
        // The viewer's row is found by matching the item's userId against the state's userId. That
        // row gets the localized current-user label instead of a derived name, and the highlight
        // colour.
        val isCurrentUser = item.userId == state.userId
        MarathonLeaderboardRow(
          place = item.place.toString(),
          a11yPlace = item.place.toString(),
          name = userDisplayName(item.userId, isCurrentUser),
          flagIconRes = if (state.isStageFinal) {
            Flags.getCurrencyFlag(item.countryIso, Drawables.defaultFlag)
          } else {
            null
          },
          prizeCurrencyIconRes = if (prize != null && prize.isDollars()) Drawables.dollarIcon else null,
          prizeValue = prize?.let { marathonPrizesMapper.formatPrizeValue(it, true) }.orEmpty(),
          score = marathonScoreFormatter.formatScore(item.score),
          color = if (isCurrentUser) {
            Colors.currentUserRowColor
          } else {
            Colors.defaultRowColor
          },
        )
      }
  }

  private fun userDisplayName(userId: String, isCurrentUser: Boolean): TextSource {
    return if (isCurrentUser) {
      resource(Strings.leaderboardCurrentUser)
    } else {
      fromString(userId.toUserDisplayName())
    }
  }

  fun toUiState(state: MarathonLeaderboardState): MarathonLeaderboardUiState {
    // java.util.Date reads updatedAt as epoch milliseconds, and it is formatted as a short time
    // into the updated-at string.
    val toolbarUpdatedAtText = TextSource.ResWithArgs(
      Strings.leaderboardUpdatedAt,
      listOf(dateFormatter.formatShortTime(Date(state.updatedAt))),
    )
    return MarathonLeaderboardUiState(
      toolbarUpdatedAtText = toolbarUpdatedAtText,
      marathonLeaderboardVO = MarathonLeaderboardVO(
        rows = mapLeaderboardItems(state),
      ),
    )
  }
}
