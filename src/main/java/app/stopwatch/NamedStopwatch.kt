package app.stopwatch

// Delegates timing to the wrapped stopwatch, keeping the name it had when wrapped.
class NamedStopwatch(
    private val stopwatch: Stopwatch,
) : Stopwatch by stopwatch {

    /**
     * Overrides delegation, so the name is read once rather than from stopwatch on every access.
     */
    override val name: String = stopwatch.name

}
