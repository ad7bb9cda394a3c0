/*
 * Drives a DigitField as a Float stepper. Increment and decrement parse the field text, add or
 * subtract the step, clamp to the configured range and refresh the button states. clampValue
 * normalizes the text on commit, and setConfig swaps the range and resets the field to its
 * default.
 */
package xuCU9QcKG2buAumuizdKm1iv

import com.lorremex.trading.views.components.digit.field.DigitField
import java.math.BigDecimal

class DigitFieldPresenter(
    private val digitField: DigitField
) : DigitFieldPresenterBase() {

    companion object {
        /**
         * Effectively unbounded range with default 0 and step 1, used until setConfig is called.
         */
        private val DEFAULT_CONFIG =
            DigitFieldConfig(-Float.MAX_VALUE, Float.MAX_VALUE, 0.0f, 1.0f)
    }

    private var config = DEFAULT_CONFIG

    init {
        digitField.setDecimalInputType()
    }


    private fun updateButtons(value: Float) {
        // The comparisons are strict, so increment is disabled at exactly maxValue and decrement
        // at exactly minValue.
        digitField.setIncrementEnabled(value < config.maxValue)
        digitField.setDecrementEnabled(value > config.minValue)
    }

    private fun applyValue(value: Float) {
        clampAndSetValue(value)
        updateButtons(value)
    }

    private fun clampAndSetValue(value: Float) {
        val newValue = value.coerceIn(config.minValue, config.maxValue)
        digitField.setValue(newValue)
    }

    private fun parseFieldValue(): Float? {
        return digitField.getStringValue().toFloatOrNull()
    }

    override fun decrement() {
        // Adds the step as BigDecimal built from the decimal strings, which keeps steps like 0.1
        // from gaining binary rounding error. Unparseable text does nothing.
        parseFieldValue()?.let { value ->
            BigDecimal(value.toString()).minus(
                BigDecimal(config.step.toString())
            ).toFloat()
                .also(::applyValue)
        }

    }

    override fun increment() {
        parseFieldValue()?.let { value ->
            BigDecimal(value.toString()).plus(
                BigDecimal(config.step.toString())
            ).toFloat()
                .also(::applyValue)
        }
    }


    override fun currentValue(): Number {
        // Unlike parseFieldValue, toFloat throws NumberFormatException on empty or non-numeric
        // text.
        return digitField.getStringValue().toFloat()
    }

    override fun setTextValue(text: String) {
        // Only the button states change, and non-numeric text leaves them as they are.
        text.toFloatOrNull()?.let { updateButtons(it) }
    }

    override fun clampValue() {
        val value = parseFieldValue()
        // Invalid text becomes the default and out-of-range values snap to the nearer bound; for
        // example, 12 with a range of 0..10 becomes 10. In-range values yield null, so the field
        // is left untouched.
        when {
            value == null -> config.defaultValue
            value < config.minValue -> config.minValue
            value > config.maxValue -> config.maxValue
            else -> null
        }?.let(digitField::setValue)
    }


    override fun <T : Number> setConfig(digitFieldConfig: DigitFieldConfig<T>) {
        // Stored as a Float config because every comparison in this class works on Float values.
        this.config = digitFieldConfig as DigitFieldConfig<Float>
        digitField.setValue(digitFieldConfig.defaultValue)
        // Buttons are refreshed from the text the field shows after setValue.
        parseFieldValue()?.let { updateButtons(it) }
    }

}
