/*
 * Opens the trading page with its market sidebar section. It builds an HTTPS URL on the provided
 * host and hands it to the context's openUrl.
 */
package com.lorremex.trading.modules.market

import android.content.Context
import app.channel.openUrl
import okhttp3.HttpUrl
import WebHostConfig.WebHostProvider

class MarketSidebarLauncher(private val context: Context, private val webHostProvider: WebHostProvider) {

    fun openSidebar() {
        // The result has path /trading and query sidebar-section=market. HttpUrl.Builder throws if
        // the host is invalid.
        val url = HttpUrl.Builder()
            .scheme("https")
            .host(webHostProvider.host())
            .addPathSegment("trading")
            .addQueryParameter("sidebar-section", "market")
            .build()
            .toString()

        context.openUrl(url)
    }

    companion object
}
