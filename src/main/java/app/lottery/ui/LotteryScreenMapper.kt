/*
 * Assembles the whole lottery screen model from one LotteryState by handing each section to its
 * own mapper. map reads the server time once and passes that value to every mapper that takes a
 * time, so the header, button, timer, activating ticket and all-tickets visibility agree on one
 * moment. The translations carried in the state are shared the same way. formatTime and
 * formatTurnoverProgress only forward to the timer formatter and the ticket item mapper, for
 * callers that need those strings outside map.
 */
package app.lottery.ui

import com.lorremex.trading.data.types.lottery.hasLink
import app.datetime.TimerFormatter
import app.logo.ServerTimeProvider
import raltaro.LotteryTicketItemMapper

internal class LotteryScreenMapper(
    private val serverTimeProvider: ServerTimeProvider,
    private val timerFormatter: TimerFormatter,
    private val lotteryHeaderMapper: LotteryHeaderMapper,
    private val lotteryTimerMapper: LotteryTimerMapper,
    private val raltaRoInfoMapper: LotteryMapper,
    private val lotteryPrizesMapper: LotteryMediaMapper,
    private val lotteryDatesMapper: LotteryDatesMapper,
    private val raltaRoMapper: LotteryTicketItemMapper,
    private val lotteryActionButtonMapper: LotteryActionButtonMapper
) {

    fun formatTime(timeMs: Long): String {
        return timerFormatter.format(timeMs)
    }

    fun formatTurnoverProgress(currentTurnover: Long, targetTurnover: Long): String {
        return raltaRoMapper.formatTurnoverProgress(currentTurnover, targetTurnover)
    }

    fun map(state: LotteryState): LotteryUiState {
        // Time is read once per map call. Reading it again per section could put sections in
        // different phases when a call lands near a boundary.
        val currentTimeMs = serverTimeProvider.currentTimeMs()
        val translations = state.translations
        val activatingTicket =
            raltaRoInfoMapper.mapActivatingTicket(state.lotteryInfo, currentTimeMs, translations)
        return LotteryUiState(
            toolbarTitle = translations.format("lottery_header"),
            lotteryHeaderVO = lotteryHeaderMapper.buildHeader(
                state.lotteryInfo,
                state.isLoading,
                currentTimeMs,
                translations
            ),
            actionButtonVO = lotteryActionButtonMapper.map(state, currentTimeMs, translations),
            lotteryPrizeDrawVO = lotteryPrizesMapper.createPrizeDrawMedia(state.lotteryInfo),
            lotteryTimerVO = lotteryTimerMapper.createTimer(
                state.lotteryInfo,
                currentTimeMs,
                state.timerType,
                translations
            ),
            raltaRoInfoVO = raltaRoInfoMapper.mapTicketsInfo(state.lotteryInfo, translations),
            activatingLotteryTicketVO = activatingTicket,
            isShowAllTicketsButtonVisible =
                raltaRoInfoMapper.shouldShowAllTicketsButton(state.lotteryInfo, currentTimeMs),
            lotteryPrizeVOs = lotteryPrizesMapper.createRewardList(state.lotteryInfo),
            lotteryDateVOs = lotteryDatesMapper.map(state.lotteryInfo, translations),
            isAllAboutEventButtonVisible = state.lotteryInfo.hasLink("about_event"),
            isJoinAnimationVisible = state.isJoinAnimationVisible
        )
    }
}
