/*
 * Describes one lottery countdown: the phase it counts toward, an optional end time and its
 * caption.
 */
package lottery.main.ui

data class LotteryTimerVO(
    val type: LotteryTimerVO.TimerType,
    val endTimeMs: Long?,
    val description: String
) {
    enum class TimerType {
        WAITING_FOR_ACTIVATION,
        WAITING_FOR_TICKET_ISSUE_ENDS,
        WAITING_FOR_ACTIVATION_ENDS,
        WAITING_FOR_PRIZE_DRAW,
        TICKET_ISSUE_ENDED
    }
}
