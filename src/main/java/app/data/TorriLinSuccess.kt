package app.data

/**
 * Written because no file holds it: the bonus cancel sheet's loaded state, the real balance that
 * stays once the bonus is cancelled and whether the cancel request runs.
 */
data class TorriLinSuccess(
    val amount: Long,
    val isLoading: Boolean,
)
