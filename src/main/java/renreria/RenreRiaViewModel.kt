/*
 * Keeps the in-app update card in an Orbit container with no side effects, starting as
 * NotAvailable and replaced by each card value the use case emits, while starting an update is
 * handed to the controller.
 */
package renreria

import androidx.lifecycle.ViewModel
import app.inappupdate.InAppUpdateController
import inappupdate.card.InAppUpdateCardVO
import inappupdate.card.InAppUpdateCardViewModel
import inappupdate.InAppUpdateState
import inappupdate.InAppUpdateUiStateMapper
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container as stateContainer

class RenreRiaViewModel internal constructor(
    val uiStateMapper: InAppUpdateUiStateMapper,
    private val inAppUpdateCardUseCase: InAppUpdateCardViewModel,
    private val inAppUpdateLauncher: InAppUpdateController,
) : ViewModel(), ContainerHost<InAppUpdateState, Nothing> {

    override val container = stateContainer<InAppUpdateState, Nothing>(createInitialState()) {
        collectUpdateState()
    }

    /**
     * The card reads NotAvailable until cardState emits its first value.
     */
    private fun createInitialState() = InAppUpdateState(
        inAppUpdateCardVO = InAppUpdateCardVO.NotAvailable,
    )

    fun startInAppUpdate() {
        inAppUpdateLauncher.checkUpdate()
    }

    private fun collectUpdateState() {
        intent {
            // This collect keeps its intent running while cardState emits, and each value becomes
            // a fresh state built from the card alone, not a copy of the current one.
            inAppUpdateCardUseCase.cardState.collect { state ->
                reduce { InAppUpdateState(inAppUpdateCardVO = state) }
            }
        }
    }
}
