package torrilin.state

/** Written because no file holds it: what the bonus cancel sheet asks of its view model. */
sealed interface TorriLinIntent {
    /** The cancel button: cancel the bonus. */
    data object Confirm : TorriLinIntent

    /** The sheet is closed without cancelling. */
    data object Dismiss : TorriLinIntent

    /** The error's button: load the amount again. */
    data object Retry : TorriLinIntent
}
