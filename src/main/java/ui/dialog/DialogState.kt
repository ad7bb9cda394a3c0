/*
 * Declares a dialog visibility contract: a suspending show taking a MutatePriority, dismiss and
 * hide calls, and visibility exposed as a Boolean and a StateFlow.
 */
package ui.dialog

import kotlinx.coroutines.flow.StateFlow
import androidx.compose.foundation.MutatePriority

interface DialogState {

    fun visibilityFlow(): StateFlow<Boolean>

    suspend fun show(
        mutatePriority: MutatePriority = MutatePriority.Default
    )

    fun dismiss()

    val isVisible: Boolean

    fun hide()
}
