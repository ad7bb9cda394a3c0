/*
 * Provides a clickable field that shows a hint and a chosen text, with the choices held by a
 * DialogSpinner built around this view. Subclasses supply the two TextViews and must call
 * readAttributes from their own init. That call copies the XML hint and value into the TextViews
 * and makes a click open the selector's dialog.
 */
package com.lorremex.trading.views.components.spinner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import BDnV6AKX4ajWQTYur7X6oCUPA.AttrIds
import app.ui.spinner.DialogSpinner
import app.ui.spinner.SpinnerModel

abstract class BaseSpinnerField(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
), View.OnClickListener {

    protected abstract val field: TextView
    protected abstract val fieldHint: TextView
    private val valueSelector: SpinnerModel = DialogSpinner(this)

    var hint: String
        get() = fieldHint.text.toString()
        set(value) {
            fieldHint.text = value
        }

    var value: String
        get() = this.field.text.toString()
        set(value) {
            this.field.text = value
        }

    var selectedValueIndex: Int
        get() = valueSelector.selectedIndex
        set(value) {
            valueSelector.selectedIndex = value
            // The getter reads the selector, not the field, so assigning value directly leaves
            // selectedValueIndex unchanged.
            this.value = valueSelector.getValue(value)
        }

    override fun onClick(view: View) {
        valueSelector.showDialog()
    }

    fun setAvailableValues(values: List<String>) {
        valueSelector.values = values
    }

    // Value changes are not reported to listeners.
    fun setOnValueChangeListener(onValueChangeListener: SpinnerValueListener?) {}

    /**
     * Subclasses call this once their binding exists, because hint and value write through the
     * abstract TextViews. The TypedArray is recycled in finally even if reading throws, and a
     * missing attribute becomes an empty string.
     */
    protected fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(
                attrs,
                AttrIds.spinnerField,
                defStyleAttr,
                defStyleRes,
            )

            try {
                hint = typeArray.getString(AttrIds.spinnerFieldHint) ?: ""
                value = typeArray.getString(AttrIds.spinnerFieldValue) ?: ""
            } finally {
                typeArray.recycle()
            }
        }

        setOnClickListener(this)
    }

    interface SpinnerValueListener {}

    companion object

}
