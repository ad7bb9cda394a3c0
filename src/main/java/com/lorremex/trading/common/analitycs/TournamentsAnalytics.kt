package com.lorremex.trading.common.analitycs

/**
 * The tournaments' registration and finish events, each with the tournament's id and, where the
 * screen knows it, its number of participants.
 */
class TournamentsAnalytics(
    private val eventSender: AnalyticsEventSender,
) {
    /** The registration sheet was shown to a user whose real balance covers the fee. */
    fun trackPaidRegistration(tournamentId: Long, usersCount: Int) =
        send(AnalyticsEventSender.EventName.TOURNAMENTS_SHOWN_MODAL_PARTICIPATION_CONFIRMATION, tournamentId, usersCount)

    /** The registration sheet was shown to a user whose real balance is short of the fee. */
    fun trackFreeRegistration(tournamentId: Long, usersCount: Int) =
        send(AnalyticsEventSender.EventName.TOURNAMENTS_SHOWN_MODAL_INSUFFICIENT_BALANCE, tournamentId, usersCount)

    fun trackRegistrationOpened(tournamentId: Long, usersCount: Int) =
        send(AnalyticsEventSender.EventName.TOURNAMENTS_CLICK_CONFIRM_MODAL_PARTICIPATION, tournamentId, usersCount)

    fun trackRegistrationConfirmed(tournamentId: Long, usersCount: Int) =
        send(AnalyticsEventSender.EventName.TOURNAMENTS_SIGN_UP, tournamentId, usersCount)

    fun trackPaymentStarted(tournamentId: Long, usersCount: Int) =
        send(AnalyticsEventSender.EventName.TOURNAMENTS_CLICK_DEPOSIT_MODAL_INSUFFICIENT_BALANCE, tournamentId, usersCount)

    /** The finish screen showed the user's place in a tournament that ended. */
    fun trackFinish(tournamentId: Long, place: Int) =
        eventSender.sendEvent(AnalyticsEventSender.EventName.TOURNAMENTS_RESULTS_SHOWN, mapOf("tournament_id" to tournamentId, "place" to place))

    /** The rebuy screen opened (the rebuy button's click), with the user's place. */
    fun trackPosition(tournamentId: Long, usersCount: Int, place: Int) =
        eventSender.sendEvent(AnalyticsEventSender.EventName.TOURNAMENTS_BUTTON_CLICK_REBUY, mapOf("tournament_id" to tournamentId, "users_count" to usersCount, "place" to place))

    /** The rebuy went through, with the user's place before it. */
    fun trackRebuy(tournamentId: Long, usersCount: Int, place: Int) =
        eventSender.sendEvent(AnalyticsEventSender.EventName.TOURNAMENTS_REBUY_CONFIRMED, mapOf("tournament_id" to tournamentId, "users_count" to usersCount, "place" to place))

    private fun send(eventName: AnalyticsEventSender.EventName, tournamentId: Long, usersCount: Int) {
        eventSender.sendEvent(eventName, mapOf("tournament_id" to tournamentId, "users_count" to usersCount))
    }
}
