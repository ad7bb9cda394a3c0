package app.core.functional

/**
 * A [Provider] that the DI graph generates for one binding; each call makes or looks up the value.
 */
fun interface Factory<T> : Provider<T>
