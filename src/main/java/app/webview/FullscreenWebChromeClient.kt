/*
 * Shows a WebView's fullscreen custom view in a black FrameLayout added to the parent of the
 * FullscreenContainer's containerView, and forwards page-load progress to a WebViewCallback.
 * onShowCustomView first notifies the callback and then attaches the view, and onHideCustomView or
 * the public hideCustomView detaches it and tells WebView it was hidden. The two nullable fields
 * are set together on attach and cleared together on hide, so a non-null customViewCallback marks
 * that a view is on screen. Only one custom view can be shown at a time.
 */
package app.webview

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import app.navigation.host.FullscreenContainer

class FullscreenWebChromeClient(
    private val fullscreenContainer: FullscreenContainer,
    private val educationArticleCallback: WebViewCallback,
) : WebChromeClient() {

    private var customViewContainer: FrameLayout? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        educationArticleCallback.enterFullscreen()
        attachCustomView(view, callback)
    }

    override fun onHideCustomView() {
        hideCustomView()
    }

    /**
     * Returns true only when a shown view was actually dismissed, so a caller can tell whether
     * there was anything to close.
     */
    fun hideCustomView(): Boolean {
        if (customViewCallback == null) return false
        val parent = customViewContainer?.parent as FrameLayout?
        parent?.removeView(customViewContainer)
        customViewContainer = null
        // WebView is told the view is gone only after the container has been removed, and clearing
        // the field afterwards makes a second call return false.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        return true
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        educationArticleCallback.onProgress(newProgress)
    }

    private fun attachCustomView(
        view: View,
        callback: CustomViewCallback,
    ) {
        // A custom view is already shown: dismiss the new one right away
        if (customViewCallback != null) {
            callback.onCustomViewHidden()
            return
        }

        fullscreenContainer.containerView.apply {
            customViewContainer = FrameLayout(context).apply {
                setBackgroundColor(Color.BLACK)
                addView(view, MATCH_PARENT, MATCH_PARENT)
            }
            (parent as ViewGroup).addView(
                customViewContainer,
                MATCH_PARENT,
                MATCH_PARENT
            )
            customViewCallback = callback
        }
    }
}
