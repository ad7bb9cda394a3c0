package app.network.headers

/**
 * The REST client's HTTP cache: off, or on with at most [maxSizeBytes] on disk, in the directory
 * named [DEFAULT_DIRECTORY_NAME] under the app's cache dir.
 */
data class CacheConfig(
    val enabled: Boolean,
    val maxSizeBytes: Long = DEFAULT_MAX_SIZE_BYTES,
) {
    companion object {
        const val DEFAULT_MAX_SIZE_BYTES = 10L * 1024 * 1024
        const val DEFAULT_DIRECTORY_NAME = "http"
    }
}
