package app.status

import com.lorremex.trading.data.types.status.UserStatus

/**
 * Where the current user's status is read from; null while the status is not loaded yet.
 */
interface StatusStore2 {
    fun getUserStatus(): UserStatus?
}
