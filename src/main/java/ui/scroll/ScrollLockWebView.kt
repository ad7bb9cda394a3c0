/*
 * A WebView that drops scroll-change callbacks unless scrollEnabled is true. The JvmOverloads
 * constructor allows creation with one to four arguments, passing each default through to WebView.
 */
package ui.scroll

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ScrollLockWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
    defStyleRes: Int = 0,
) : WebView(context, attrs, defStyleAttrs, defStyleRes) {

    /**
     * Starts false, so by default onScrollChanged stops here.
     */
    private var scrollEnabled = false

    // Scroll changes are only passed on while scrolling is enabled.
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        if (scrollEnabled) {
            super.onScrollChanged(l, t, oldl, oldt)
        }
    }
}
