package com.lorremex.trading.modules.market

import android.content.Context
import browser.openUrl
import okhttp3.HttpUrl
import webhost.WebHostProvider

class MarketSidebarLauncher(private val context: Context, private val webHostProvider: WebHostProvider) {

    fun openSidebar() {
        // The builder encodes each part. An invalid host from the provider makes host() throw
        // before any URL is opened.
        val url = HttpUrl.Builder()
            .scheme("https")
            .host(webHostProvider.getHost())
            .addPathSegment("trading")
            .addQueryParameter("sidebar-section", "market")
            .build()
            .toString()

        context.openUrl(url)
    }

    companion object
}
