/*
 * Configures the base tile with the description layout and its two text views, and adds setters
 * for the description text, the content text and the description's visibility.
 */
package com.lorremex.trading.views.components.text.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.lorremex.trading.R

class DescriptionTextTiles @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BaseTextTiles(
    context = context,
    attrs = attrs,
    defStyleAttr = defStyleAttr,
    defStyleRes = defStyleRes,
    layout = R.layout.layout_desctiption_text,
    minorTextViewId = R.id.minorDescText,
    majorTextViewId = R.id.majorText
) {
    fun setDescriptionText(text: String) {
        minorTextView.text = text
    }

    fun setContentText(text: String) {
        majorTextView.text = text
    }

     /**
      * Sets the visibility directly; the base watcher overrides it on the next description text
      * change and hides the view again if that text is empty.
      */
     fun setDescriptionVisibility(isVisible: Boolean) {
        minorTextView.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
