// Stand-in for Firebase Remote Config, whose service can't be had here. What the console would
// publish is kept in this process ([publish], a new template version each time); a fetch takes it,
// no more often than the minimum fetch interval allows, and activating makes it what the app reads.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig internal constructor(private val clock: () -> Long) {

    /** The service's default interval: 12 hours. */
    private var minimumFetchIntervalInSeconds = 43_200L
    private var lastFetchMillis: Long? = null
    private var fetched: Template? = null
    private var active = Template(0, emptyMap())

    /** The version of the active template; 0 before anything is activated. */
    val templateVersion: Long
        get() = active.version

    val all: Map<String, String>
        get() = active.values

    fun setMinimumFetchIntervalInSeconds(seconds: Long) {
        minimumFetchIntervalInSeconds = seconds
    }

    /**
     * Fetches the published template unless the last fetch is younger than the minimum interval,
     * then activates what was fetched. True when the active values changed.
     */
    @Synchronized
    fun fetchAndActivate(): Boolean {
        val now = clock()
        val last = lastFetchMillis
        if (last == null || now - last >= minimumFetchIntervalInSeconds * 1000) {
            fetched = published
            lastFetchMillis = now
        }
        val next = fetched ?: return false
        if (next.version == active.version) return false
        active = next
        return true
    }

    private class Template(val version: Long, val values: Map<String, String>)

    companion object {
        @Volatile
        private var published = Template(0, emptyMap())

        /** A client with its own fetch state; all clients fetch the one published template. */
        fun getInstance(): FirebaseRemoteConfig = FirebaseRemoteConfig(System::currentTimeMillis)

        /** Publishes [values] as the console does: they replace the template and reach the app on its next fetch. */
        @Synchronized
        fun publish(values: Map<String, String>) {
            published = Template(published.version + 1, values.toMap())
        }
    }
}
