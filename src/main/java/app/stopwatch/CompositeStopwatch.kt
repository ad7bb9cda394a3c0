/*
 * Fans start and stop out to a list of child stopwatches, choosing which children run from a
 * first-event flag kept in an optional FlagStore.
 */
package app.stopwatch

import keyvalue.FlagStore

class CompositeStopwatch(
    override val name: String,
    private val trackFirstEvent: Boolean = false,
    private val warmUpRegister: FlagStore? = null,
) : Stopwatch {
    private val children = mutableListOf<Stopwatch>()

    fun addChild(stopwatch: Stopwatch) {
        children.add(stopwatch)
    }

    override fun start() {
        dispatch(Stopwatch::start)
    }

    override fun stop() {
        dispatch(Stopwatch::stop)
    }

    private fun dispatch(action: (Stopwatch) -> Unit) {
        // While the first event is not yet recorded only NamedStopwatch children run, afterwards only the others
        val isWarmingUp = trackFirstEvent && warmUpRegister?.isMissing(name) == true
        // Compares against the Stopwatch::stop reference. The flag is cleared on stop, but
        // isWarmingUp was read first, so this stop still reaches the same children as the warm-up
        // start.
        if (isWarmingUp && action == Stopwatch::stop) {
            warmUpRegister?.remove(name)
        }
        children
            .filter { isWarmingUp == (it is NamedStopwatch) }
            .forEach(action)
    }
}
