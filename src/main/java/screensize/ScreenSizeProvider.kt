package screensize

import android.content.Context

/**
 * The device screen's size in pixels, read from the display metrics on each access, so a rotation
 * or a display change is seen at once.
 */
class ScreenSizeProvider(private val context: Context) {
    val height: Int
        get() = context.resources.displayMetrics.heightPixels

    val width: Int
        get() = context.resources.displayMetrics.widthPixels
}
