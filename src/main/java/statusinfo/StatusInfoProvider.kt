/*
 * Produces a single card listing the deposit amount each of the four tiers needs, formatted by the
 * money formatter. While the mapped statuses are not loaded, the list is empty.
 */
package statusinfo

import android.content.Context
import app.money.MoneyFormatter
import app.status.StatusUseCase
import com.lorremex.trading.R
import com.lorremex.trading.data.types.status.Status
import com.lorremex.trading.data.types.status.firstOrNull
import com.lorremex.trading.modules.statuses.description.CardStatusType

/** The statuses' terms from the loaded status system: the deposits that reach each status. */
class StatusInfoProvider(
    private val context: Context,
    private val statusUseCase: StatusUseCase,
    private val moneyFormatter: MoneyFormatter,
) {
    fun getStatuses(): List<CardStatusType> {
        val statuses = statusUseCase.getMappedStatuses() ?: return emptyList()
        // Total deposits are preferred over deposits; a tier that is missing, or has neither
        // amount, shows an empty string.
        fun deposits(name: String) = statuses.firstOrNull(name)?.unlockCriteria?.let { it.totalDeposits ?: it.deposits }
            ?.let(moneyFormatter::format).orEmpty()
        // The list always holds exactly one card, titled as position 0.
        return listOf(
            CardStatusType(
                getStatusTitle(0),
                deposits(Status.Name.free), deposits(Status.Name.standard), deposits(Status.Name.gold), deposits(Status.Name.vip),
            )
        )
    }

    /**
     * The position is ignored: every position gets the same title.
     */
    fun getStatusTitle(position: Int): String = context.getString(R.string.status_info_deposits)

    /**
     * The position is ignored here too, so every position gets the same description.
     */
    fun getStatusDescription(position: Int): String = context.getString(R.string.status_info_deposits_description)
}
