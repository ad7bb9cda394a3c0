package app.logo

import WebHostConfig.WebHostProvider
import okhttp3.HttpUrl

class MobileStaticUrlBuilder(private val webHostProvider: WebHostProvider) {
    fun build(resource: String) = HttpUrl.Builder()
        .scheme("https")
        .host(webHostProvider.host())
        .addPathSegment("uploads/mobile-static")
        .addPathSegment(resource)
        .build()
        .toString()

    companion object
}
