/*
 * Checks each WebView navigation. Every link calls onLinkOpenedListener, and article URLs are kept
 * out of the WebView, with their numeric id passed on instead.
 */
package webview

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class ArticleWebViewClient(
        private val onArticleIdTransitionFoundListener: (Int) -> Unit,
        private val onLinkOpenedListener: () -> Unit
) : WebViewClient() {


    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        onLinkOpenedListener.invoke()

        val articleId = parseArticleId(url)
        articleId?.let { onArticleIdTransitionFoundListener.invoke(it) }
        // Returning true stops the WebView from loading article links. Any other URL loads
        // normally.
        return articleId != null
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        // Both overloads end here, so they behave the same.
        return shouldOverrideUrlLoading(view, url)
    }

    private fun parseArticleId(url: String): Int? {
        if (ARTICLE_PATH_PATTERN.containsMatchIn(url)) {
            val uri = Uri.parse(url)
            return uri.pathSegments.lastOrNull()?.toIntOrNull()
        }
        return null
    }

    companion object {
        private val ARTICLE_PATH_PATTERN = Regex("""/android/\d.*/$""")
    }
}
