package money

import android.graphics.Paint
import android.graphics.Rect
import kotlin.math.ceil
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowPaint

/**
 * Robolectric's legacy graphics give no text bounds (Paint.getTextBounds is native, so they stay
 * empty and a bitmap of the text can't be made): bounds from the measured width and the text size,
 * for the cashier's amount field, which draws its currency sign.
 */
@Implements(Paint::class)
class TextBoundsPaint : ShadowPaint() {
    @Implementation
    protected fun getTextBounds(text: String, start: Int, end: Int, bounds: Rect) {
        bounds.set(0, 0, ceil(measureText(text, start, end)).toInt().coerceAtLeast(1), ceil(getTextSize()).toInt().coerceAtLeast(1))
    }
}
