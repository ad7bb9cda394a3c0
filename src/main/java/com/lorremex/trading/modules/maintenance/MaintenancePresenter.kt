/*
 * Drives the maintenance screen by collecting the maintenance state flow once the view is created,
 * letting the update controller react to each state, converting it to dialog data and routing it
 * by concrete type to the view's loading, error or maintenance display. Each attach separately
 * launches a Play Services check with the view. The two public actions pass user taps straight to
 * the update controller.
 */
package com.lorremex.trading.modules.maintenance

import app.stories.scope.ScreenScope
import app.update.UpdateController
import app.update.MaintenanceStateProvider
import app.update.UpdateDialogData
import app.update.LoadingScreenVO
import app.update.UpdateDialogDataImpl
import app.update.MaintenanceScreenVO
import app.splash.SplashContract
import com.lorremex.trading.presentation.AsyncPresenter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class MaintenancePresenter(
    coroutineScopeFactory: ScreenScope,
    private val maintenanceUseCase: UpdateController,
    private val maintenanceStateUseCase: MaintenanceStateProvider,
    private val coreInitializationUseCase: SplashContract
) : AsyncPresenter<MaintenanceActivity>(coroutineScopeFactory) {

    override fun onViewCreated(view: MaintenanceActivity, isFirstCreation: Boolean) {
        super.onViewCreated(view, isFirstCreation)
        observeMaintenanceState()
    }

    override fun onViewAttached(view: MaintenanceActivity) {
        super.onViewAttached(view)
        launch {
            // The view itself is handed over, and this runs again on every attach.
            coreInitializationUseCase.ensurePlayServices(view)
        }
    }

    fun goToMobileWeb() {
        maintenanceUseCase.openMobileWeb()
    }

    fun updateApp() {
        maintenanceUseCase.showUpdate()
    }

    private fun observeMaintenanceState() {
        launch {
            maintenanceStateUseCase.maintenanceState
                // Let the use case react to every state change
                .onEach(maintenanceUseCase::handleForceUpdateState)
                // Map MaintenanceState to UpdateDialogData
                .map { maintenanceUseCase.toUpdateDialogData(it) }
                // Dispatch state to Activity
                .collect { setMaintenanceState(it) }
        }
    }

    /**
     * The view is nullable, so states that arrive while no view is attached are dropped rather
     * than queued; any other UpdateDialogData subtype matches no branch and is ignored.
     */
    private fun setMaintenanceState(viewState: UpdateDialogData) {
        when (viewState) {
            is LoadingScreenVO -> view?.showLoading(viewState)
            is UpdateDialogDataImpl -> view?.showError(viewState)
            is MaintenanceScreenVO -> view?.showMaintenance(viewState)
        }
    }
}
