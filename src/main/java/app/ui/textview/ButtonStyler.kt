package app.ui.textview

import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Styles the icon buttons of list rows.
 */
object ButtonStyler {

    /**
     * Tints the button's icon with the color resource [tintRes], in every state that resource
     * describes.
     */
    fun applyTint(button: ImageView, @ColorRes tintRes: Int) {
        button.imageTintList = ContextCompat.getColorStateList(button.context, tintRes)
    }
}
