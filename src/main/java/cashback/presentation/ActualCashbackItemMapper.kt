/*
 * Turns a Cashback plus premium and loading flags into an ActualCashbackItemVO: it picks a status
 * and a type, and copies the guid and the amount.
 */
package cashback.presentation

import cashback.ui.ActualCashbackItemVO
import com.lorremex.trading.data.types.cashback.Cashback
import dev.zacsweers.metro.Inject

@Inject
internal class ActualCashbackItemMapper {

    fun map(cashback: Cashback, isPremium: Boolean, isLoading: Boolean): ActualCashbackItemVO {
        // Loading wins: an amount of 50 while loading still gives LOADING. Otherwise only an
        // amount above zero gives AVAILABLE, and zero or below gives NOT_AVAILABLE.
        val state = when {
            isLoading -> ActualCashbackItemVO.ActualCashbackStatus.LOADING
            cashback.amount > 0 -> ActualCashbackItemVO.ActualCashbackStatus.AVAILABLE
            else -> ActualCashbackItemVO.ActualCashbackStatus.NOT_AVAILABLE
        }

        val type = if (isPremium) {
            ActualCashbackItemVO.ActualCashbackType.PREMIUM
        } else {
            ActualCashbackItemVO.ActualCashbackType.USUAL
        }

        return ActualCashbackItemVO(
            id = cashback.guid,
            balance = cashback.amount,
            status = state,
            type = type
        )
    }
}
