/*
 * Builds the full URL of a lottery image by assembling the static API request for it and reading
 * that request's URL, without awaiting it.
 */
package com.lorremex.trading.modules.lottery

import app.cookies.TradingApiServices
import net.ellazo.client.requestUrl

public class LotteryImageUrlBuilder(
    private val brandName: String,
    private val apiServiceProvider: TradingApiServices
) {
    /**
     * The brand name is lowercased first; a null staticVersion is passed through unchanged.
     */
    public fun buildUrl(
        lotteryId: String,
        imageUrl: String,
        staticVersion: String?
    ): String = apiServiceProvider.getStaticApiService()
        .getLotteryBinary(
            brandName.lowercase(),
            lotteryId,
            imageUrl,
            staticVersion
        )
        .requestUrl
        .toString()
}
