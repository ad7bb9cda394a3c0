/*
 * Builds an HTTPS verification URL on the configured web host for a document and opens it in a
 * Chrome Custom Tab.
 */
package trading.verification

import com.lorremex.trading.data.types.VerifiableDocument
import okhttp3.HttpUrl
import WebHostConfig.WebHostProvider
import app.common.ChromeCustomTabController

internal class VerificationRouterImpl(
    private val webHostProvider: WebHostProvider,
    private val chromeCustomTabController: ChromeCustomTabController,
) : VerificationRouter {

    override fun openVerification(document: VerifiableDocument) {
        // HttpUrl percent-encodes the query values. addPathSegments splits on slashes, so a slash
        // inside document.id adds extra path segments, and an invalid host makes host() throw
        // IllegalArgumentException.
        val url = HttpUrl.Builder()
            .scheme("https")
            .host(webHostProvider.host())
            .addPathSegments("trading/profile/settings/verification/${document.id}")
            .addQueryParameter("flowname", document.flowname)
            .addQueryParameter("fallback", "$DEFAULT_DOMAIN_APP_LINK://verification")
            .build()
            .toString()

        chromeCustomTabController.openUrlWithDefaults(url)
    }

    companion object {
        private const val DEFAULT_DOMAIN_APP_LINK = "exampleapp"
    }
}
