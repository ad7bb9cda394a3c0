// Stand-in for the Microsoft Clarity SDK, which no served package holds: it only keeps the custom
// user id on the device, nothing is recorded or sent.
package com.microsoft.clarity

object Clarity {

    /** The config of the last initialize; the stand-in records nothing, so it only keeps it. */
    @Volatile
    var config: ClarityConfig? = null
        private set

    /** Keeps [config] for the session; the real SDK rejects a blank project id, so does this one. */
    @JvmStatic
    fun initialize(context: android.content.Context, config: ClarityConfig): Boolean {
        if (config.projectId.isBlank()) return false
        this.config = config
        return true
    }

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
