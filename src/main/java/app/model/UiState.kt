package app.model

/**
 * The load state of a screen's data: [data] is what is already at hand (null until the first
 * load ends); Success always holds it.
 */
sealed interface UiState<out T> {
    val data: T?

    /** A load runs; [data] is what an earlier load gave, if any. */
    data class Loading<out T>(override val data: T? = null) : UiState<T>

    /** No load runs and none succeeded (a failed load ends here): the screen offers a retry. */
    data class Idle<out T>(override val data: T? = null) : UiState<T>

    data class Success<out T>(override val data: T) : UiState<T>
}
