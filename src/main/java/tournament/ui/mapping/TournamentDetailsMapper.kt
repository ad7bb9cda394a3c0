/*
 * Copies a tournament's participant count, rebuy count, start and end dates and content into a
 * conditions view object. Counts become plain strings, and both dates use the medium-date,
 * short-time format.
 */
package tournament.ui.mapping

import com.lorremex.trading.data.types.Tournament
import app.datetime.DateFormatter
import tournament.TournamentConditionsVO

internal class TournamentDetailsMapper(private val dateFormatter: DateFormatter) {

    fun toDetails(tournament: Tournament) = TournamentConditionsVO(
        participants = tournament.usersCount.toString(),
        rebuysNumber = tournament.rebuysCount.toString(),
        startDate = dateFormatter.formatMediumDateShortTime(tournament.dateFrom),
        endDate = dateFormatter.formatMediumDateShortTime(tournament.dateTo),
        content = tournament.content
    )
}
