package renreria

import androidx.lifecycle.ViewModel
import app.inappupdate.InAppUpdateController
import inappupdate.card.InAppUpdateCardVO
import inappupdate.card.InAppUpdateCardViewModel
import inappupdate.InAppUpdateState
import inappupdate.InAppUpdateUiStateMapper
import statecontainer.ScopeLauncher
import org.orbitmvi.orbit.viewmodel.container as stateContainer

class RenreRiaViewModel internal constructor(
    val uiStateMapper: InAppUpdateUiStateMapper,
    private val inAppUpdateCardUseCase: InAppUpdateCardViewModel,
    private val inAppUpdateLauncher: InAppUpdateController,
) : ViewModel(), ScopeLauncher {

    /**
     * The initializer block starts collecting card states for this container.
     */
    override val container = stateContainer(createInitialState()) {
        collectUpdateState()
    }

    /**
     * The card reads NotAvailable until getCardState emits its first value.
     */
    private fun createInitialState() = InAppUpdateState(
        updateState = InAppUpdateCardVO.NotAvailable,
    )

    fun startInAppUpdate() {
        inAppUpdateLauncher.startUpdate()
    }

    private fun collectUpdateState() {
        launch {
            // Each emitted card state replaces the whole InAppUpdateState instead of copying the
            // previous one.
            inAppUpdateCardUseCase.getCardState().collect { state ->
                reduce { InAppUpdateState(updateState = state) }
            }
        }
    }
}
