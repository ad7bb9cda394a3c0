/*
 * Turns an image path into an https URL on the API host, which is read from ApiEndpoints again
 * each time a URL is built.
 */
package app.stories.navigation

import app.hostconfig.ApiEndpoints
import okhttp3.HttpUrl

class ImageUrlProvider(
    private val apiProvider: ApiEndpoints,
) {

    private fun buildUrl(path: String): String {

        return HttpUrl.Builder()
            .scheme("https")
            .host(apiProvider.getApiHost())
            .addEncodedPathSegment(path)
            .build()
            .toString()
    }

    fun imageUrl(imagePath: String) = buildUrl(imagePath)
}
