package app.hallOfFame.data

import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.hallOfFame.HallOfFameTopTraders
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import net.ellazo.client.await

/**
 * The hall of fame of the current period (the backend's `v1/hof`), held in memory once fetched, and the
 * period whose modal was last shown, kept in [HallOfFameStorage].
 */
class HallOfFameRepository(
    private val apiServiceProvider: TradingApiServices,
    private val hallOfFameStorage: HallOfFameStorage,
) {
    private val topTraders = MutableStateFlow<HallOfFameTopTraders?>(null)
    private val lastShownModal = MutableStateFlow(hallOfFameStorage.lastShownModalDate)

    suspend fun fetchHallOfFame() {
        topTraders.value = apiServiceProvider.leaderboardApiService.getHallOfFame().await().data
    }

    /** Null until the hall of fame is fetched. */
    fun getTopTraders(): HallOfFameTopTraders? = topTraders.value

    fun hallOfFameTopTraders(): Flow<HallOfFameTopTraders?> = topTraders

    fun topTradersFlow(): Flow<HallOfFameTopTraders> = topTraders.filterNotNull()

    fun lastShownModalDate(): Flow<String?> = lastShownModal

    fun saveModalState(beginAt: String) {
        hallOfFameStorage.lastShownModalDate = beginAt
        lastShownModal.value = beginAt
    }
}
