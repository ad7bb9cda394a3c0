/*
 * Holds everything the lottery screen renders as one immutable snapshot. Nullable fields mark
 * sections that may be absent, the two Boolean flags control button and animation visibility, and
 * the lists feed the prize and date sections.
 */
package app.lottery.ui

import app.text.TextSource
import lottery.main.ui.LotteryDateVO as LotteryDate
import lottery.main.ui.LotteryHeaderVO as LotteryHeader
import lottery.main.ui.LotteryPrizeDrawVO as LotteryPrizeDrawVo
import lottery.main.ui.LotteryPrizeVO
import lottery.main.ui.LotteryTicketVO
import lottery.main.ui.LotteryTimerVO
import lottery.main.ui.TicketInfo

internal data class LotteryUiState(
    val toolbarTitle: String,
    val lotteryHeaderVO: LotteryHeader,
    val actionButtonVO: ActionButtonVO?,
    val lotteryPrizeDrawVO: LotteryPrizeDrawVo?,
    val lotteryTimerVO: LotteryTimerVO?,
    val raltaRoInfoVO: TicketInfo?,
    val activatingLotteryTicketVO: LotteryTicketVO?,
    val isShowAllTicketsButtonVisible: Boolean,
    val lotteryPrizeVOs: List<LotteryPrizeVO>,
    val lotteryDateVOs: List<LotteryDate>,
    val isAllAboutEventButtonVisible: Boolean,
    val isJoinAnimationVisible: Boolean
) {

    /**
     * Pairs the main button's label with the state it is in.
     */
    data class ActionButtonVO(
        val buttonText: TextSource,
        val state: ButtonState,
    ) {

        /**
         * Four states; the screen decides how each one looks and acts.
         */
        enum class ButtonState {
            JOIN, LOADING, GET_TICKETS, SEE_RESULTS
        }

    }

}
