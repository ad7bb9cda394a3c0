/*
 * Turns a tournament's ordered prize list into display rows. Each prize amount is taken in the
 * current currency and formatted, and places whose formatted text is the same are merged into one
 * row covering the first through the last such place. A row's amount colour is highlighted only
 * when the tournament is finished and the user's position falls inside that row's place range.
 */
package tournament.ui.mapping

import android.content.Context
import extensions.resolveColor
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.modules.tournaments.TournamentTimelineStatusHelper
import currency.CurrencyManager as CurrencyRepository
import app.money.MoneyFormatter
import com.lorremex.trading.R
import tournament.TournamentPrizeVO

internal class PrizePlacesMapper(
    private val context: Context,
    private val moneyFormatter: MoneyFormatter,
    private val currencyRepository: CurrencyRepository,
    private val tournamentTimelineStatusHelper: TournamentTimelineStatusHelper
) {

    private val highlightColor: Int = context.resolveColor(R.color.highlightColor)
    private val defaultColor: Int = context.resolveColor(R.color.defaultColor)

    // Groups prize places by formatted amount into (first, last) place index ranges.
    fun buildPrizeGroups(tournament: Tournament): List<TournamentPrizeVO> {
        // A linked map keeps the order in which amounts first appear, so rows follow the ranking.
        // For example, the texts "100", "50", "50" give {"100" to (0,0), "50" to (1,2)}.
        val grouped = linkedMapOf<String, Pair<Int, Int>>()
        tournament.prizes.forEachIndexed { position, prize ->
            val prizeAmount = prize.amounts.getValue(currencyRepository.getIsoCode())
            val formattedPrize = moneyFormatter.formatSmart(prizeAmount)
            val range = grouped[formattedPrize]
            if (range == null) {
                grouped[formattedPrize] = position to position
            } else {
                grouped[formattedPrize] = range.copy(second = position)
            }
        }
        return grouped.map { (prizeValue, placeRange) ->
            TournamentPrizeVO(
                place = formatPlaceRange(placeRange),
                prizeFund = prizeValue,
                prizeAmountColor = getPlaceColor(tournament, placeRange)
            )
        }
    }

    private fun formatPlaceRange(value: Pair<Int, Int>): String =
        when (value.first == value.second) {
            // Indices are zero-based, so 1 is added to show places from 1; (0,0) gives place 1.
            true -> context.getString(R.string.singlePlaceFormat).format(value.first + 1)
            // A range such as (1,2) is shown as "2-3".
            false -> "%s-%s".format(value.first + 1, value.second + 1)
        }

    private fun getPlaceColor(tournament: Tournament, value: Pair<Int, Int>): Int =
        when {
            // The user's position is compared against the range shifted to 1-based places, so a
            // position of 2 highlights the row (1,2).
            tournamentTimelineStatusHelper.isFinished(tournament) &&
                    (value.first + 1..value.second + 1).contains(tournament.userPosition) -> {
                highlightColor
            }
            else -> defaultColor
        }

    companion object
}
