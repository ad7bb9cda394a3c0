package entitydetails

/** Written because no file holds it: an economic event's figures, formatted with their unit. */
data class EconomicEventMetrics(
    val previous: String,
    val actual: String,
    val consensus: String,
)

/** Written because no file holds it: a button of an asset that a calendar entry moves; a tap opens it when enabled. */
data class AssetButtonVO(
    val ric: String,
    val name: String,
    val isEnabled: Boolean,
)
