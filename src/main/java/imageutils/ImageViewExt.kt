package imageutils

import android.widget.ImageView
import androidx.core.view.isVisible

/** Shows the page's back image, or hides the view when the page has none. */
fun ImageView.bindBackImage(imageRes: Int?) {
    isVisible = imageRes != null
    imageRes?.let(::setImageResource)
}
