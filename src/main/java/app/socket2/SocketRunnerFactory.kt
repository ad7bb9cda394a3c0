/*
 * Wraps a set of socket runners in a SocketRunnerGroup, either directly through createGroup or
 * through a Factory that pulls the set from a Provider.
 */
package app.socket2

import app.core.functional.Factory
import app.core.functional.ProviderContracts.Provider
import app.socket.SocketRunner
import app.socket.SocketRunnerGroup

// Builds the group that holds all registered socket runners.
object SocketRunnerFactory {
    fun createGroup(socketRunners: Set<SocketRunner>): SocketRunnerGroup {
        return SocketRunnerGroup(socketRunners)
    }

    class SocketRunnerGroupProvider private constructor(
        private val setProvider: Provider<Set<SocketRunner>>
    ) : Factory<SocketRunnerGroup> {
        override fun invoke(): SocketRunnerGroup {
            // The set is requested on every invoke, so each call builds a new SocketRunnerGroup
            // from whatever the provider returns at that moment.
            return create(setProvider.invoke())
        }

        companion object {
            @JvmStatic
            fun create(socketRunners: Set<SocketRunner>): SocketRunnerGroup =
                SocketRunnerFactory.createGroup(socketRunners)

            @JvmStatic
            fun createProvider(socketRunners: Provider<Set<SocketRunner>>): Factory<SocketRunnerGroup> {
                // The constructor is private, so this is the only way to create the Factory.
                return SocketRunnerGroupProvider(socketRunners)
            }
        }
    }
}
