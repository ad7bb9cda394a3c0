package infoscreen

/** Written because no file holds it: the increased-profit info's intents. */
sealed interface InfoIntent {
    /** The main button: go where the info leads. */
    data object OpenRequested : InfoIntent
}
