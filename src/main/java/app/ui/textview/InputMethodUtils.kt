/*
 * Helpers for views and menu items: one focuses a view and asks the input method manager for the
 * soft keyboard, another tints a menu icon with the theme's primary text colour.
 */
package app.ui.textview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.graphics.drawable.DrawableCompat

object InputMethodUtils {
    /** Focuses [view] and opens the soft keyboard for it. */
    fun showKeyboard(view: View) {
        // Focus is requested first because showSoftInput acts on the view that holds input focus.
        view.requestFocus()
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun View.showKeyboard() = InputMethodUtils.showKeyboard(this)

/** Shows [drawable] as this item's icon, tinted with the theme's primary text colour. */
fun MenuItem.setIconTint(context: Context, drawable: Drawable) {
    val value = TypedValue()
    val resolved = context.theme.resolveAttribute(android.R.attr.textColorPrimary, value, true)
    // mutate keeps the tint from reaching other drawables that share this one's state.
    val tinted = DrawableCompat.wrap(drawable.mutate())
    if (resolved) {
        // The attribute may resolve to a colour resource, whose default colour getColor reads, or
        // to a plain colour held in data; when the theme lacks the attribute, the icon is set
        // untinted.
        val color = if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
        DrawableCompat.setTint(tinted, color)
    }
    icon = tinted
}
