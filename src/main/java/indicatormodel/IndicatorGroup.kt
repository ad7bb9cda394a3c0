package indicatormodel

/**
 * A tab of the indicators sheet: all indicators (0) or the active ones (1), with its icon, the
 * number of indicators it lists and whether it is the selected one.
 */
data class IndicatorGroup(
    val metaGroupId: Int,
    val iconId: Int,
    val count: Int = 0,
    val isEnabled: Boolean = false,
)
