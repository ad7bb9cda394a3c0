package app.model

/** What the user does on the tickets screen: reload the tickets, or go to the cashier for more. */
sealed interface TicketIntent {
    data object Load : TicketIntent

    data object Launch : TicketIntent
}
