/*
 * Picks the single action button the lottery screen shows, if any, and gives it a label. map asks
 * resolveButtonType for a ButtonType from the state and the given time. It returns null when no
 * case applies, and only then calls buttonFor, so the label always matches the chosen type.
 */
package app.lottery.ui

import com.lorremex.trading.data.types.lottery.hasLink
import com.lorremex.trading.data.types.lottery.isTicketIssueActive
import com.lorremex.trading.data.types.lottery.isUserCanGetTickets
import com.lorremex.trading.data.types.lottery.isUserNotRegistered
import com.lorremex.trading.data.types.lottery.isWinnersAnnounced
import localization.Translations
import app.lottery.ui.LotteryUiState.ActionButtonVO.ButtonState as ButtonType
import resources.R
import app.text.TextSource
import text.TextSources

internal class LotteryActionButtonMapper() {

    /**
     * JOIN and SEE_RESULTS take Android string resources, while GET_TICKETS is formatted from
     * translations by key.
     */
    private fun buttonFor(type: ButtonType, translations: Translations): TextSource {
        return when (type) {
            ButtonType.LOADING -> TextSources.fromString("")
            ButtonType.JOIN -> TextSources.fromResource(R.string.lottery_participate_button)
            ButtonType.GET_TICKETS -> TextSources.fromString(translations.format("lottery_get_tickets_button"))
            ButtonType.SEE_RESULTS -> TextSources.fromResource(R.string.lottery_action_see_winners)
        }
    }

    /**
     * Cases are checked top to bottom and the first match wins, so order sets priority. A pending
     * registration gives LOADING whatever lottery info says. SEE_RESULTS needs both
     * isWinnersAnnounced and an about_event link. An unregistered user gets JOIN while
     * isTicketIssueActive holds, even if isUserCanGetTickets holds too.
     */
    private fun resolveButtonType(state: LotteryState, currentTimeMs: Long): ButtonType? {
        val info = state.lotteryInfo
        return when {
            state.isRegisterLoading -> ButtonType.LOADING
            info.isWinnersAnnounced(currentTimeMs) && info.hasLink("about_event") -> ButtonType.SEE_RESULTS
            info.isUserNotRegistered && info.isTicketIssueActive(currentTimeMs) -> ButtonType.JOIN
            info.isUserCanGetTickets(currentTimeMs) -> ButtonType.GET_TICKETS
            else -> null
        }
    }

    fun map(
        state: LotteryState,
        currentTimeMs: Long,
        translations: Translations,
    ): LotteryUiState.ActionButtonVO? {
        val type = resolveButtonType(state, currentTimeMs) ?: return null
        val title = buttonFor(type, translations)

        return LotteryUiState.ActionButtonVO(
            buttonText = title,
            state = type
        )
    }
}
