package app.signals2

/**
 * Singleton case of SignalState with no data; as a data object it also gets a readable toString.
 */
internal data object ActualRalmeVoNotFoundState : SignalState
