package graphics

import android.content.res.ColorStateList

/** A colour state list with one colour for every state. */
fun solidColorStateList(color: Int): ColorStateList = ColorStateList.valueOf(color)
