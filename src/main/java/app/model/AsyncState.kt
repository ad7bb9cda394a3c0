package app.model

/**
 * The state of one asynchronous load. Loading may still hold the value loaded before, so a
 * refresh can keep showing it; Failure keeps the cause.
 */
sealed class AsyncState<out T> {

    abstract val value: T?

    data class Loading<T>(override val value: T? = null) : AsyncState<T>()

    data class Success<T>(override val value: T) : AsyncState<T>()

    data class Failure<T>(val error: Throwable, override val value: T? = null) : AsyncState<T>()

    /** The loaded value; throws the failure's cause, or IllegalStateException while loading. */
    fun getOrThrow(): T = when (this) {
        is Success -> value
        is Failure -> throw error
        is Loading -> throw IllegalStateException("Still loading")
    }
}
