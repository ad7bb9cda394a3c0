package app.flags

import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.hallOfFame.TopTrader
import kotlinx.coroutines.flow.MutableStateFlow
import net.ellazo.client.await

/**
 * Written because no file holds it: the current top traders (the backend's leaderboard, `v1`), held in memory once
 * loaded; its screen is in no file.
 */
class TopTradersRepository(
    private val apiServiceProvider: TradingApiServices,
) {
    private val topTraders = MutableStateFlow<List<TopTrader>?>(null)

    suspend fun load() {
        topTraders.value = apiServiceProvider.leaderboardApiService.getTopTraders().await().data
    }
}
