/*
 * Defines the closed set of connection states, from offline, the Play Services check and
 * maintenance through connecting and failure to partially loaded and complete.
 */
package app.connection.state

import app.session.CoreSession
import failures.ErrorCode

sealed interface ConnectionState {
    data object NetworkOffline : ConnectionState
    data object GooglePlayServicesCheckNeeded : ConnectionState
    data class Maintenance(val state: CoreSession) : ConnectionState
    data object Connecting : ConnectionState
    data class Failure(val error: ErrorCode, val cause: Throwable) : ConnectionState
    data object PartiallyLoaded : ConnectionState
    data object InitComplete : ConnectionState
}
