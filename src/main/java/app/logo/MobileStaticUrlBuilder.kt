/*
 * Builds https URLs for resources under uploads/mobile-static on whatever host the provider
 * supplies.
 */
package app.logo

import WebHostConfig.WebHostProvider
import okhttp3.HttpUrl

class MobileStaticUrlBuilder(private val webHostProvider: WebHostProvider) {
    /**
     * Slashes in resource split it into separate path segments.
     */
    fun build(resource: String) = HttpUrl.Builder()
        .scheme("https")
        .host(webHostProvider.host())
        .addPathSegments("uploads/mobile-static")
        .addPathSegments(resource)
        .build()
        .toString()

    companion object
}
