/*
 * Wraps a StatusStore so callers get the user's status and the status list both as flows and as
 * current values. Flows come from the store's streams, and the synchronous getters read its
 * current values. The require variants turn a missing value into an exception, and refresh asks
 * the store to reload.
 */
package app.status

import com.lorremex.trading.data.types.status.Status
import com.lorremex.trading.data.types.status.UserStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

class StatusUseCase(
    private val statusRepository: StatusStore,
) {
    /**
     * Null store emissions are dropped, so collectors receive only present statuses.
     */
    private val userStatusFlow = statusRepository.userStatusFlow.filterNotNull()
    
    /**
     * A cold flow: each collector starts its own collection of statusSystemFlow and gets every
     * emitted list passed through sortStatuses.
     */
    private val statusesFlow: Flow<List<Status>?> = flow {
        statusRepository.statusSystemFlow.collect { statuses ->
            emit(statuses.sortStatuses())
        }
    }

    // Emits only later changes of the status name, skipping the current one.
    private val distinctUserStatusFlow = userStatusFlow
        .filterNotNull()
        .distinctUntilChanged { old, new -> old.name == new.name }
        .drop(1)

    fun getUserStatusFlow(): Flow<UserStatus> = userStatusFlow

    fun getDistinctUserStatusFlow(): Flow<UserStatus> = distinctUserStatusFlow

    fun getStatuses(): Flow<List<Status>?> = statusesFlow

    fun getUserStatus(): UserStatus? = statusRepository.getUserStatus()

    fun getMappedStatuses(): List<Status>? =
        statusRepository.getStatusSystem().sortStatuses()

    fun requireUserStatus(): UserStatus {
        // error throws IllegalStateException when the store holds no status yet.
        return getUserStatus() ?: error("UserStatus is null")
    }

    fun requireStatuses(): List<Status> {
        return getMappedStatuses() ?: error("Statuses is null")
    }

    fun refresh() {
        // Only schedules the load; new values reach callers through the flows above.
        statusRepository.scheduleLoadAndCache()
    }
}
