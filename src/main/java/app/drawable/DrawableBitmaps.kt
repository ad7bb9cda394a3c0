package app.drawable

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/** A drawable drawn into a bitmap of its own size (androidx.core's toBitmap). */
object DrawableBitmaps {
    fun toBitmap(drawable: Drawable): Bitmap = drawable.toBitmap()
}
