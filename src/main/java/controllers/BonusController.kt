package controllers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren

/**
 * A long-lived controller whose work runs in [scope]. stop() cancels that work; the scope itself
 * stays usable, so the controller can be started again.
 */
interface BonusController {
    val scope: CoroutineScope

    fun stop() {
        scope.coroutineContext.cancelChildren()
    }
}
