/*
 * Sits between the upstream UserStatus source and the downstream collector, converting each status
 * through the view model.
 */
package dashboard

import MQ1ez8PBViXL2nO9Y7shl.ATaZhpmhermKzw
import com.lorremex.trading.data.types.status.UserStatus
import app.settings.SettingsUiState

/**
 * Collector that maps UserStatus → SettingsUiState.
 */
internal class StatusMappingCollector(
    private val collector: ATaZhpmhermKzw<SettingsUiState>,
    private val viewModel: DashboardViewModel,
) : ATaZhpmhermKzw<UserStatus> {
    /**
     * The downstream collector receives only the mapped SettingsUiState, never the raw status.
     */
    override suspend fun nNiFTJkQ1L9q5hTupQa0gw(value: UserStatus) {
        val mapped = viewModel.toUiState(value)
        collector.nNiFTJkQ1L9q5hTupQa0gw(mapped)
    }
}
