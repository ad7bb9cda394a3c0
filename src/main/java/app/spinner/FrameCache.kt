/*
 * Prerenders the spinner's pulse as a list of square bitmaps, one per animation frame, when
 * constructed. Frames are drawn in order with one shared paint, so each frame's alpha carries into
 * the next. getFrame returns the bitmap for an index from 0 to frameCount minus 1.
 */
package app.spinner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Shader
import app.R
// aliased so the call is not shadowed by the member Context.getColor
import app.channel.getColorCompat

internal class FrameCache(context: Context) {
    private val frames = ArrayList<Bitmap>()
    private val color = context.getColorCompat(R.color.activeLoading)
    private val paint = Paint()
    private fun renderFrames() {
        // Fractions run from 1/frameCount up to exactly 1, so no empty frame is stored.
        for (i in 1..SpinnerConfig.frameCount) {
            val frame = Bitmap.createBitmap(SpinnerConfig.bitmapSize, SpinnerConfig.bitmapSize, Bitmap.Config.ARGB_8888)
            drawFrame(frameFraction(i), Canvas(frame))
            frames.add(frame)
        }
    }

    private fun frameFraction(frame: Int) = frame / SpinnerConfig.frameCount.toFloat()

    private fun drawFrame(fraction: Float, canvas: Canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // At fraction 0.75 this gives 255 − 127 = 128, and at 1 it gives 0.
        if (fraction > 0.5) {
            // decrease alpha from opaque to completely transparent in second half of animation
            paint.alpha = 0xff - (0xff * (1.0f - (1.0f - fraction) * 2.0f)).toInt()
        }
        // The gradient fades to transparent at radius but the circle stops at radius / 2, so its
        // edge stays inside the bitmap.
        val radius = ((SpinnerConfig.bitmapSize) - (SpinnerConfig.strokeWidth / 2.0f)) * fraction
        val half = SpinnerConfig.bitmapSize / 2.0f
        paint.shader = RadialGradient(half, half, radius, color, 0, Shader.TileMode.CLAMP)
        canvas.drawCircle(half, half, radius / 2, paint)
    }

    fun getFrame(index: Int) = frames[index]

    init {
        paint.style = Paint.Style.FILL
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.LIGHTEN)
        paint.alpha = 255
        renderFrames()
    }
}
