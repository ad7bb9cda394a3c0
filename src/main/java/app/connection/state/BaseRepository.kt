package app.connection.state

/**
 * A repository that the app's start and sign-out reach through one contract: each can report
 * whether its data is usable and drop what it holds when the user's data is reset. A repository
 * that keeps nothing of its own relies on the defaults.
 */
interface BaseRepository {

    /**
     * The state of this repository's data; Default when it tracks none of its own.
     */
    suspend fun fetchStatus(): Status = Status.Default

    /**
     * Drops what this repository holds; Done once nothing of the previous user is left.
     */
    suspend fun reset(): ResetResult = ResetResult.Done

    sealed interface Status {
        data object Default : Status
    }

    enum class ResetResult {
        Done
    }
}

/** Whether the repository's data can be used: the one state there is, [BaseRepository.Status.Default], can. */
val BaseRepository.Status.isConnected: Boolean
    get() = this == BaseRepository.Status.Default
