/*
 * Turns cashier WebView navigation into CashierClientCallback events and hands certificate and
 * resource handling to a WebRequestHandler. Each URL decision strips the query string first, then
 * matches path suffixes. A return from the withdraw screens to the cashier is reported and
 * blocked, other navigations fire their matching callback, and the trading page or any non-http
 * URL is kept out of the WebView. The class holds no state, so the order of WebView callbacks
 * alone decides which events fire.
 */
package cashier

import android.graphics.Bitmap
import android.net.MailTo
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.logo.isNonHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class CashierWebViewClient(
    private val cashierClientCallback: CashierClientCallback,
    private val cashierRequestCallback: WebRequestHandler,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String,
    ): Boolean {
        // Both overloads use the WebView's current URL as the origin, which can be null before any
        // page has loaded.
        return shouldOverrideUrl(view.url, url)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        return shouldOverrideUrl(view.url, request.url.toString())
    }

    /**
     * Returns true to stop the WebView from loading toUrl. Example: going from a path ending
     * /cashier/withdraw to one ending /cashier calls onCashierReturned, returns true and skips
     * every other callback.
     */
    fun shouldOverrideUrl(
        fromUrl: String?,
        toUrl: String,
    ): Boolean {
        val fromUrlPath = fromUrl.orEmpty().substringBefore('?')
        val toUrlPath = toUrl.substringBefore('?')
        if (isCashierRedirect(fromUrlPath, toUrlPath)) {
            cashierClientCallback.onCashierReturned()
            return true
        }
        // Navigation callbacks never change the result; only the trading check decides it, so a
        // mailto: link fires onMailTo and then returns true.
        handleNavigation(toUrl, toUrlPath)
        return handleTradingUrl(toUrlPath)
    }

    override fun doUpdateVisitedHistory(
        view: WebView,
        url: String,
        isReload: Boolean,
    ) {
        // This is paired with onPageFinished, so a receiver can get onPageLoaded more than once
        // for one navigation.
        cashierClientCallback.onPageLoaded()
    }

    override fun onPageFinished(
        view: WebView,
        url: String,
    ) {
        cashierClientCallback.onPageLoaded()
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        val urlPath = url.substringBefore('?')
        // Paths that match no branch fire nothing; a path ending /cashier/withdraw does not end in
        // /cashier, so no path matches both of those branches.
        when {
            urlPath.endsWith("/cashier") ||
                    urlPath.endsWith("/cardPayment") -> {
                cashierClientCallback.onPageOpened("deposit")
            }
            urlPath.endsWith("/cashier/withdraw") -> {
                cashierClientCallback.onPageOpened("withdrawal")
            }
            urlPath.endsWith("/information/contacts") ||
                    urlPath.endsWith("/information/about") -> {
                cashierClientCallback.onPageOpened("contacts")
            }
            urlPath.endsWith("/cashier/transactions") -> {
                cashierClientCallback.onPageOpened("transactions")
            }
        }
    }

    private fun handleNavigation(toUrl: String, toUrlPath: String) {
        when {
            toUrlPath.endsWith("/information/contacts") ||
                    toUrlPath.endsWith("/information/about") -> {
                cashierClientCallback.onContactsOpened()
            }
            // The match is made on the path without its query, but the full URL is parsed, so
            // mailto fields after '?' reach the callback.
            toUrlPath.startsWith("mailto:") -> cashierClientCallback.onMailTo(
                MailTo.parse(toUrl)
            )
            // Passes the transaction query parameter, or null when the URL has none.
            toUrlPath.endsWith("/cashier/transactions") -> cashierClientCallback.onTransactionOpened(
                toUrl.toHttpUrl().queryParameter("transaction")
            )
            else -> {
                if (toUrlPath.isNonHttpUrl()) {
                    cashierClientCallback.onExternalUrl(toUrl)
                }
                return
            }
        }
    }

    private fun isCashierRedirect(fromUrl: String, toUrl: String): Boolean {
        val isNoPurses = fromUrl.endsWith("/withdraw/no_purses") ||
                fromUrl.endsWith("/cashier/withdraw")
        val isCashier = toUrl.endsWith("/cashier") &&
                !toUrl.endsWith("/cashier/withdraw")
        return isNoPurses && isCashier
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        // The callback fires only when both the request URL and the error response are present.
        request?.url?.let { url ->
            errorResponse?.let {
                cashierClientCallback.onHttpError(
                    url = url, statusCode = it.statusCode
                )
            }
        }
    }

    override fun onReceivedClientCertRequest(
        view: WebView,
        request: ClientCertRequest,
    ) {
        // Handle client certificate request using callback interface
        cashierRequestCallback.onClientCertRequest(request)
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // Intercept request using callback interface
        val response = cashierRequestCallback.interceptRequest(request)
        // A null from the handler falls back to the default behaviour, so the WebView loads the
        // resource itself.
        return response ?: super.shouldInterceptRequest(view, request)
    }

    private fun handleTradingUrl(urlPath: String): Boolean {
        // Process navigation to the trading page
        if (urlPath.endsWith("/trading")) {
            cashierClientCallback.onComplete()
            return true
        }
        // Any URL not starting with http, which also covers https, is kept from loading in the
        // WebView.
        return !urlPath.startsWith("http")
    }

    companion object

}
