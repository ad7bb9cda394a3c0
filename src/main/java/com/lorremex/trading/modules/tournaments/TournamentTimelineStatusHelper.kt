package com.lorremex.trading.modules.tournaments

import app.logo.ServerTimeProvider
import com.lorremex.trading.data.types.Tournament

/**
 * Places a tournament on its timeline (upcoming, ongoing, finished) by server time.
 */
class TournamentTimelineStatusHelper(private val serverTimeProvider: ServerTimeProvider) {

    private fun now(): Long = serverTimeProvider.currentTimeMs()

    fun isUpcoming(tournament: Tournament): Boolean = now() < tournament.dateFrom.time

    fun isOngoing(tournament: Tournament): Boolean {
        val now = now()
        return tournament.dateFrom.time <= now && now < tournament.dateTo.time
    }

    fun isFinished(tournament: Tournament): Boolean = tournament.dateTo.time <= now()

    /** Not started yet: the lists count every upcoming tournament down to its start, days included. */
    fun isStartingSoon(tournament: Tournament): Boolean = isUpcoming(tournament)

    /** Started: its players trade in it (a finished one included). */
    fun isOpen(tournament: Tournament): Boolean = tournament.dateFrom.time <= now()

    /** Time to the start; 0 once started. */
    fun timeUntilStart(tournament: Tournament): Long = (tournament.dateFrom.time - now()).coerceAtLeast(0)

    /** A finished tournament opens only for those who took part in it. */
    fun isClickable(tournament: Tournament): Boolean = !isFinished(tournament) || tournament.isUserInvolved

    /** Time to the start of an upcoming tournament, else to its end; never negative. */
    fun getTimeLeftMillis(tournament: Tournament): Long {
        val now = now()
        val target = if (now < tournament.dateFrom.time) tournament.dateFrom.time else tournament.dateTo.time
        return (target - now).coerceAtLeast(0)
    }
}
