/*
 * Fetches cashback percentages and cashback entries, and redeems a cashback by guid, suspending on
 * each remote call via await. Each method asks TradingApiServices for the cashback service anew,
 * and the nested Factory builds repositories from a Provider of that services object.
 */
package app.cashback

import app.cookies.TradingApiServices
import app.core.functional.Provider
import com.lorremex.trading.data.types.cashback.Cashback
import com.lorremex.trading.data.types.cashback.CashbackPercentages
import com.lorremex.trading.data.types.status.Status
import net.ellazo.client.await

class CashbackRepository3(
    private val apiServiceProvider: TradingApiServices
) {

    suspend fun getCashbackPercentages(): CashbackPercentages {
        val response = apiServiceProvider.getCashbackService().getCashbackPercentages().await()
        val statusPercentages = response.data

        // A status absent from the response becomes 0, so a response holding only gold at 5 yields
        // 5, 0, 0, passed positionally in gold, vip, premium order.
        return CashbackPercentages(
            statusPercentages[Status.Name.gold] ?: 0,
            statusPercentages[Status.Name.vip] ?: 0,
            statusPercentages[Status.Name.premium] ?: 0
        )
    }

    suspend fun getCashbacks(): List<Cashback> {
        return apiServiceProvider.getCashbackService().getCashbacks().await().data
    }

    suspend fun deleteCashback(guid: String) {
        // The response is awaited but its body is discarded.
        apiServiceProvider.getCashbackService().receiveCashback(guid).await()
    }

    class Factory private constructor(private val provider: Provider<TradingApiServices>) : Provider<CashbackRepository3> {

        /**
         * Each invoke resolves the provider again and builds a new repository, so instances are
         * not reused.
         */
        override operator fun invoke(): CashbackRepository3 = newInstance(provider.invoke())

        companion object {
            @JvmStatic
            fun create(apiServiceProvider: Provider<TradingApiServices>): Provider<CashbackRepository3> {
                return Factory(apiServiceProvider)
            }

            @JvmStatic
            fun newInstance(
                apiServiceProvider: TradingApiServices
            ): CashbackRepository3 {
                return CashbackRepository3(
                    apiServiceProvider = apiServiceProvider
                )
            }
        }
    }
}
