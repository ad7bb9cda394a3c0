/*
 * Turns a ZenviLiaState into a ZenviLiaUiState for display. map builds each UI field from the
 * event data through private helpers, and the level mapper supplies the amount formatting and the
 * level cards. The public format functions give callers the same timer, amount and percent
 * formatting. The only state is the shared percent formatter, which is built once.
 */
package app.result

import app.datetime.TimerFormatter
import app.logo.PercentFormatter
import com.lorremex.trading.data.types.zenviLia.ZenviLiaActiveEvent
import com.lorremex.trading.data.types.zenviLia.ZenviLiaEvent
import com.lorremex.trading.data.types.zenviLia.isNotCompleted
import com.lorremex.trading.data.types.zenviLia.isTurnoverStageCompleted
import com.lorremex.trading.data.types.zenviLia.isTurnoverStageNotCompleted
import com.lorremex.trading.data.types.zenviLia.isUserNotJoined
import currency.CurrencyManager as CurrencyRepository

class ZenviLiaStateMapper(
    private val timerFormatter: TimerFormatter,
    private val currencyRepository: CurrencyRepository,
    private val zenviLiaLevelCardMapper: ZenviLiaLevelMapper
) {
    private val percentFormatter = PercentFormatter(
        PercentFormatter.Format2.WithFraction()
    )

    /**
     * Once the turnover stage is completed, no end time is returned, so no countdown shows;
     * otherwise the time value of dealCountingStopAt is returned.
     */
    private fun dealCountingEndTime(zenviLiaEvent: ZenviLiaEvent): Long? {
        if (zenviLiaEvent.isTurnoverStageCompleted) {
            return null
        }
        return zenviLiaEvent.dealCountingStopAt.time
    }

    /**
     * Only the USD entry is read; missing progress, a missing map or no USD key all give 0.
     */
    private fun totalTurnoverUsd(zenviLiaEvent: ZenviLiaEvent): Long =
        zenviLiaEvent.progress?.totalTurnoverByCurrencyIso?.get("USD") ?: 0

    /**
     * The local currency unit is returned only when the user's currency is not USD and the
     * turnover map has an entry under that ISO code.
     */
    private fun localTurnoverNote(zenviLiaEvent: ZenviLiaEvent): String? {
        val iso = currencyRepository.getIsoCode()
        if (iso == "USD") return null
        val turnover = zenviLiaEvent.progress?.totalTurnoverByCurrencyIso ?: return null
        return if (turnover.containsKey(iso)) {
            currencyRepository.getUnit()
        } else {
            null
        }
    }

    /**
     * The prize fund text is shown only while the event is not completed and the fund is positive,
     * so a prizeFund of 0 gives null.
     */
    private fun prizeFundText(
        zenviLiaActiveEvent: ZenviLiaActiveEvent,
        zenviLiaEvent: ZenviLiaEvent,
    ): String? = if (zenviLiaEvent.isNotCompleted && zenviLiaActiveEvent.prizeFund > 0) {
        zenviLiaLevelCardMapper.formatAmount(zenviLiaActiveEvent.prizeFund)
    } else {
        null
    }

    /**
     * Loading wins over join, so LOADING shows during registration even for a user who has not
     * joined; JOIN needs a user who has not joined and an unfinished turnover stage.
     */
    private fun joinButtonState(state: ZenviLiaState): ZenviLiaUiState.ButtonState? {
        val zenviLiaEvent = state.zenviLiaEvent
        return if (state.isRegisterLoading) {
            ZenviLiaUiState.ButtonState.LOADING
        } else if (zenviLiaEvent.isUserNotJoined && zenviLiaEvent.isTurnoverStageNotCompleted) {
            ZenviLiaUiState.ButtonState.JOIN
        } else {
            null
        }
    }

    /**
     * There is no reward state until the event completes; after that, a positive reward gives a
     * formatted Prize, and a null or non-positive reward gives Nothing.
     */
    private fun rewardState(zenviLiaEvent: ZenviLiaEvent): ZenviLiaUiState.RewardState? {
        val reward = zenviLiaEvent.reward
        if (zenviLiaEvent.isNotCompleted) {
            return null
        }
        if (reward != null && reward > 0) {
            return ZenviLiaUiState.RewardState.Prize(zenviLiaLevelCardMapper.formatAmount(reward))
        }
        return ZenviLiaUiState.RewardState.Nothing
    }

    fun formatTimer(timeMs: Long): String = timerFormatter.format(timeMs)
    fun formatPrizeFund(value: Long): String = zenviLiaLevelCardMapper.formatAmount(value)
    /**
     * Unlike formatPrizeFund, this uses the capped turnover formatting.
     */
    fun formatAmount(value: Long): String = zenviLiaLevelCardMapper.formatTurnoverCapped(value)
    fun formatPercent(value: Float): String = percentFormatter.format(value)

    /**
     * A status of exactly "turnover_done" makes the calculating-results view visible.
     */
    fun map(state: ZenviLiaState): ZenviLiaUiState {
        val zenviLiaEvent = state.zenviLiaEvent
        return ZenviLiaUiState(
            endTimeMs = dealCountingEndTime(zenviLiaEvent),
            isCalculatingResultsViewVisible = zenviLiaEvent.status == "turnover_done",
            prizeFund = prizeFundText(state.zenviLiaActiveEvent, zenviLiaEvent),
            userReward = rewardState(zenviLiaEvent),
            buttonState = joinButtonState(state),
            userTurnover = totalTurnoverUsd(zenviLiaEvent),
            localCurrency = localTurnoverNote(zenviLiaEvent),
            zenviLiaLevelCardVOs = zenviLiaLevelCardMapper.buildLevels(zenviLiaEvent),
            isJoinAnimationVisible = state.isJoinAnimationVisible,
        )
    }
}
