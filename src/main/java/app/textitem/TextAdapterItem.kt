/*
 * Holds one text row's id, text, color, style resource and gravity, left by default.
 */
package app.textitem

import android.view.Gravity
import app.delegate.DelegateItem

data class TextAdapterItem(
    override val id: String,
    val text: CharSequence,
    val textColor: Int,
    val textAppearanceStyleRes: Int,
    val gravity: Int = Gravity.LEFT
) : DelegateItem
