/*
 * Copies each field of a WebViewState unchanged into a new WebViewRequest.
 */
package app.webview2

class WebViewStateMapper {

    fun map(state: WebViewState): WebViewRequest {
        return WebViewRequest(
            url = state.url,
            headers = state.headers,
            isWebViewDebuggingEnabled = state.isWebViewDebuggingEnabled
        )
    }

}
