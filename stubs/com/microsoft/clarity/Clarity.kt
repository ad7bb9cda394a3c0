// Stand-in for the Microsoft Clarity SDK, which no served package holds: it only keeps the custom
// user id on the device, nothing is recorded or sent.
package com.microsoft.clarity

object Clarity {

    @Volatile
    var customUserId: String? = null
        private set

    /** Tags the session with [userId]; the real SDK rejects blank ids, so does this one. */
    @JvmStatic
    fun setCustomUserId(userId: String?): Boolean {
        if (userId.isNullOrBlank()) return false
        customUserId = userId
        return true
    }
}
