package tAAr5H2StEeacSzSyQFbK2j6pw8ZA

/**
 * Settings for the date picker.
 *
 * Epoch values are in milliseconds.
 */
data class DatePickerSettings(
    val initialSelectedDateFromMs: Long,
    val initialSelectedDateToMs: Long,
    val allowedDayRange: LongRange,
    val allowedYearRange: IntRange
)
