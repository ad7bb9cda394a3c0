package cashback.ui

import cashback.presentation.CashbackListBuilder
import cashback.presentation.CashbackUiState
import rewards.CashbackRewardsCatalog
import java.util.concurrent.TimeUnit

internal object CashbackUpgradeStatuses {

    /**
     * Uses the default id, so every upgrade-status item built without an id shares it.
     */
    val fourPercentStatus = CashbackUpgradeStatusItemVO(
        cashbackPercent = "4%",
    )
    private val fivePercentStatus = CashbackInfoItem(
        cashbackPercent = "5%",
    )
    val availableStatus = ActualCashbackItemVO(
        id = "1",
        cashback = 100L,
        status = ActualCashbackItemVO.ActualCashbackStatus.AVAILABLE,
        type = ActualCashbackItemVO.ActualCashbackType.USUAL
    )
    val unavailablePremiumStatus = ActualCashbackItemVO(
        id = "2",
        cashback = 0L,
        status = ActualCashbackItemVO.ActualCashbackStatus.NOT_AVAILABLE,
        type = ActualCashbackItemVO.ActualCashbackType.PREMIUM
    )
    /**
     * endDate is fixed once, when this object is first initialized: that time plus 2 hours
     * (7,200,000 ms). It does not move forward afterwards.
     */
    val expiringStatus = FutureCashbackItemVO(
        id = "3",
        cashback = 100L,
        endDate = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2L)
    )

    private val allStatuses = CashbackUiState(
        items = listOf(
            CashbackInfoItem(cashbackPercent = "5%"),
            CashbackListBuilder.today,
            availableStatus,
            CashbackListBuilder.tomorrow,
            expiringStatus,
            CashbackListBuilder.yesterday,
            CashbackRewardsCatalog.catalogHeader(),
            CashbackRewardsCatalog.catalogFooter()
        )
    )
}
