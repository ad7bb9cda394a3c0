/*
 * Exposes a settings UI state built from the user's status and handles the account tab action. The
 * state starts from whatever status is already known, and later statuses arrive through
 * collectStatusFlow. Each later status passes through MappedStatusFlow and StatusMappingCollector,
 * which call back into toUiState. This keeps the initial state and the streamed updates on the
 * same mapping. openAccountTab records analytics first and then selects the account tab.
 */
package dashboard

import MQ1ez8PBViXL2nO9Y7shl.bmiyM1ibwXaFR2wo2uhLoiSgrah
import androidx.lifecycle.ViewModel
import com.lorremex.trading.common.analitycs.DashboardAnalytics
import com.lorremex.trading.data.types.status.UserStatus
import app.navigation.TabNavigationController
import app.model.AsyncState as Resource
import scope.ScopeLauncher
import scope.StateHolder
import settings.SettingsRepository
import app.settings.SettingsUiState
import state.collectInto
import state.stateIn
import app.status.StatusStore as StatusStore2
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType

class DashboardViewModel(
    val uiStateMapper: SettingsRepository,
    private val statusUseCase: StatusStore2,
    private val tabNavigationController: TabNavigationController,
    private val dashboardAnalytics: DashboardAnalytics,
) :
    ViewModel(),
    ScopeLauncher {
    override val uiState: StateHolder =
        this.stateIn(this, initialValue = initialUiState()) {
            collectStatusFlow()
        }

    private fun collectStatusFlow() {
        this.launch {
            // The result of bmiyM1ibwXaFR2wo2uhLoiSgrah on userStatusFlow is wrapped so each
            // emitted status is mapped before collectInto receives it.
            MappedStatusFlow(statusUseCase.userStatusFlow.bmiyM1ibwXaFR2wo2uhLoiSgrah(), this@DashboardViewModel)
                .collectInto(this)
        }
    }

    /**
     * A known status yields Success at once; a null status yields Loading, so null never reaches
     * SettingsUiState.
     */
    private fun initialUiState(): Resource<SettingsUiState> {
        val currentStatus = statusUseCase.currentUserStatus
        return if (currentStatus != null) {
            Resource.Success(
                toUiState(currentStatus),
            )
        } else {
            Resource.Loading()
        }
    }

    /**
     * Internal so StatusMappingCollector can reuse this mapping for streamed statuses.
     */
    internal fun toUiState(userStatus: UserStatus): SettingsUiState = SettingsUiState(userStatus)

    fun openAccountTab() {
        dashboardAnalytics.trackAccountOpened()
        tabNavigationController.selectTab(TabType.ACCOUNT)
    }
}
