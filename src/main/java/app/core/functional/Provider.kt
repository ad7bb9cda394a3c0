package app.core.functional

/**
 * Hands out a value when invoked; the DI graph passes these where a dependency is read lazily.
 */
fun interface Provider<T> {
    operator fun invoke(): T
}
