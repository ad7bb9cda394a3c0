/*
 * Bridges the rendering package to Android graphics APIs. A Renderer becomes a PostProcessor, and
 * each of its passes draws onto the supplied canvas and reports the resulting OpacityMode as a
 * PixelFormat flag. Optional start and end lambdas become an Animatable2 callback.
 */
package drawing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.PostProcessor
import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import rendering.OpacityMode
import rendering.Renderer

internal fun Renderer.asPostProcessor() : PostProcessor {
    return PostProcessor { canvas -> postProcess(this, canvas) }
}

private fun postProcess(renderer: Renderer, canvas: Canvas): Int {
    return renderer.render(canvas).toFlag()
}

internal val Bitmap.Config.isHardware get() = this == Bitmap.Config.HARDWARE

internal fun animationCallback(
    onStart: (() -> Unit)?,
    onEnd: (() -> Unit)?
) : Animatable2.AnimationCallback {

    return object : Animatable2.AnimationCallback() {

        override fun onAnimationStart(drawable: Drawable?) {
            // Null lambdas are skipped, so callers may pass only one of the two.
            onStart?.invoke()
        }

        override fun onAnimationEnd(drawable: Drawable?) {
            onEnd?.invoke()
        }
    }
}

internal fun OpacityMode.toFlag(): Int {
    return when (this) {
        // UNKNOWN tells the PostProcessor contract to keep the image's existing opacity.
        OpacityMode.UNCHANGED -> PixelFormat.UNKNOWN
        OpacityMode.TRANSLUCENT -> PixelFormat.TRANSLUCENT
        OpacityMode.OPAQUE -> PixelFormat.OPAQUE
    }
}
