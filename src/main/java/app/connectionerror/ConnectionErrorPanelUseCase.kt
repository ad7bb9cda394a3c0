package app.connectionerror

import kotlinx.coroutines.flow.Flow

/** What the connection-error panel follows: true while a socket is down or the assets failed to load. */
interface ConnectionErrorPanelUseCase {
    val readiness: Flow<Boolean>
}
