/*
 * A numeric input with increment and decrement buttons. The XML attributes give the hint, the
 * starting text and a type number that selects one of two presenter implementations, and each
 * presenter receives this view. Text edits, button clicks, focus loss, reset, value reads and
 * config all go to that presenter. Construction order matters: attributes are read and the
 * presenter chosen first, and only then is the text watcher attached.
 */
package com.lorremex.trading.views.components.digit.field

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.FrameLayout
import extensions.layoutInflater
import app.stories.args.ViewBindingInflater
import BDnV6AKX4ajWQTYur7X6oCUPA.AttrIds
import xuCU9QcKG2buAumuizdKm1iv.DigitFieldConfig
import xuCU9QcKG2buAumuizdKm1iv.DigitFieldPresenter
import xuCU9QcKG2buAumuizdKm1iv.DigitFieldPresenter2
import xuCU9QcKG2buAumuizdKm1iv.DigitFieldPresenterBase
import app.ui.textview.hideKeyboard
import app.ui.textview.showKeyboard
import com.lorremex.trading.databinding.ComponentDigitFieldBinding
import java.security.InvalidParameterException

class DigitField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding: ComponentDigitFieldBinding =
        ViewBindingInflater(ComponentDigitFieldBinding::class.java).inflate(this.context.layoutInflater, this, true)
    /**
     * Set by setFieldController while attributes are read; an unknown type throws, so no
     * constructed instance lacks it.
     */
    private lateinit var digitFieldController: DigitFieldPresenterBase

    init {
        initAttributes(context, attrs, defStyle, defStyleRes)

        // The watcher is attached only after initAttributes, because the starting setValue there
        // runs before the controller exists, and an earlier watcher would read the uninitialized
        // property.
        binding.field.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                digitFieldController.onTextChanged(text.toString())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.fieldHint.setOnClickListener {
            binding.field.apply {
                requestFocus()
                showKeyboard()
            }
        }

        // onTextChanged reaches the controller on every edit, but commitValue is called only when
        // the field loses focus.
        binding.field.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                v.hideKeyboard()
                digitFieldController.commitValue()
            }
        }
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) {
        // let does not skip a null attrs; the values then come only from defStyle and defStyleRes.
        attrs.let {
            val attributes = context.obtainStyledAttributes(it, AttrIds.digitField, defStyle, defStyleRes)
            try {
                setHint(attributes.getString(AttrIds.digitFieldHint).orEmpty())
                setValue(attributes.getString(AttrIds.digitFieldValue).orEmpty())
                // A missing type attribute reads as -1, which setFieldController rejects, so every
                // DigitField must declare its type.
                setFieldController(attributes.getInt(AttrIds.digitFieldType, -1))
            } finally {
                // Being in finally, the typed array is recycled even when setFieldController
                // throws.
                attributes.recycle()
            }
        }

        binding.incrementButton.setOnClickListener {
            digitFieldController.onIncrement()
        }

        binding.decrementButton.setOnClickListener {
            digitFieldController.onDecrement()
        }
    }

    // The field type attribute selects which controller drives the value.
    private fun setFieldController(type: Int) {
        digitFieldController = when (type) {
            0 -> DigitFieldPresenter2(this)
            1 -> DigitFieldPresenter(this)
            else -> throw InvalidParameterException("Unknown filed type: $type")
        }
    }

    private fun setHint(hint: String) {
        binding.fieldHint.text = hint
    }

    private fun setValue(value: String) {
        binding.field.apply {
            setText(value)
            // The cursor goes to the end of the new text; for "125" the selection is 3.
            setSelection(value.length)
        }
    }

    /**
     * Any Number is written as its string form, so 2.5 becomes "2.5"; after construction this edit
     * also reaches the controller through the watcher.
     */
    fun setValue(value: Number) {
        setValue(value.toString())
    }

    fun reset() {
        digitFieldController.onReset()
    }

    /**
     * This is the raw field text, while getValue asks the controller for its number.
     */
    fun getStringValue(): String = binding.field.text.toString()

    fun getValue(): Number = digitFieldController.currentValue()

    fun setSignedInputType() {
        // Each of these setters replaces the whole inputType, so calling setSignedInputType and
        // then setDecimalInputType leaves decimal input without the sign flag.
        binding.field.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
    }

    fun setDecimalInputType() {
        binding.field.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    fun <T> setConfig(digitFieldConfig: DigitFieldConfig<T>) where T : Number {
        digitFieldController.setConfig(digitFieldConfig)
    }

    fun setDecrementEnabled(isEnabled: Boolean) {
        binding.decrementButton.isEnabled = isEnabled
    }

    fun setIncrementEnabled(isEnabled: Boolean) {
        binding.incrementButton.isEnabled = isEnabled
    }

    companion object {
        const val DEFAULT_MAX_LENGTH = 8
    }
}
