/*
 * Implements the lottery repository over the lottery API service, awaiting each network call in
 * the caller's coroutine. Info lookups pass through extractLotteryInfo, so a 404 or a payload
 * without an id both end as null while other API errors escape. The ticket calls return or
 * propagate whatever the service gives. The class holds no cached state, so reset reports Done at
 * once.
 */
package com.lorremex.trading.modules.lottery

import app.cookies.ApiErrorException
import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.data.types.lottery.LotteryInfoResponse
import com.lorremex.trading.data.types.lottery.LotteryTicket
import logging.ErrorLogger
import net.ellazo.client.await
import app.connection.state.BaseRepository

public class LotteryRepositoryImpl(
    private val apiServiceProvider: TradingApiServices,
) : LotteryRepository {

    /**
     * Only logged, never thrown, when an info payload arrives without an id.
     */
    public class InvalidLotteryResponseException(message: String) : Exception(message)
    public companion object {}

    /**
     * Returns null when the server answers 404 or the payload has no id. Any other ApiErrorException is
     * rethrown to the caller.
     */
    override suspend fun getLotteryInfo(currencyIso: String): LotteryInfo? =
        try {
            apiServiceProvider
                .lotteryApiService
                .getLotteryInfo(currencyIso)
                .await()
                .let(::extractLotteryInfo)
        } catch (e: ApiErrorException) {
            // A 404 is treated as having no lottery info.
            if (e.statusCode != 404) throw e
            null
        }

    /**
     * Unwraps the response envelope and returns its data list as is; API errors propagate to the
     * caller.
     */
    override suspend fun getRaltaRo(id: String): List<LotteryTicket> =
        apiServiceProvider
            .lotteryApiService
            .getRaltaRo(id)
            .await()
            .data

    override suspend fun deleteLotteryTicket(id: String) {
        apiServiceProvider
            .lotteryApiService
            .registerForLottery(id)
            .await()
    }

    override suspend fun reset(): BaseRepository.ResetResult = BaseRepository.ResetResult.Done

    /**
     * A non-null id means usable info; otherwise the problem is logged and the caller gets null,
     * the same result as a 404.
     */
    private fun extractLotteryInfo(response: LotteryInfoResponse): LotteryInfo? {
        val lotteryInfo = response.data
        return if (lotteryInfo.id != null) {
            lotteryInfo
        } else {
            ErrorLogger.logException(InvalidLotteryResponseException("Lottery info response is not valid."))
            null
        }
    }
}
