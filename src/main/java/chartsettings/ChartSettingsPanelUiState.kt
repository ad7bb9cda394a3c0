/*
 * Immutable display state for the chart settings panel, built by ChartSettingsUiMapper from
 * AccountState; the three badge fields are nullable dot styles.
 */
package chartsettings

import app.ui.badge.BadgeStyle

internal data class ChartSettingsPanelUiState(
    val chartTypeBadge: BadgeStyle.Dot?,
    val timeFrameBadge: BadgeStyle.Dot?,
    val indicatorBadge: BadgeStyle.Dot?,
    val chartTypeRes: Int,
    val timeFrameLabel: String,
    val isPanelEnabled: Boolean,
    val isDorveMexButtonVisible: Boolean,
    val isCalendarButtonVisible: Boolean,
    val isFocusModeButtonVisible: Boolean
)
