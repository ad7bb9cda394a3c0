/*
 * Builds an absolute HTTPS URL on the configured web host and opens it in a custom tab.
 */
package com.lorremex.trading.modules.lottery

import app.common.ChromeCustomTabController
import okhttp3.HttpUrl
import WebHostConfig.WebHostProvider

/** Opens links for lottery module. */
class LotteryLinkOpener(
    private val webHostProvider: WebHostProvider,
    private val customTabController: ChromeCustomTabController,
) {

    /** open link by [WebHostProvider.host] host. */
    fun openLink(link: String) {
        val url = HttpUrl
            .Builder()
            .scheme("https")
            .host(webHostProvider.host())
            .encodedPath(link)
            .build()
            .toString()
        customTabController.openUrl(url = url)
    }
}
