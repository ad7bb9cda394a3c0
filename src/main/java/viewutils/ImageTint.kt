package viewutils

import android.content.res.ColorStateList
import android.widget.ImageView

/** Tints this image with [color]. */
fun ImageView.tint(color: Int) {
    imageTintList = ColorStateList.valueOf(color)
}
