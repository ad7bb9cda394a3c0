package colors

import android.content.res.ColorStateList

/** This colour as a state list with the same colour in every state. */
val Int.colorStateList: ColorStateList get() = ColorStateList.valueOf(this)
