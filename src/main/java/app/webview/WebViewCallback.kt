/*
 * Receives fullscreen-entry and page-progress events from FullscreenWebChromeClient.
 */
package app.webview

interface WebViewCallback {

    fun enterFullscreen()

    fun onProgress(newProgress: Int)
}
