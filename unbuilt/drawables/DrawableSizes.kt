package drawables

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import geometry.ImageSize
import geometry.imageSize
import kotlin.LazyThreadSafetyMode

/** Unspecified when the drawable reports no intrinsic width or height. */
internal val Drawable.intrinsicSize: ImageSize
    get() {
        return when {
            // A negative width or height means none; a zero dimension still gives a real size.
            intrinsicWidth >= 0 && intrinsicHeight >= 0 -> imageSize(intrinsicWidth, intrinsicHeight)
            else -> ImageSize.Unspecified
        }
    }

/** Created on first use, without synchronization. */
private val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

/**
 * Shares the single lazily created main-looper handler.
 */
internal val mainHandlerCompat: Handler
    get() = mainHandler
