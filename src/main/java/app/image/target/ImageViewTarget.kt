/*
 * Shows drawables in a wrapped ImageView and reads its current drawable back for animation
 * control.
 */
package app.image.target

import android.graphics.drawable.Drawable
import android.widget.ImageView

open class ImageViewTarget(
    private val imageView: ImageView,
) : BaseTarget<ImageView>() {
    override val view: ImageView get() = imageView

    /**
     * Two targets are equal when they wrap the same view, which keeps this consistent with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageViewTarget && view == other.view
    }

    override fun hashCode(): Int {
        return view.hashCode()
    }

    override fun setDrawable(drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }

    override fun currentDrawable(): Drawable? {
        return view.drawable
    }
}
