/*
 * Holds the visibility flag, header text, count and price description shown together.
 */
package app.deposit2

data class MimeRaInfoVO(
    val isVisible: Boolean,
    val ticketsCountHeader: String,
    val ticketsCount: Int,
    val ticketPriceDescription: String
)
