/*
 * Exposes the connection-state Flow of three socket holders, both as plain functions and as lazy
 * Factory wrappers. Each nested class keeps a Provider of its holder. Its invoke() asks that
 * provider for a holder at call time and passes it to the companion create, which delegates to the
 * matching top-level function. The constructors are private, so instances come only from
 * createProvider. Nothing is cached, so every invoke calls the provider again and reads the flow
 * again.
 */
package app.socket2

import app.core.functional.Factory
import app.core.functional.ProviderContracts.Provider
import app.predictions3.PredictionsSocketStateHolder
import app.socket.ConnectionState
import app.socket3.TabSocketStateHolder
import app.socket4.SocketConnectionHolder as NavigationSocketState
import kotlinx.coroutines.flow.Flow

// Supplies the connection-state streams of the socket use cases, with one factory per use case.
object ProviderFactory {
    fun createWebSocketProvider(
        webSocketConnectionUseCase: NavigationSocketState
    ): Flow<ConnectionState> = webSocketConnectionUseCase.connectionState
    
    /**
     * Unlike the other two holders, this one is read through a getter method rather than a
     * property, and its result is returned unchanged.
     */
    fun createPredictionsProvider(
        predictionsSocketConnectionUseCase: PredictionsSocketStateHolder
    ): Flow<ConnectionState> = predictionsSocketConnectionUseCase.getConnectionState()
    
    fun createTabSocketProvider(
        appSocketConnectionUseCase: TabSocketStateHolder
    ): Flow<ConnectionState> = appSocketConnectionUseCase.socketConnectionState
    
    class WebSocketProvider private constructor(
        private val provider: Provider<NavigationSocketState>
    ) : Factory<Flow<ConnectionState>> {

        override fun invoke(): Flow<ConnectionState> {
            // The holder is resolved here on each call rather than at construction, so building
            // the factory does not require the holder to exist yet.
            return create(provider.invoke())
        }

        companion object {

            @JvmStatic
            fun create(webSocketConnectionUseCase: NavigationSocketState): Flow<ConnectionState> =
                ProviderFactory.createWebSocketProvider(webSocketConnectionUseCase)

            @JvmStatic
            fun createProvider(webSocketConnectionUseCase: Provider<NavigationSocketState>): Factory<Flow<ConnectionState>> {
                // This is the only way to obtain a WebSocketProvider, because its constructor is
                // private.
                return WebSocketProvider(webSocketConnectionUseCase)
            }
        }
    }
    
    class PredictionsSocketProvider private constructor(
        private val provider: Provider<PredictionsSocketStateHolder>
    ) : Factory<Flow<ConnectionState>> {

        override fun invoke(): Flow<ConnectionState> {
            // This behaves like the web-socket variant: a holder is fetched per call, then
            // delegated through create.
            return create(provider.invoke())
        }

        companion object {

            @JvmStatic
            fun create(predictionsSocketConnectionUseCase: PredictionsSocketStateHolder): Flow<ConnectionState> =
                ProviderFactory.createPredictionsProvider(predictionsSocketConnectionUseCase)

            @JvmStatic
            fun createProvider(predictionsSocketConnectionUseCase: Provider<PredictionsSocketStateHolder>): Factory<Flow<ConnectionState>> {
                return PredictionsSocketProvider(predictionsSocketConnectionUseCase)
            }
        }
    }
    
    class TabSocketStateProvider private constructor(
        private val provider: Provider<TabSocketStateHolder>
    ) : Factory<Flow<ConnectionState>> {

        override fun invoke(): Flow<ConnectionState> {
            // Each call fetches a fresh holder from the provider before reading its
            // socketConnectionState.
            return create(provider.invoke())
        }

        companion object {

            @JvmStatic
            fun create(appSocketConnectionUseCase: TabSocketStateHolder): Flow<ConnectionState> =
                ProviderFactory.createTabSocketProvider(appSocketConnectionUseCase)

            @JvmStatic
            fun createProvider(appSocketConnectionUseCase: Provider<TabSocketStateHolder>): Factory<Flow<ConnectionState>> {
                return TabSocketStateProvider(appSocketConnectionUseCase)
            }
        }
    }
}
