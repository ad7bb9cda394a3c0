package app.updater

/**
 * Base exception for all updater-related errors
 */
open class UpdaterException(message: String) : Exception(message) {
    /**
     * An empty companion lets extension functions be declared on UpdaterException.Companion.
     */
    companion object
}
