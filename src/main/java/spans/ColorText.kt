package spans

import androidx.annotation.ColorInt
import app.logo.colorText as colored

/** The text in one colour (a colour value, not a resource id), as the sign-up labels build it. */
fun colorText(text: CharSequence, @ColorInt colorRes: Int): CharSequence = text.colored(colorRes)
