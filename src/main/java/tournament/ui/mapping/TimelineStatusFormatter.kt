/*
 * Turns a Tournament into a TournamentStatus of label text, color int and icon drawable for its
 * timeline phase. getStatus asks TournamentTimelineStatusHelper for the phase in a fixed order:
 * starting soon, ongoing, then finished. The first two labels embed a countdown built by
 * formatTimerText, while finished uses a fixed string. Colors and that string are read from the
 * Context once, at construction.
 */
package tournament.ui.mapping

import android.content.Context
import app.channel.getColorCompat
import app.datetime.TimerFormatter
import com.lorremex.trading.R
import tournament.TournamentStatusVO as TournamentStatus
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.modules.tournaments.TournamentTimelineStatusHelper

class TimelineStatusFormatter(
    private val context: Context,
    private val timerFormatter: TimerFormatter,
    private val tournamentTimelineStatusHelper: TournamentTimelineStatusHelper
) {
    private val futureColor = context.getColorCompat(R.color.secondary_accent)
    private val lightFutureColor = context.getColorCompat(R.color.secondary_300)
    private val ongoingColor = context.getColorCompat(R.color.primary_accent_green)
    private val endedColor = context.getColorCompat(R.color.expired)
    private val defaultLabel: String = context.getString(R.string.default_label_res)

    /**
     * Shared by both timed labels: the helper supplies the milliseconds left, and TimerFormatter
     * turns them into text.
     */
    private fun formatTimerText(tournament: Tournament): String {
        val timeLeftMillis = tournamentTimelineStatusHelper.getTimeLeftMillis(tournament)
        return timerFormatter.format(timeLeftMillis)
    }

    private fun formatStartingSoonLabel(tournament: Tournament): String {
        val timerText = formatTimerText(tournament)
        return context.getString(R.string.starting_soon_format_res, timerText)
    }

    private fun formatOngoingLabel(tournament: Tournament): String {
        val timerText = formatTimerText(tournament)
        return context.getString(R.string.ongoing_format_res, timerText)
    }

    /**
     * isLightFutureStatus only matters in the starting-soon branch, where it picks secondary_300
     * over secondary_accent. The first true check wins, so a tournament the helper marks as both
     * starting soon and ongoing shows as starting soon. When no check holds, error throws
     * IllegalStateException naming the tournament, so callers need a tournament in one of the
     * three phases.
     */
    fun getStatus(tournament: Tournament, isLightFutureStatus: Boolean): TournamentStatus {
        return when {
            tournamentTimelineStatusHelper.isStartingSoon(tournament) -> {
                TournamentStatus(
                    status = formatStartingSoonLabel(tournament),
                    statusColor = if (isLightFutureStatus) lightFutureColor else futureColor,
                    statusIconRes = R.drawable.ic_running_future
                )
            }
            tournamentTimelineStatusHelper.isOngoing(tournament) -> {
                TournamentStatus(
                    status = formatOngoingLabel(tournament),
                    statusColor = ongoingColor,
                    statusIconRes = R.drawable.ic_running_green
                )
            }
            tournamentTimelineStatusHelper.isFinished(tournament) -> {
                TournamentStatus(
                    status = defaultLabel,
                    statusColor = endedColor,
                    statusIconRes = R.drawable.ic_running_expired
                )
            }
            else -> error("Undefined timeline tournament status: $tournament")
        }
    }
}
