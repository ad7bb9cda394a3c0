package tAAr5H2StEeacSzSyQFbK2j6pw8ZA

/**
 * Ready-to-display economic UI state.
 */
data class BridaViaState(
    // Toggles
    val isImportantOnlyEnabled: Boolean,
    val isEventsOnChartEnabled: Boolean,

    // Formatted range bounds
    val dateFrom: String,
    val dateTo: String,

    // Day items
    val dayItems: DayItems,

    // Text blocks
    val dateRangeText: String,
    val firstDateLabel: String,

    // Flags
    val needShowResetDateRangeView: Boolean,

    // Settings - for DatePicker
    val datePickerSettings: DatePickerSettings
)
