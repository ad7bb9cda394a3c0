package payment.provider

import android.net.Uri
import android.util.Log
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.logo.isNonHttpUrl
import app.mtls.StatusUseCase as WebViewCertHandler
import diagnostics.Diagnostics
import renleVex.CashierEventListener

/**
 * The payment provider page's web view: its client ends the payment when the page comes back to
 * one of the cashier's result pages ([CashierPaths]), hands links of other schemes (bank and
 * wallet apps) out of the app, and answers client certificate requests with the app's mTLS
 * credentials.
 */
class PaymentProviderWebViewUseCase(private val webViewCertHandler: WebViewCertHandler) {

    fun createClient(paymentProviderInfo: PaymentProviderInfo, listener: CashierEventListener): WebViewClient =
        PaymentProviderWebViewClient(paymentProviderInfo, listener, webViewCertHandler)

    /** Sends the page the script of credentialed requests through [loadUrl], once the client key exists. */
    fun itemsAlpha(loadUrl: (String) -> Unit) {
        webViewCertHandler.requestInjection(loadUrl)
    }

    /** Logs the provider page that the payment opens. */
    fun backgroundRes(paymentProviderInfo: PaymentProviderInfo) {
        Diagnostics.log(Log.INFO, "PaymentProvider", "${paymentProviderInfo.handler} payment ${paymentProviderInfo.guid}")
    }

    private class PaymentProviderWebViewClient(
        private val paymentProviderInfo: PaymentProviderInfo,
        private val listener: CashierEventListener,
        private val webViewCertHandler: WebViewCertHandler,
    ) : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            shouldOverrideUrl(request.url.toString())

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = shouldOverrideUrl(url)

        /** True keeps the URL out of the web view. */
        private fun shouldOverrideUrl(url: String): Boolean {
            val path = Uri.parse(url).path.orEmpty()
            return when {
                CashierPaths.paths.any { path.startsWith(it) } -> {
                    Diagnostics.log(Log.INFO, "PaymentProvider", "payment ${paymentProviderInfo.guid} returned to $path")
                    listener.onFinished()
                    true
                }
                url.isNonHttpUrl() -> {
                    listener.openUrl(url)
                    true
                }
                else -> false
            }
        }

        override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) {
            webViewCertHandler.handleClientCertRequest(request)
        }
    }
}
