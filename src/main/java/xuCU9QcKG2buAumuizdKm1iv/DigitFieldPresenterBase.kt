package xuCU9QcKG2buAumuizdKm1iv

/**
 * Base class for digit field presenters.
 */
abstract class DigitFieldPresenterBase {

    /**
     * Handle increment
     */
    open fun onIncrement() {
        // The on* and commit hooks only forward to the abstract operations, so a subclass that
        // overrides one must call through or that operation never runs.
        increment()
    }

    abstract fun increment()

    /**
     * Handle decrement
     */
    open fun onDecrement() {
        decrement()
    }

    abstract fun decrement()

    /**
     * Handle text change
     */
    open fun onTextChanged(text: String) {
        setTextValue(text)
    }

    /**
     * Handle commit - clamp and normalize value
     */
    open fun commitValue() {
        clampValue()
    }

    /**
     * Get current numeric value
     */
    abstract fun currentValue(): Number

    /** Clears the field and lets clampValue put the configured default back. */
    open fun onReset() {
        setTextValue("")
        clampValue()
    }

    /**
     * Update button states for the given text
     */
    abstract fun setTextValue(text: String)


    /**
     * Clamp current value to config min/max bounds.
     * If invalid format, set to default value.
     */
    abstract fun clampValue()

    /**
     * Update config, reset the field to its default value and refresh button enabled states
     */
    abstract fun <T:Number> setConfig(digitFieldConfig: DigitFieldConfig<T>)


}
