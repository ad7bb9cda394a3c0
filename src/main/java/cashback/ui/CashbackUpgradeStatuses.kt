/*
 * Holds fixed sample view objects for the cashback screen: an upgrade row, an info item, actual
 * and future cashback items, and a full CashbackUiState. That state mixes these items with
 * CashbackListBuilder sections and a catalog header and footer. All values are built once, when
 * the object is first used.
 */
package cashback.ui

import cashback.presentation.CashbackListBuilder
import cashback.presentation.CashbackUiState
import rewards.CashbackRewardsCatalog
import java.util.concurrent.TimeUnit
import cashback.ui.CashbackInfoItemVO as CashbackInfoItem

internal object CashbackUpgradeStatuses {

    val fourPercentStatus = CashbackUpgradeStatusItemVO(
        cashbackPercent = "4%",
    )
    private val fivePercentStatus = CashbackInfoItem(
        cashbackPercent = "5%",
    )
    val availableStatus = ActualCashbackItemVO(
        id = "1",
        balance = 100L,
        status = ActualCashbackItemVO.ActualCashbackStatus.AVAILABLE,
        type = ActualCashbackItemVO.ActualCashbackType.USUAL
    )
    val unavailablePremiumStatus = ActualCashbackItemVO(
        id = "2",
        balance = 0L,
        status = ActualCashbackItemVO.ActualCashbackStatus.NOT_AVAILABLE,
        type = ActualCashbackItemVO.ActualCashbackType.PREMIUM
    )
    /**
     * The end time is read from the clock when the object is first used, not when it is shown. For
     * example, a first use at time T gives T + 7,200,000 ms.
     */
    val expiringStatus = FutureCashbackItemVO(
        id = "3",
        balance = 100L,
        endTimeMs = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2L)
    )

    /**
     * The list reuses the same availableStatus and expiringStatus instances, so it shares their
     * ids and their end time.
     */
    private val allStatuses = CashbackUiState(
        listItems = listOf(
            CashbackInfoItem(cashbackPercent = "5%"),
            CashbackListBuilder.today,
            availableStatus,
            CashbackListBuilder.tomorrow,
            expiringStatus,
            CashbackListBuilder.history,
            CashbackRewardsCatalog.catalogHeader(),
            CashbackRewardsCatalog.catalogFooter()
        )
    )
}
