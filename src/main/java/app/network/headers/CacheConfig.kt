package app.network.headers

/**
 * The REST client's HTTP cache: off, or on with at most [maxSizeBytes] on disk, in the directory
 * named [directoryName] under the app's cache dir.
 */
data class CacheConfig(
    val enabled: Boolean,
    val maxSizeBytes: Long = DEFAULT_MAX_SIZE_BYTES,
    val directoryName: String = DEFAULT_DIRECTORY_NAME,
) {
    companion object {
        const val DEFAULT_MAX_SIZE_BYTES = 10L * 1024 * 1024
        const val DEFAULT_DIRECTORY_NAME = "http"
    }
}
