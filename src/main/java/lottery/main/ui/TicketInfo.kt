/*
 * Models ticket display data either as total and active ticket counts with a total label, or as a
 * win count, each with an image URL.
 */
package lottery.main.ui

sealed interface TicketInfo {
    val ticketImageUrl: String

    data class Default(
        override val ticketImageUrl: String,
        val totalTickets: Int,
        val activeTickets: Int,
        val totalTicketsLabel: String
    ) : TicketInfo

    data class Win(
        override val ticketImageUrl: String,
        val winTickets: Int
    ) : TicketInfo
}
