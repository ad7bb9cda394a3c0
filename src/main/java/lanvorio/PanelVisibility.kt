package lanvorio

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.sytaro.AssetTabVisibilityChecker
import app.trading.deals2.TournamentPanelEnabled

/**
 * Emits whether the deals panel is visible: only while the panel itself is enabled
 * and the current asset tab is enabled.
 */
class PanelVisibility(
    lanvoRioEnabledUseCase: TournamentPanelEnabled,
    assetTabEnabledUseCase: AssetTabVisibilityChecker,
) {
    val visibilityFlow: Flow<Boolean> = combine(
        lanvoRioEnabledUseCase.getPanelEnabled(),
        assetTabEnabledUseCase.enabledStateFlow,
        ::isPanelEnabled
    )

    /**
     * True only when both inputs are true; either one being false hides the panel.
     */
    private fun isPanelEnabled(isPanelEnabled: Boolean, isCurrentAssetTabEnabled: Boolean): Boolean {
        return isPanelEnabled && isCurrentAssetTabEnabled
    }
}
