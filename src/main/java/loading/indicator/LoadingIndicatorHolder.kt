/*
 * Holds one LoadingIndicatorState, hidden by default.
 */
package loading.indicator

class LoadingIndicatorHolder(
    val state: LoadingIndicatorState = LoadingIndicatorState(),
)
