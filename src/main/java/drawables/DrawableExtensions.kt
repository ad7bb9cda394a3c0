package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/** The drawable of [id]; throws when the resource holds none. */
fun Context.requireDrawable(@DrawableRes id: Int): Drawable =
    AppCompatResources.getDrawable(this, id) ?: error("No drawable for $id")
