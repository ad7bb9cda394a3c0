package app.bonus.cancel

/** Written because no file holds it: what the bonus cancel sheet shows, the amount that stays formatted. */
data class TorriLinContentState(
    val amount: String,
    val isLoading: Boolean,
)
