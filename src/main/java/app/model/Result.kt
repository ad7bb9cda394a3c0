/*
 * Represents an operation as failed, loading or succeeded, each exposing optional data.
 */
package app.model

sealed class Result<out T> {
    abstract val data: T?

    data class Failure<T>(override val data: T? = null) : Result<T>()

    data class Loading<T>(override val data: T? = null) : Result<T>()

    /**
     * Only variant whose data has no default value.
     */
    data class Success<T>(override val data: T) : Result<T>()
}
