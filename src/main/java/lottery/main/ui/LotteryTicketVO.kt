/*
 * Holds the display data for one lottery ticket, with optional turnover progress.
 */
package lottery.main.ui

data class LotteryTicketVO(
  val id: String,
  val isWinLabelVisible: Boolean,
  val title: String,
  val description: String?,
  val progress: Progress?,
  val ticketImageUrl: String?,
) {
  /**
   * By default, value is current divided by target, so 250 of 1000 gives 0.25.
   */
  data class Progress(
    val currentTurnover: Long,
    val targetTurnover: Long,
    val value: Float = currentTurnover.toFloat() / targetTurnover
  )
}
