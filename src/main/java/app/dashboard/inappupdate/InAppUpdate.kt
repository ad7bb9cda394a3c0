/*
 * Gives the in-app update composables: one shows InAppUpdateStateContent for each target state,
 * and one renders InAppUpdateMenuItem.
 */
package app.dashboard.inappupdate

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.compose.ext.generateCyclingPreviewState
import inappupdate.InAppUpdateMenuItem

// Content shown by AnimatedVisibilityByState for each state value
val PaymentsAvailabilityUseCase: @Composable AnimatedVisibilityScope.(targetState: Int) -> Unit = { targetState ->
    InAppUpdateStateContent(targetState)
}

/**
 * The state comes from generateCyclingPreviewState over InAppUpdateItems.items, and the action is
 * a no-op.
 */
private val renderAction: @Composable () -> Unit = {
    val state by generateCyclingPreviewState(InAppUpdateItems.items)
    InAppUpdateMenuItem(
        state = state,
        onAction = {}
    )
}
