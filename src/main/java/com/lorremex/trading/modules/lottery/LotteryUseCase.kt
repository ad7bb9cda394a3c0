package com.lorremex.trading.modules.lottery

import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.data.types.lottery.LotteryTicket
import currency.CurrencyManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import quadenex.AppComponent

/**
 * The current lottery of the user's currency and the user's tickets in it: [load] and
 * [refreshTickets] ask the backend, the lottery screens observe [lotteryFlow] and the tickets.
 * The first commit's LotteryModule builds it from the repository alone: the user's currency comes from the app's.
 */
class LotteryUseCase(
    private val lotteryRepository: LotteryRepository,
    private val currencyManager: CurrencyManager = AppComponent.getInstance().currencyManager,
    private val lotteryPreferences: LotteryPreferences = LotteryPreferences(),
) {
    private val lottery = MutableStateFlow<LotteryInfo?>(null)
    private val tickets = MutableStateFlow<List<LotteryTicket>>(emptyList())

    /** Emits once a lottery has been loaded, then on each change. */
    val lotteryFlow: Flow<LotteryInfo> = lottery.filterNotNull()

    /** The lottery loaded last, then each load's (the tab's unseen-lottery badge reads it). */
    fun lotteryInfoFlow(): Flow<LotteryInfo?> = lottery

    /** The id of the lottery that the user saw last, as stored. */
    fun lastSeenLotteryIdFlow(): Flow<String?> = flowOf(lotteryPreferences.lastSeenLotteryId)

    /** The lottery loaded last; null before the first load or when the currency has none. */
    val currentLottery: LotteryInfo? get() = lottery.value

    /** Waits for the user's currency (it comes with the config), then loads its lottery. */
    suspend fun load() {
        val currency = currencyManager.currencyFlow.filterNotNull().first()
        lottery.value = lotteryRepository.getLotteryInfo(currency.iso)
    }

    /** Registers the user for lottery [id] (the backend issues the first ticket), then reloads the lottery. */
    suspend fun loadWinners(id: String) {
        lotteryRepository.deleteLotteryTicket(id)
        load()
    }

    /** The user's tickets in the current lottery as last refreshed; none before. */
    fun getActiveTickets(): Flow<List<LotteryTicket>> = tickets

    /** Waits for a lottery, then loads the user's tickets in it. */
    suspend fun refreshTickets() {
        tickets.value = lotteryRepository.getRaltaRo(lotteryFlow.first().id)
    }
}
