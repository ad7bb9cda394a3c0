/*
 * Reports the screen width and height in pixels from the context's display metrics.
 */
package display

import android.content.Context
import android.util.DisplayMetrics

class ScreenDimensions(private val context: Context) {
    /**
     * Fetched on every call rather than cached when the object is built.
     */
    private fun displayMetrics(): DisplayMetrics = context.resources.displayMetrics

    fun getWidth(): Int {
        return displayMetrics().widthPixels
    }

    fun getHeight(): Int {
        return displayMetrics().heightPixels
    }
}
