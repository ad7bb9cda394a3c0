package tournament.ui.mapping

import com.lorremex.trading.data.types.Tournament
import app.datetime.DateFormatter
import tournament.TournamentDetails

internal class TournamentDetailsMapper(private val dateFormatter: DateFormatter) {

    /**
     * Counts are plain toString digits with no grouping; both start and end use the medium-date,
     * short-time format.
     */
    fun toDetails(tournament: Tournament) = TournamentDetails(
        tournamentParticipants = tournament.usersCount.toString(),
        tournamentRebuys = tournament.rebuysCount.toString(),
        tournamentTimeStart = dateFormatter.formatMediumDateShortTime(tournament.dateFrom),
        tournamentTimeEnd = dateFormatter.formatMediumDateShortTime(tournament.dateTo),
        tournamentRules = tournament.content
    )
}
