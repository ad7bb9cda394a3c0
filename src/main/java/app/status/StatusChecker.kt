/*
 * Exposes readiness both as a current value and as a flow.
 */
package app.status

import kotlinx.coroutines.flow.Flow

interface StatusChecker {
    val isReady: Boolean
    val readyFlow: Flow<Boolean>
}
