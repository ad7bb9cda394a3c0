package app.model

/**
 * Load state of the next page of a paged list: loading, settled (with the error of the last
 * attempt, if it left one) or failed.
 */
sealed class PagingState<out E> {

    open val error: E?
        get() = null

    class Loading<E> : PagingState<E>() {
        override fun equals(other: Any?): Boolean = other is Loading<*>
        override fun hashCode(): Int = Loading::class.hashCode()
        override fun toString(): String = "Loading"
    }

    data class Success<E>(override val error: E?) : PagingState<E>()

    data class Error<E>(override val error: E) : PagingState<E>()
}
