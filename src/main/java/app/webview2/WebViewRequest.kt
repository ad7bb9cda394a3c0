/*
 * Carries the URL, headers and debugging flag used to load a web view.
 */
package app.webview2

class WebViewRequest(
    val url: String,
    val headers: Map<String, String>,
    val isWebViewDebuggingEnabled: Boolean
)
