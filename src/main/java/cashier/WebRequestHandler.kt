/*
 * Lets the web view client hand off client certificate requests and resource interception; a null
 * response means the handler supplies no response.
 */
package cashier

import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

interface WebRequestHandler {
    fun onClientCertRequest(request: ClientCertRequest)
    fun interceptRequest(request: WebResourceRequest): WebResourceResponse?
}
