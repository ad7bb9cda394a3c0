package app.core.functional

/**
 * Contracts of the hand-written providers of the DI modules.
 */
object ProviderContracts {
    /**
     * Supplies a T each time it is invoked; whether it is a new one is up to the provider.
     */
    fun interface Provider<T> {
        operator fun invoke(): T
    }
}
