package ui.dialog

import kotlinx.coroutines.flow.StateFlow as ObservableState
import androidx.compose.foundation.MutatePriority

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
