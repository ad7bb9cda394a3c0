package display

import android.graphics.drawable.Drawable

/**
 * Something that shows one drawable at a time and can hand back the drawable it shows now.
 */
interface DrawableHolder {
    fun currentDrawable(): Drawable?
}
