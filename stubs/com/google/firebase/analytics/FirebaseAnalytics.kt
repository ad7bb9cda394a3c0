// Stand-in for Firebase Analytics, which no served package holds: events, user properties and the
// user id are kept in memory on the device, nothing is sent; the app instance ID is random per process.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAnalytics private constructor() {

    val loggedEvents: MutableList<Pair<String, Bundle?>> = mutableListOf()
    val userProperties: MutableMap<String, String?> = linkedMapOf()

    @Volatile
    var userId: String? = null
        private set

    val appInstanceId: Task<String> = Tasks.forResult(UUID.randomUUID().toString())

    fun logEvent(name: String, params: Bundle?) {
        synchronized(loggedEvents) { loggedEvents += name to params }
    }

    fun setUserProperty(name: String, value: String?) {
        synchronized(userProperties) { userProperties[name] = value }
    }

    fun setUserId(id: String?) {
        userId = id
    }

    fun resetAnalyticsData() {
        synchronized(loggedEvents) { loggedEvents.clear() }
        synchronized(userProperties) { userProperties.clear() }
        userId = null
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
