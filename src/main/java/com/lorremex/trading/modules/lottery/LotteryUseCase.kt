package com.lorremex.trading.modules.lottery

import com.lorremex.trading.data.types.lottery.LotteryInfo
import currency.CurrencyManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The current lottery of the user's currency: [load] asks the backend for it, the lottery screens
 * observe [lotteryFlow].
 */
class LotteryUseCase(
    private val lotteryRepository: LotteryRepository,
    private val currencyManager: CurrencyManager,
) {
    private val lottery = MutableStateFlow<LotteryInfo?>(null)

    /** Emits once a lottery has been loaded, then on each change. */
    val lotteryFlow: Flow<LotteryInfo> = lottery.filterNotNull()

    /** The lottery loaded last; null before the first load or when the currency has none. */
    val currentLottery: LotteryInfo? get() = lottery.value

    suspend fun load() {
        lottery.value = lotteryRepository.getLotteryInfo(currencyManager.getIsoCode())
    }
}
