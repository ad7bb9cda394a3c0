/*
 * Computes a cashback badge count of 0 or 1 from three inputs: whether cashback is unseen, whether
 * it is available, and the current cashback list. The same rule feeds a flow that recomputes
 * whenever any input emits and a property that reads the current values on demand.
 */
package app.cashback

import app.badge.BadgeSource
import app.badge.BadgeType
import com.lorremex.trading.data.types.cashback.Cashback
import com.lorremex.trading.data.types.cashback.findActualCashback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class CashbackBadgeCount(
    private val unseenCashbackUseCase: CashbackNotice,
    private val cashbackAvailabilityUseCase: CashbackAvailability,
    private val cashbackUseCase: CashbackManager
) : BadgeSource {
    override val type: BadgeType
        get() = BadgeType.CASHBACK

    /**
     * combine emits nothing until each of the three flows has emitted at least once.
     */
    override val badgeCountFlow: Flow<Int> = combine(
        unseenCashbackUseCase.unseenLiveData,
        cashbackAvailabilityUseCase.cashbackAvailableFlow,
        cashbackUseCase.cashbacksFlow,
        ::getBadgeCount
    )

    override val badgeCount: Int
        get() = getBadgeCount(
            isCashbackUnseen = unseenCashbackUseCase.isCashbackUnseen,
            isCashbackAvailable = cashbackAvailabilityUseCase.isCashbackAvailableNow(),
            cashbacks = cashbackUseCase.cashbacks
        )

    // The badge shows only while cashback is available and either unseen or holding a positive amount.
    private fun getBadgeCount(
        isCashbackUnseen: Boolean,
        isCashbackAvailable: Boolean,
        cashbacks: List<Cashback>?
    ): Int {
        // A null list counts as empty, and a missing cashback or a null or zero amount leaves this
        // false.
        val hasAppliedCashback = (cashbacks ?: emptyList())
            .findActualCashback()
            ?.amount
            ?.let { amount -> amount > 0L } ?: false

        return if (isCashbackAvailable && (isCashbackUnseen || hasAppliedCashback)) 1 else 0
    }
}
