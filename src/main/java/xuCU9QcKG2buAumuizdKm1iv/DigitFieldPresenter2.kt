/*
 * Drives a signed integer stepper field. Increment and decrement read the field's text, add or
 * subtract the configured step, clamp to the configured bounds and write the result back. The plus
 * and minus buttons are enabled from the current value against those bounds. Config changes reset
 * the field to the config's default value.
 */
package xuCU9QcKG2buAumuizdKm1iv

import com.lorremex.trading.views.components.digit.field.DigitField

class DigitFieldPresenter2(private val digitField: DigitField) :
    DigitFieldPresenterBase() {
    companion object {
        private val DEFAULT_CONFIG = DigitFieldConfig(
            Int.MIN_VALUE,
            Int.MAX_VALUE,
            0,
            1
        )
    }

    /**
     * Replaced by setConfig; all clamping and button state read this.
     */
    private var config: DigitFieldConfig<Int> = DEFAULT_CONFIG

    private fun updateButtonsEnabled(value: Int) {
        // For example, with max 10, a value of 10 disables increment while decrement stays
        // enabled.
        digitField.setIncrementEnabled(value < config.maxValue)
        digitField.setDecrementEnabled(value > config.minValue)
    }

    private fun applyValue(value: Int) {
        setClampedValue(value)
        updateButtonsEnabled(value)
    }

    private fun setClampedValue(value: Int) {
        val clampedValue = value.coerceIn(config.minValue, config.maxValue)
        digitField.setValue(clampedValue)
    }

    init {
        digitField.setSignedInputType()
    }

    override fun increment() {
        // Does nothing when the text is empty or not an integer.
        currentIntValue()?.let { num -> applyValue(num + config.step) }
    }

    override fun decrement() {
        currentIntValue()?.let { num -> applyValue(num - config.step) }
    }

    private fun currentIntValue(): Int? {
        return digitField.getStringValue().toIntOrNull()
    }

    override fun currentValue(): Number {
        // Unlike currentIntValue, this throws NumberFormatException on empty or non-integer text.
        return digitField.getStringValue().toInt()
    }

    override fun setTextValue(text: String) {
        // Only refreshes button state; the field's text is left unchanged.
        text.toIntOrNull()?.let { updateButtonsEnabled(it) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Number> setConfig(digitFieldConfig: DigitFieldConfig<T>) {
        // Assumes callers pass an Int config; other Number types are not converted.
        config = digitFieldConfig as DigitFieldConfig<Int>
        digitField.setValue(digitFieldConfig.defaultValue)
        currentIntValue()?.let { num -> updateButtonsEnabled(num) }
    }

    // Empty or unparsable text falls back to the default; out-of-range values snap to the nearest bound
    override fun clampValue() {
        // For example, with bounds 0 to 10: text 15 becomes 10, -3 becomes 0, and 7 gives null, so
        // the field is left untouched.
        val newValue = when (val value = currentIntValue()) {
            null -> config.defaultValue
            else -> when {
                value < config.minValue -> config.minValue
                value > config.maxValue -> config.maxValue
                else -> null
            }
        }
        newValue?.let { digitField.setValue(it) }
    }
}
