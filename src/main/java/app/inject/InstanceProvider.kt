package app.inject

import app.core.functional.ProviderContracts

/** Providers of one fixed instance, as the DI modules' factories hand them on. */
object InstanceProvider {
    fun <T> create(instance: T): ProviderContracts.Provider<T> = ProviderContracts.Provider { instance }

    fun <T> asProvider(provider: ProviderContracts.Provider<out T>): ProviderContracts.Provider<T> =
        ProviderContracts.Provider { provider() }
}
