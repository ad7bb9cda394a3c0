/*
 * Chart annotation whose content is a layout holding a label text and a value text, which its
 * setters fill in.
 */
package braleZo

import VelbeLix.ViewIds
import app.resources.LayoutIds
import chartannotations.ContentAnnotation
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

internal class LabelValueView(context: Context) : ContentAnnotation(context) {
    /**
     * Lookups are lazy so they run on first use, after init has set the content; each throws if
     * the layout lacks the id.
     */
    private val root: LinearLayout by lazy {
        findViewById<LinearLayout>(ViewIds.root)!!
    }
    private val labelTextView: TextView by lazy { findViewById<TextView>(ViewIds.label)!! }
    private val valueTextView: TextView by lazy { findViewById<TextView>(ViewIds.value)!! }

    init {
        setContentId(LayoutIds.label_value_annotation)
    }

    fun setGravity(gravity: Int) {
        root.gravity = gravity
    }

    fun setLabelText(text: CharSequence) {
        labelTextView.text = text
    }

    fun setValueText(text: CharSequence) {
        valueTextView.text = text
    }
}
