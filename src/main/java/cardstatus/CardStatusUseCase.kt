/*
 * Builds the status card in two ways. getStatus builds it once from the cached user status and
 * statuses, and observeStatus builds a stream from the user status flow and the status list flow.
 * Both paths go through card, which hides the card whenever no status ranks above the user's.
 */
package cardstatus

import app.money.MoneyFormatter
import app.status.StatusCalculator
import app.status.StatusUseCase
import com.lorremex.trading.data.types.status.Status
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.compareTo
import com.lorremex.trading.modules.statuses.StatusResourceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

/** The user's status card from the loaded status system and the user's deposits. */
class CardStatusUseCase(
    private val statusUseCase: StatusUseCase,
    private val resourceProvider: StatusResourceProvider,
    private val moneyFormatter: MoneyFormatter,
    private val statusCalculator: StatusCalculator,
) {
    fun getStatus(): CardStatusVO {
        // With no user status loaded, the card is hidden and no other lookup runs.
        val userStatus = statusUseCase.getUserStatus() ?: return CardStatusVO(isVisible = false)
        // Null mapped statuses become an empty list, so card finds no next status and hides the
        // card.
        return card(userStatus, statusUseCase.getMappedStatuses().orEmpty())
    }

    /**
     * filterNotNull drops null status lists, so combine waits for a real list. After that, each
     * new value from either flow rebuilds the card.
     */
    fun observeStatus(): Flow<CardStatusVO> =
        combine(statusUseCase.getUserStatusFlow(), statusUseCase.getStatuses().filterNotNull(), ::card)

    private fun card(userStatus: UserStatus, statuses: List<Status>): CardStatusVO {
        // The next status is the first one in list order that compares above the user's. If the
        // user holds the top status, there is none and the card is hidden.
        val next = statuses.firstOrNull { it > userStatus } ?: return CardStatusVO(isVisible = false)
        // The money still needed is worked out for the next status's name and then formatted for
        // display.
        return CardStatusVO(
            isVisible = true,
            statusName = resourceProvider.getLocalizedName(userStatus.name),
            nextStatusName = resourceProvider.getLocalizedName(next.name),
            moneyUntilStatus = moneyFormatter.format(statusCalculator.calculateDepositsLeft(next.name)),
        )
    }
}
