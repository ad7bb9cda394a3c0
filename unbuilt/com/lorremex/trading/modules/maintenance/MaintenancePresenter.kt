package com.lorremex.trading.modules.maintenance

import scope.CoroutineScopeFactory
import app.update.UpdateController
import app.update.MaintenanceStateProvider
import app.update.MaintenanceScreenVO
import app.update.LoadingScreenVO
import app.update.UpdateDialogData
import update.MaintenanceModeVO
import splash.CoreInitializationUseCase
import com.lorremex.trading.presentation.AsyncPresenter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class MaintenancePresenter(
    coroutineScopeFactory: CoroutineScopeFactory,
    private val maintenanceUseCase: UpdateController,
    private val maintenanceStateUseCase: MaintenanceStateProvider,
    private val coreInitializationUseCase: CoreInitializationUseCase
) : AsyncPresenter<MaintenanceActivity>(coroutineScopeFactory) {

    override fun onViewReady(view: MaintenanceActivity, isFirstCreation: Boolean) {
        super.onViewReady(view, isFirstCreation)
        // Observation starts on every call, whatever isFirstCreation is.
        observeMaintenanceState()
    }

    override fun onViewAttached(view: MaintenanceActivity) {
        super.onViewAttached(view)
        // This runs on every attach, not only the first, so initialization repeats after each
        // re-attach.
        launch {
            coreInitializationUseCase.initialize(view)
        }
    }

    fun loadMaintenance() {
        maintenanceUseCase.openMobileWeb()
    }

    fun reloadMaintenance() {
        // Nothing is returned here; the screen changes only through the observed state flow.
        maintenanceUseCase.checkForUpdatesNow()
    }

    private fun observeMaintenanceState() {
        launch {
            maintenanceStateUseCase.getMaintenanceState()
                // Let the use case react to every state change
                .onEach(maintenanceUseCase::onMaintenanceStateUpdate)
                // Map MaintenanceState to MaintenanceScreenVO
                .map { maintenanceUseCase.mapState(it) }
                // Dispatch state to Activity
                .collect { setMaintenanceState(it) }
        }
    }

    private fun setMaintenanceState(viewState: MaintenanceScreenVO) {
        // States that arrive while no view is attached are dropped rather than queued, and a
        // screen type outside these three branches is ignored.
        when (viewState) {
            is LoadingScreenVO -> view()?.showLoading(viewState)
            is UpdateDialogData -> view()?.showError(viewState)
            is MaintenanceModeVO -> view()?.showMaintenance(viewState)
        }
    }
}
