/*
 * Maps a Cashback to a FutureCashbackItemVO. It copies the guid and the amount, and takes
 * endTimeMs from availableAt.time.
 */
package cashback.presentation

import cashback.ui.FutureCashbackItemVO
import com.lorremex.trading.data.types.cashback.Cashback
import dev.zacsweers.metro.Inject

@Inject
internal class CashbackItemMapper {

    fun map(cashback: Cashback): FutureCashbackItemVO {
        return FutureCashbackItemVO(
            id = cashback.guid,
            balance = cashback.amount,
            endTimeMs = cashback.availableAt.time,
        )
    }
}
