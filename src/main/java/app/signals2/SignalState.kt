package app.signals2

/**
 * Sealed internal root of signal states, so when checks can be exhaustive.
 */
internal sealed interface SignalState
