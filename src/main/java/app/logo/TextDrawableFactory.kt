/*
 * Renders a string once into an alpha-only bitmap sized to its measured bounds and wraps it as a
 * drawable.
 */
package app.logo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.DimenRes

class TextDrawableFactory(private val context: Context) {
    fun create(text: String, @DimenRes textSize: Int): Drawable {
        val textPaint = Paint().apply {
            this.textSize = context.resources.getDimension(textSize)
            this.textAlign = Paint.Align.CENTER
        }
        val textBounds = Rect().apply {
            textPaint.getTextBounds(text, 0, text.length, this)
        }

        // Empty text gives zero-sized bounds, and createBitmap throws for a zero width or height;
        // ALPHA_8 stores coverage only, with no colour.
        val textBitmap = Bitmap.createBitmap(textBounds.width(), textBounds.height(), Bitmap.Config.ALPHA_8)
        val canvas = Canvas(textBitmap).apply {
            // Ascent is negative, so subtracting half of descent plus ascent centres the glyphs
            // vertically: ascent -30 and descent 8 put the baseline 11 below the middle.
            drawText(text, width / 2f, height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint)
        }
        return BitmapDrawable(context.resources, textBitmap)
    }
}
