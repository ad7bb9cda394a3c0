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

/** The same state over [map] of its data (the market balance card's mapper maps it so). */
fun <I, O> LoadingState<I>.map(map: (I) -> O): LoadingState<O> = when (this) {
    is LoadingState.Loading -> LoadingState.Loading(data?.let(map))
    is LoadingState.Success -> LoadingState.Success(map(data))
    is LoadingState.Error -> LoadingState.Error(data?.let(map))
}
