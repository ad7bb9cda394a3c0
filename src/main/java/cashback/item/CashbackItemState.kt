package cashback.item

import com.lorremex.trading.data.types.cashback.Cashback
import com.lorremex.trading.data.types.cashback.CashbackPercentages

/**
 * Written because no file holds it: what the dashboard's cashback card is built from, as
 * cytetec.CyteTec combines it: whether the user's status shows tomorrow's cashback (gold and
 * above), the statuses' percents, the cashbacks (null before the first load) and the badge count.
 */
internal data class CashbackItemState(
    val isFutureVisible: Boolean,
    val cashbackRates: CashbackPercentages,
    val cashbacks: List<Cashback>?,
    val badge: Int,
)
