package extensions

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager

/**
 * Full height of the window the context shows in, in pixels, system bars included.
 */
fun Context.getWindowHeight(): Int {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    return if (Build.VERSION.SDK_INT >= 30) {
        windowManager.currentWindowMetrics.bounds.height()
    } else {
        val size = Point()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getRealSize(size)
        size.y
    }
}

/**
 * Height left to the app's content, in pixels: the display height less the system decorations.
 */
fun Context.getAvailableHeight(): Int = resources.displayMetrics.heightPixels
