package views

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.annotation.ColorInt

/**
 * Tints the image with one color in every state.
 */
fun ImageView.setTint(@ColorInt color: Int) {
    imageTintList = ColorStateList.valueOf(color)
}
