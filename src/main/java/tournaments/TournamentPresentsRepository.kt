/*
 * Wraps the trading API's tournament-prize calls: each method fetches the API from the provider
 * and suspends until its request completes, and only fetchPresents returns anything, the
 * response's data list.
 */
package tournaments

import com.lorremex.trading.data.types.TournamentPresent
import net.ellazo.client.await
import app.cookies.TradingApiServices

class TournamentPresentsRepository(private val apiServiceProvider: TradingApiServices) {

	suspend fun fetchPresents(): List<TournamentPresent> {
		return apiServiceProvider.api().getTournamentPrizes().await().data
	}

	suspend fun deletePresent(presentId: String) {
		apiServiceProvider.api().deleteTournamentPrize(presentId).await()
	}

	suspend fun acceptPresent(presentId: String) {
		apiServiceProvider.api().receiveTournamentPrize(presentId).await()
	}
}
