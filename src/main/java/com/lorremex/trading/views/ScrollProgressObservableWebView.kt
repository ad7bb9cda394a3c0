package com.lorremex.trading.views

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.webkit.WebView

/**
 * A [WebView] that reports its vertical scroll and browsing progress to listeners.
 */
class ScrollProgressObservableWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.webViewStyle,
) : WebView(context, attrs, defStyle) {

    interface OnVerticalScrollProgressChangeListener {
        fun onVerticalScrollProgressChanged(
            isPageFullyVisible: Boolean,
            verticalScrollProgress: Float,
        )
    }

    interface OnVerticalBrowsingProgressChangeListener {
        fun onVerticalBrowsingProgressChanged(
            verticalBrowsingProgress: Float,
        )
    }

    private var verticalScrollProgressListener: OnVerticalScrollProgressChangeListener? = null
    private var verticalBrowsingProgressListener: OnVerticalBrowsingProgressChangeListener? = null

    /**
     * For a WebView, this is the content height in pixels.
     */
    private val verticalScrollRange: Int
        get() = computeVerticalScrollRange()

    /**
     * Whether the content fits within the view's height.
     *
     * @return true if it fits, or false otherwise
     */
    val isContentShorterThanView: Boolean
        get() = verticalScrollRange <= height

    /**
     * Vertical scroll progress of the content.
     * @return scrolled fraction of the scrollable range or 1.0 if the content fits in the view
     */
    val verticalScrollProgress: Float
        get() {
            if (isContentShorterThanView) {
                return 1f
            }
            // Range 3000, height 1000, scrollY 500 gives 500 / 2000 = 0.25. The clamp absorbs
            // overscroll values below 0 or past the end.
            return (
                scrollY.toFloat() /
                    (verticalScrollRange - height).toFloat()
                ).coerceIn(0f, 1f)
        }

    /**
     * Vertical browsing progress of the content.
     * @return seen fraction of the entire content (1.0 at the very bottom) or 1.0 if the content fits in the view
     */
    val verticalBrowsingProgress: Float
        get() {
            // Range 3000, height 1000, scrollY 500 gives 1500 / 3000 = 0.5. At scrollY 2000 it
            // gives 1.0.
            return if (isContentShorterThanView) {
                1f
            } else {
                ((scrollY + height).toFloat() / verticalScrollRange.toFloat())
                    .coerceIn(0f, 1f)
            }
        }

    /**
     * Animates scrolling to the top of the content.
     */
    fun animateScrollToTop() {
        // "scrollY" is resolved as a property name at runtime and animated from the current
        // position to 0 over 300 ms.
        ObjectAnimator.ofInt(this, "scrollY", scrollY, 0).also { animation ->
            animation.setInterpolator(DecelerateInterpolator())
            animation.setDuration(300L)
            animation.start()
        }
    }

    /**
     * Both listeners get values recomputed from current state, not the l/t arguments, and are
     * called on every scroll change, animated ones included.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        verticalScrollProgressListener?.onVerticalScrollProgressChanged(
            isContentShorterThanView,
            verticalScrollProgress,
        )
        verticalBrowsingProgressListener?.onVerticalBrowsingProgressChanged(
            verticalBrowsingProgress,
        )
    }

    /**
     * Sets the listener for vertical browsing progress changes.
     *
     * @param listener listener
     */
    fun setOnVerticalBrowsingProgressChangeListener(
        listener: OnVerticalBrowsingProgressChangeListener,
    ) {
        verticalBrowsingProgressListener = listener
    }

    /**
     * Sets the listener for vertical scroll progress changes.
     *
     * @param listener listener
     */
    fun setOnVerticalScrollProgressChangeListener(
        listener: OnVerticalScrollProgressChangeListener?,
    ) {
        // Passing null clears the scroll listener. The browsing listener is cleared only through
        // clearOnVerticalBrowsingProgressChangeListener.
        verticalScrollProgressListener = listener
    }

    fun clearOnVerticalBrowsingProgressChangeListener() {
        verticalBrowsingProgressListener = null
    }

    companion object
}
