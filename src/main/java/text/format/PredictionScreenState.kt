package text.format

/**
 * The errors of reading a format string: BracketFormatter throws [InvalidFormatException] for a
 * group opened inside another group of the same kind.
 */
internal object PredictionScreenState {
    class InvalidFormatException : IllegalArgumentException("Invalid format: a bracket group opens inside another")
}
