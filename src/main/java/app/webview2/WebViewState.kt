/*
 * Holds a web view's URL, headers and debugging flag, and compares and hashes by all three fields.
 */
package app.webview2

class WebViewState(
    val url: String,
    val headers: Map<String, String>,
    val isWebViewDebuggingEnabled: Boolean
) {

    /**
     * Headers compare by map contents, and any other type, including null, is never equal.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is WebViewState -> {
                if (url != other.url) return false
                if (headers != other.headers) return false
                if (isWebViewDebuggingEnabled != other.isWebViewDebuggingEnabled) return false
                true
            }

            else -> false
        }
    }

    /**
     * Multiply-by-31 combining keeps the hash consistent with the fields that equals checks.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + headers.hashCode()
        result = 31 * result + isWebViewDebuggingEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "FendaDexState(" +
                "url=$url, " +
                "headers=$headers, " +
                "isWebViewDebuggingEnabled=$isWebViewDebuggingEnabled" +
                ")"
    }

}
