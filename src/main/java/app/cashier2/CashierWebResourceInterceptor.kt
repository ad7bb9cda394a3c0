/*
 * Chooses the response for a WebView resource request. Requests that isPreflightFor matches
 * against the API base URL get a preflight response, but only while prefetching is enabled. Any
 * other request is answered from a stored resource file found by its URL path, or gets null when
 * no such file exists.
 */
package app.cashier2

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import app.hostconfig.ApiEndpoints
import app.logo.fileResponse
import app.logo.isPreflightFor
import app.logo.preflightResponse

class CashierWebResourceInterceptor(
    apiProvider: ApiEndpoints,
    private val cashierPrefetchConfig: CashierPrefetchConfig,
    private val cashierWebResourcesRepository: CashierWebResourcesRepository
) {

    /**
     * All trailing slashes are trimmed, so a configured URL with or without a final slash gives
     * the same base for the preflight check.
     */
    private val baseUrl = apiProvider.getApiUrl().trimEnd('/')

    private fun loadPrefetchedResponse(request: WebResourceRequest): WebResourceResponse? {
        return if(cashierPrefetchConfig.isEnabled()) request.preflightResponse() else null
    }

    fun intercept(request: WebResourceRequest): WebResourceResponse? {
        if (!request.isPreflightFor(baseUrl)) {
            // A URL with no path gives null. The leading slash is dropped so the path matches the
            // repository's relative keys; for example, "/js/app.js" becomes "js/app.js".
            val path = request.url.path?.removePrefix("/") ?: return null
            val file = cashierWebResourcesRepository.resourceFile(path)
            if(file != null && file.exists()) return file.fileResponse()
            else return null
        } else {
           return loadPrefetchedResponse(request)
        }
    }
}
