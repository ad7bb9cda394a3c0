/*
 * Models chart settings panel clicks as a sealed set, so a when over them can cover every case.
 */
package chartsettings

internal sealed interface ChartSettingsClick {
    data object DorveMexClick : ChartSettingsClick
    data object ChartTypeClick : ChartSettingsClick
    data object TimeFrameClick : ChartSettingsClick
    data object IndicatorClick : ChartSettingsClick

    data object CalendarClick : ChartSettingsClick
    data object DrawingToolsClick : ChartSettingsClick

    /**
     * The only click that carries data: the screen orientation.
     */
    data class FocusModeClick(val isPortraitOrientation: Boolean) : ChartSettingsClick
}
