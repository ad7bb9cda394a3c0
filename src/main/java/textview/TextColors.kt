package textview

import android.widget.TextView

/** The colour this text view draws its text in now; progress and icons drawn over it take the same. */
fun TextView.modifierOf(): Int = currentTextColor
