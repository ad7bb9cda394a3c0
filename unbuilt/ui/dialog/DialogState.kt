package ui.dialog

import state.ObservableState
import app.core.MutatePriority

interface DialogState {

    fun visibilityFlow(): ObservableState<Boolean>

    /**
     * Callers must be in a coroutine; priority defaults to MutatePriority.Default.
     */
    suspend fun show(
        mutatePriority: MutatePriority = MutatePriority.Default
    )

    fun dismiss()

    val isVisible: Boolean

    fun hide()
}
