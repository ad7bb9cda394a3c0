/*
 * Builds a composite stopwatch for a type where each provider adds two children: a "<type>_first"
 * stopwatch wrapped to keep its name, and a plain "<type>" one.
 */
package app.stopwatch

import keyvalue.FlagStore

class CompositeStopwatchFactory(
    private val warmUpRegister: FlagStore,
    private val stopwatchProviders: Set<StopwatchProvider>
) : StopwatchRegistry(stopwatchProviders) {

    companion object

    fun newStopwatch(type: String): Stopwatch {

        val compositeStopwatch = CompositeStopwatch(type, true, warmUpRegister)
        for (stopwatchProvider in stopwatchProviders) {
            // With type "login" and two providers, create is called with "login_first" and "login"
            // each time, giving four children.
            compositeStopwatch.addChild(NamedStopwatch(stopwatchProvider.create("${type}_first")))
            compositeStopwatch.addChild(stopwatchProvider.create(type))
        }
        return compositeStopwatch

    }

}
