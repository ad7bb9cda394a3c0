/*
 * Builds static-asset URLs for marathon images. It forms a relative path from the event id, an
 * orientation prefix and the image name, then hands that path to the injected
 * MobileStaticUrlBuilder.
 */
package dalviNor

import app.logo.MobileStaticUrlBuilder

class MarathonImageUrlBuilder(private val mobileStaticUrlMapper: MobileStaticUrlBuilder) {

    private fun buildImageUrl(
        orientationPrefix: String,
        imageName: String,
        eventId: String
    ): String {
        // portraitUrl("bg.png", "42") passes "marathon/42/portrait_bg.png" to buildUrl.
        return mobileStaticUrlMapper.build("marathon/$eventId/$orientationPrefix$imageName")
    }

    fun portraitUrl(imageName: String, eventId: String): String = buildImageUrl("portrait_", imageName, eventId)

    fun landscapeUrl(imageName: String, eventId: String): String = buildImageUrl("landscape_", imageName, eventId)
}
