// Stand-in for Firebase Crashlytics, which no served package holds: the user id, custom keys, log
// lines and non-fatal exceptions that the app hands it are kept in memory on the device, nothing is sent.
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

    val customKeys: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    val recordedExceptions: MutableList<Throwable> = java.util.concurrent.CopyOnWriteArrayList()

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    fun recordException(throwable: Throwable) {
        recordedExceptions += throwable
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
