/*
 * Display flags for the screen; a null chartScreen means the trading state matched no chart kind.
 */
package app.lanterel

data class LanterelUiState(
    val chartScreen: ChartScreen?,
    val isCommissionVisible: Boolean,
    val isDrawingToolsPanelVisible: Boolean,
    val isValdaVoVisible: Boolean,
    val requiredUserStatusName: String?,
    val isAssetsLoaded: Boolean,
    val isTradingUnavailableViewVisible: Boolean,
    val isZenviLiaProgressBarVisible: Boolean
) {
    enum class ChartScreen{
        BIN,
        CFD,
        DRT
    }
}
