package app.graphics

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable

/**
 * Fills the drawable with one solid [color]: a shape drawable takes it as its fill, any other
 * drawable is tinted with it. Mutate a shared drawable first, or every user of it changes.
 */
fun Drawable.updateToSolid(color: Int) {
    when (this) {
        is GradientDrawable -> setColor(color)
        is ShapeDrawable -> paint.color = color
        else -> setTint(color)
    }
    invalidateSelf()
}
