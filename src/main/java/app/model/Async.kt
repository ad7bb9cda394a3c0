package app.model

/**
 * The state of something loaded asynchronously: still loading, loaded with its [Success.data],
 * or failed with the error that stopped it.
 */
sealed class Async<out T> {

    data object Loading : Async<Nothing>()

    data class Success<out T>(val data: T) : Async<T>()

    data class Fail(val error: Throwable) : Async<Nothing>()
}
