/*
 * Configures the base tile with the label layout and exposes setters for the label (minor) text
 * and the content (major) text.
 */
package com.lorremex.trading.views.components.text.tiles

import android.content.Context
import android.util.AttributeSet
import com.lorremex.trading.R

class LabelTextTiles @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BaseTextTiles(
    context = context,
    attrs = attrs,
    defStyleAttr = defStyleAttr,
    defStyleRes = defStyleRes,
    layout = R.layout.layout_label_text,
    minorTextViewId = R.id.minorLabelText,
    majorTextViewId = R.id.majorText
) {

    /**
     * Empty text hides the label through the base watcher; non-empty text shows it.
     */
    fun setLabelText(text: String) {
        minorTextView.text = text
    }

    fun setContentText(text: String) {
        majorTextView.text = text
    }

}
