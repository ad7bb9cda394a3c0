/*
 * Fetches the benefit list from the trading API service, awaiting the call and returning only the
 * response's data.
 */
package benefits

import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.Benefit
import dev.zacsweers.metro.Inject
import net.ellazo.client.await

@Inject
class LoadBenefitsContinuation(
    private val apiServiceProvider: TradingApiServices
) {

    suspend fun fetchBenefits(): List<Benefit> = apiServiceProvider.api().getBenefits()
        .await()
        .data
}
