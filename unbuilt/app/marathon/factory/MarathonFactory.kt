/*
 * Builds marathon repository and live-updater objects, either directly from their dependencies or
 * through provider-backed factories. Each nested provider class holds suppliers for its
 * dependencies, calls them on every invoke, and passes the results through its companion create,
 * which delegates to this object's plain create methods. Their constructors are private, so
 * instances come only from createProvider. Every invoke reaches a constructor call, so each yields
 * a new object.
 */
package app.marathon.factory

import app.core.functional.Provider
import app.core.functional.Factory
import app.socket4.WebSocketClient
import com.lorremex.trading.modules.marathon.MarathonLiveUpdater
import com.lorremex.trading.modules.marathon.MarathonPrefs
import com.lorremex.trading.modules.marathon.MarathonRepository
import com.lorremex.trading.modules.marathon.MarathonRepository2
import com.lorremex.trading.modules.marathon.MarathonStorage

object MarathonFactory {

    /**
     * Passes the three dependencies straight to the constructor in the same order; the loader
     * parameter is the MarathonRepository.
     */
    fun createRepository(
        marathonLoader: MarathonRepository,
        marathonStorage: MarathonStorage,
        marathonPrefs: MarathonPrefs
    ): MarathonRepository2 {
        return MarathonRepository2(marathonLoader, marathonStorage, marathonPrefs)
    }

    /**
     * Wires the socket client and the repository into a new updater on each call.
     */
    fun createLiveUpdater(
        webSocketClient: WebSocketClient,
        marathonRepository: MarathonRepository2
    ): MarathonLiveUpdater {
        return MarathonLiveUpdater(webSocketClient, marathonRepository)
    }

    /**
     * Deferred factory for the repository: it holds suppliers rather than instances, so
     * dependencies are resolved only when invoke runs.
     */
    class MarathonRepository2Provider private constructor(
        private val loaderProvider: Provider<MarathonRepository>,
        private val storageProvider: Provider<MarathonStorage>,
        private val prefsProvider: Provider<MarathonPrefs>
    ) : Factory<MarathonRepository2> {
        /**
         * Calls the suppliers in loader, storage, prefs order on every invocation, then builds
         * through the shared create path.
         */
        override fun invoke(): MarathonRepository2 = create(
            loaderProvider(),
            storageProvider(),
            prefsProvider()
        )

        companion object {
            // JvmStatic exposes these as static methods on the class for Java callers, not only on
            // the companion.
            @JvmStatic
            fun create(
                marathonLoader: MarathonRepository,
                marathonStorage: MarathonStorage,
                marathonPrefs: MarathonPrefs
            ): MarathonRepository2 {
                return MarathonFactory.createRepository(marathonLoader, marathonStorage, marathonPrefs)
            }

            @JvmStatic
            fun createProvider(
                marathonLoader: Provider<MarathonRepository>,
                marathonStorage: Provider<MarathonStorage>,
                marathonPrefs: Provider<MarathonPrefs>
            ): Factory<MarathonRepository2> {
                // The only way to get an instance, since the constructor is private; the result is
                // typed as the Factory interface.
                return MarathonRepository2Provider(
                    marathonLoader,
                    marathonStorage,
                    marathonPrefs
                )
            }
        }
    }

    /**
     * Same deferred pattern for the updater, with two suppliers.
     */
    class LiveUpdaterProvider private constructor(
        private val clientProvider: Provider<WebSocketClient>,
        private val repositoryProvider: Provider<MarathonRepository2>
    ) : Factory<MarathonLiveUpdater> {
        /**
         * The client is supplied before the repository; each invoke builds a new updater.
         */
        override fun invoke(): MarathonLiveUpdater = create(
            clientProvider(),
            repositoryProvider()
        )

        companion object {
            @JvmStatic
            fun create(
                webSocketClient: WebSocketClient,
                marathonRepository: MarathonRepository2
            ): MarathonLiveUpdater {
                return MarathonFactory.createLiveUpdater(webSocketClient, marathonRepository)
            }

            @JvmStatic
            fun createProvider(
                webSocketClient: Provider<WebSocketClient>,
                marathonRepository: Provider<MarathonRepository2>
            ): Factory<MarathonLiveUpdater> {
                return LiveUpdaterProvider(webSocketClient, marathonRepository)
            }
        }
    }
}
