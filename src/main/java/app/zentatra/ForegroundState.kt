/*
 * Keeps a foreground flag exposed both as a property and as a read-only StateFlow that starts
 * false.
 */
package app.zentatra

import app.flow2.observable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Tracks whether the lanterel is in the foreground.
 */
class ForegroundState {
    private val _foregroundFlow = MutableStateFlow(false)
    val foregroundFlow: StateFlow<Boolean> = _foregroundFlow

    var isLanterelInForeground by observable(_foregroundFlow)

    /**
     * The negation of isLanterelInForeground, so it starts true.
     */
    val isInBackground: Boolean
        get() = !isLanterelInForeground
}
