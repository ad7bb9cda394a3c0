package xuCU9QcKG2buAumuizdKm1iv

/**
 * Configuration holder for digit field value clamping and step size.
 */
data class DigitFieldConfig<T : Number>(
    val minValue: T,
    val maxValue: T,
    val defaultValue: T = minValue,
    val step: T
)
