package drawableutils

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** A background filled with the color [color] names. */
fun Context.createBackground(@ColorRes color: Int): Drawable = ColorDrawable(ContextCompat.getColor(this, color))
