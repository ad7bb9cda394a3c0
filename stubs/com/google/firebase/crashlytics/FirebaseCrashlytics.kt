// Stand-in for Firebase Crashlytics, which no served package holds: the user id and the log lines
// that the app hands it are kept in memory on the device, nothing is sent.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    @Volatile
    var userId: String = ""
        private set

    val logLines: MutableList<String> = mutableListOf()

    fun setUserId(identifier: String) {
        userId = identifier
    }

    fun log(message: String) {
        synchronized(logLines) { logLines += message }
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
