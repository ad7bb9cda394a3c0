/*
 * Returns the current user status's name, or null when the store holds no status.
 */
package com.lorremex.trading.common.analitycs

import app.status.StatusStore
import com.lorremex.trading.data.types.status.UserStatus

class UserStatusName(
    private val statusUseCase: StatusStore
) {

    fun getName(): String? {
        return statusUseCase.getUserStatus()?.name
    }
}
