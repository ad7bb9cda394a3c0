/*
 * Applies a single colour tint to a drawable through DrawableCompat.
 */
package drawables

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

/** Tints drawables with one colour. */
object Tinter {
    /**
     * Use the returned drawable, since wrap may give back another object.
     */
    fun tint(drawable: Drawable, @ColorInt color: Int): Drawable =
        DrawableCompat.wrap(drawable).also { DrawableCompat.setTint(it, color) }
}
