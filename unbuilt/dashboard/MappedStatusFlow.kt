/*
 * Wraps a UserStatus provider so that collecting it yields SettingsUiState values converted by the
 * view model's toUiState.
 */
package dashboard

import MQ1ez8PBViXL2nO9Y7shl.ATaZhpmhermKzw
import app.core.functional.Provider as g5E0V083wXFXqSx18Mpt
import com.lorremex.trading.data.types.status.UserStatus
import app.settings.SettingsUiState

/**
 * Flow that maps UserStatus → SettingsUiState.
 */
internal class MappedStatusFlow(
    private val upstream: g5E0V083wXFXqSx18Mpt<UserStatus>,
    private val viewModel: DashboardViewModel,
) : g5E0V083wXFXqSx18Mpt<SettingsUiState> {
    /**
     * Nothing is mapped until collection starts; each call wraps the caller's collector in a new
     * StatusMappingCollector.
     */
    override suspend fun zB06gahsc2MUSR(collector: ATaZhpmhermKzw<SettingsUiState>) {
        upstream.zB06gahsc2MUSR(StatusMappingCollector(collector, viewModel))
    }
}
