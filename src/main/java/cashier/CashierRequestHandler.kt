/*
 * Adapts two collaborators to WebRequestHandler: client certificate requests go to the mTLS status
 * use case, and resource interception goes to the cashier interceptor, whose result is returned
 * unchanged.
 */
package cashier

import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import app.mtls.StatusUseCase as WebViewCertHandler
import app.cashier2.CashierWebResourceInterceptor

class CashierRequestHandler(
    private val webViewMtlsCertUseCase: WebViewCertHandler,
    private val cashierWebResourcesUseCase: CashierWebResourceInterceptor
) : WebRequestHandler {
    fun setRequestListener(
        onRequest: (String) -> Unit
    ) {
        // The listener is passed straight to the certificate use case and is not stored here.
        webViewMtlsCertUseCase.requestInjection(onRequest)
    }

    override fun onClientCertRequest(request: ClientCertRequest) {
        webViewMtlsCertUseCase.handleClientCertRequest(request)
    }

    override fun interceptRequest(request: WebResourceRequest): WebResourceResponse? {
        return cashierWebResourcesUseCase.intercept(request)
    }
}
