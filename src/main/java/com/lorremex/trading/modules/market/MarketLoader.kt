/*
 * Wraps the market API service's calls for balance, balance history, purchased strategies,
 * strategy file downloads and benefits. Four loaders await their call with awaitBody and return
 * the response's data field. requestBenefit also uses awaitBody but returns nothing, while
 * downloadFile uses Retrofit's await and returns the body as a stream.
 */
package com.lorremex.trading.modules.market

import com.google.gson.Gson
import com.lorremex.trading.data.types.MarketBalance
import com.lorremex.trading.data.types.MarketBalanceHistoryPage
import com.lorremex.trading.data.types.MarketBenefit
import com.lorremex.trading.data.types.MarketBenefitRequestBody
import com.lorremex.trading.data.types.PurchasedMarketStrategy
import app.cookies.TradingApiServices
import net.ellazo.client.await as awaitBody
import retrofit2.await
import java.io.InputStream

/**
 * Being a data class, its equality and hashCode come from gson and apiServiceProvider.
 */
data class MarketLoader(
    val gson : Gson,
    val apiServiceProvider : TradingApiServices,
) {
    suspend fun loadBalance() : MarketBalance{
        return apiServiceProvider.marketApiService.getBalance().awaitBody().data
    }

    /**
     * The cursor, size and type arguments are forwarded to getBalanceHistory unchanged, nulls
     * included.
     */
    suspend fun loadBalanceHistory(
        cursor : String?,
        size : Int,
        type : String?
    ) : MarketBalanceHistoryPage{
        return apiServiceProvider.marketApiService.getBalanceHistory(cursor, size, type).awaitBody().data
    }

    suspend fun loadPurchasedStrategies() : List<PurchasedMarketStrategy>{
        return apiServiceProvider.marketApiService.getPurchasedStrategies().awaitBody().data
    }

    suspend fun downloadFile(
        name : String
    ) : InputStream?{
        // Uses Retrofit's await rather than awaitBody, so an error status surfaces as
        // Retrofit's HttpException. The caller owns the returned stream and must close it to
        // release the connection.
        return apiServiceProvider.marketApiService
            .downloadStrategy(name)
            .await()
            .byteStream()
    }

    suspend fun loadBenefits() : List<MarketBenefit>{
        return apiServiceProvider.marketApiService
            .getBenefits().awaitBody().data
    }

    /**
     * The id is wrapped in a MarketBenefitRequestBody, and the awaited response is discarded, so
     * callers get no data back.
     */
    suspend fun requestBenefit(id : String){
        apiServiceProvider.marketApiService
            .buyBenefit(MarketBenefitRequestBody(id)).awaitBody()
    }
}
