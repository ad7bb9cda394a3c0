package app.model

/**
 * Data that is being loaded: while loading or after a failure it may still hold what was loaded
 * before; after a success it holds the new data.
 */
sealed class LoadingState<out T> {

    abstract val data: T?

    data class Loading<T>(override val data: T? = null) : LoadingState<T>()

    data class Success<T>(override val data: T) : LoadingState<T>()

    data class Error<T>(override val data: T? = null) : LoadingState<T>()
}
