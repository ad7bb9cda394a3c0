/*
 * Builds the deep-link handling objects and wraps each builder in a Factory that the Metro
 * dependency graph can call. The functions on TicketsInfo construct an object from dependencies
 * that are already resolved. Each nested supplier instead holds Provider references and, on
 * invoke, pulls one value from each provider and passes them to the matching function.
 * System-settings and fullscreen enter/exit handlers are typed as NavigationScenario, and a
 * String-keyed map of such scenarios is the input to both NavigationScenarioRegistry and
 * ScenarioResolver. Nothing is cached here, so whether an instance is shared depends on the graph
 * that calls these factories.
 */
package app.di3

import android.content.Context
import dev.zacsweers.metro.internal.Factory
import dev.zacsweers.metro.Provider
import kotlinx.coroutines.CoroutineScope
import deeplink.DeepLinkHandler
import app.deeplink.DeepLinkBus
import app.deeplink.DeepLinkParser
import app.deeplink.FullscreenDeeplinkHandler
import app.deeplink.FullscreenExitDeeplinkHandler
import app.deeplink.DeeplinkHandler2 as NavigationScenario
import app.deeplink.NavigationScenarioRegistry
import app.deeplink.NotificationSettingsLinkHandler
import app.deeplink.PushLinkParser
import app.deeplink.ScenarioResolver
import app.navigation.host.NavigationRouter
import welleTra.SystemSettingsLauncher
import app.sheet.SheetController
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.models.push.PushScenarioRouter

/**
 * Holds only stateless builder functions, so any of them can be called in any order once its
 * arguments exist.
 */
object TicketsInfo{

    /**
     * Returns a new router on every call. Whether the fullscreen enter and exit scenarios share
     * one router depends on the provider passed to their suppliers.
     */
    fun createFullscreenController(): NavigationRouter {
        return NavigationRouter()
    }

    fun createAnalytics(): SheetController {
        return SheetController()
    }

    /**
     * DeepLinkHandler is the point where the other objects in this file meet. It takes the bus,
     * the coroutine scope, AppAnalytics, the scenario resolver and both parsers. This means
     * DeepLinkParser and PushLinkParser must be buildable before the handler is.
     */
    fun createDeepLinkHandler(
        linkObserver: DeepLinkBus,
        scope: CoroutineScope,
        appAnalytics: AppAnalytics,
        navigationScenarioProvider: ScenarioResolver,
        deepLinkParser: DeepLinkParser,
        pushParser: PushLinkParser,
    ): DeepLinkHandler {
        return DeepLinkHandler(
            linkObserver = linkObserver,
            scope = scope,
            appAnalytics = appAnalytics,
            navigationScenarioProvider = navigationScenarioProvider,
            deepLinkParser = deepLinkParser,
            pushParser = pushParser,
        )
    }

    /**
     * Returns the settings handler under the NavigationScenario type rather than its concrete
     * class, so it can sit in the same scenario map as the fullscreen handlers.
     */
    fun createSystemSettingsScenario(
        context: Context,
        systemSettingsLauncher: SystemSettingsLauncher
    ): NavigationScenario {
        return NotificationSettingsLinkHandler(context, systemSettingsLauncher)
    }

    /**
     * Receives the same map type as createNavigationScenarioProvider. The map's keys are whatever
     * the graph supplies; no key is chosen or checked here.
     */
    fun createDeepLinkProvider(navigationScenarios: Map<String, NavigationScenario>): NavigationScenarioRegistry {
        return NavigationScenarioRegistry(navigationScenarios)
    }

    /**
     * Enter and exit handlers each receive a router from their caller. Neither builds its own, so
     * the graph decides whether both act on one instance.
     */
    fun createFullscreenEnterScenario(fullscreenController: NavigationRouter): NavigationScenario {
        return FullscreenDeeplinkHandler(
            fullscreenController = fullscreenController)
    }

    fun createFullscreenExitScenario(fullscreenController: NavigationRouter): NavigationScenario {
        return FullscreenExitDeeplinkHandler(
            fullscreenController = fullscreenController)
    }

    /**
     * Push links are parsed through PushScenarioRouter, while ordinary deep links go through
     * NavigationScenarioRegistry in createDeepLinkParser.
     */
    fun createPushParser(pushScenarioProvider: PushScenarioRouter): PushLinkParser {
        return PushLinkParser(pushScenarioProvider = pushScenarioProvider)
    }

    /**
     * Wraps the scenario map in a ScenarioResolver, which DeepLinkHandler receives alongside the
     * parsers.
     */
    fun createNavigationScenarioProvider(
        navigationScenarios: Map<String, NavigationScenario>,
    ): ScenarioResolver {
        return ScenarioResolver(navigationScenarios = navigationScenarios)
    }

    fun createDeepLinkParser(deeplinkProvider: NavigationScenarioRegistry): DeepLinkParser {
        return DeepLinkParser(deeplinkProvider = deeplinkProvider)
    }

    /**
     * The constructor is private, so instances come only from create. The registry provider is
     * read lazily on each invoke, not when the supplier is made.
     */
    class DeepLinkParserSupplier private constructor(private val deeplinkProvider: Provider<NavigationScenarioRegistry>) :
        Factory<DeepLinkParser> {
        /**
         * The unqualified call resolves to the companion's createDeepLinkParser, because the
         * companion is a nearer scope than the enclosing object. That companion function then
         * forwards to TicketsInfo.
         */
        override operator fun invoke(): DeepLinkParser {
            return createDeepLinkParser(deeplinkProvider = deeplinkProvider())
        }

        companion object {
            @JvmStatic
            fun create(deeplinkProvider: Provider<NavigationScenarioRegistry>): Factory<DeepLinkParser> =
                DeepLinkParserSupplier(deeplinkProvider = deeplinkProvider)

            /**
             * The explicit TicketsInfo prefix is required: without it this call would resolve to
             * this same companion function and recurse until the stack overflows. The same holds
             * for every companion forwarder below.
             */
            @JvmStatic
            fun createDeepLinkParser(deeplinkProvider: NavigationScenarioRegistry): DeepLinkParser =
                TicketsInfo.createDeepLinkParser(deeplinkProvider = deeplinkProvider)
        }

    }

    class DeepLinkProviderSupplier private constructor(private val navigationScenarios: Provider<Map<String, @JvmSuppressWildcards NavigationScenario>>) :
        Factory<NavigationScenarioRegistry> {
        /**
         * Reads the whole scenario map from its provider each time a registry is built.
         */
        override operator fun invoke(): NavigationScenarioRegistry {
            return createDeepLinkProvider(navigationScenarios = navigationScenarios())
        }

        companion object {
            @JvmStatic
            fun create(navigationScenarios: Provider<Map<String, @JvmSuppressWildcards NavigationScenario>>): Factory<NavigationScenarioRegistry> =
                DeepLinkProviderSupplier(navigationScenarios = navigationScenarios)

            @JvmStatic
            fun createDeepLinkProvider(navigationScenarios: Map<String, NavigationScenario>): NavigationScenarioRegistry =
                TicketsInfo.createDeepLinkProvider(navigationScenarios =
                    navigationScenarios)
        }

    }

    /**
     * Declared as an object because the router needs no dependencies. create therefore hands back
     * this single supplier rather than allocating one.
     */
    object FullscreenControllerSupplier : Factory<NavigationRouter> {
        /**
         * Resolves to this object's own createFullscreenController, which delegates to
         * TicketsInfo. Each invoke still yields a new router.
         */
        override operator fun invoke(): NavigationRouter {
            return createFullscreenController()
        }

        @JvmStatic
        fun create(): Factory<NavigationRouter> = FullscreenControllerSupplier

        @JvmStatic
        fun createFullscreenController(): NavigationRouter = TicketsInfo.createFullscreenController()
    }

    /**
     * Follows the same dependency-free object pattern as FullscreenControllerSupplier; each invoke
     * returns a new SheetController.
     */
    object AnalyticsSupplier :
        Factory<SheetController> {
        override operator fun invoke(): SheetController {
            return createAnalytics()
        }

        @JvmStatic
        fun create(): Factory<SheetController> = AnalyticsSupplier

        @JvmStatic
        fun createAnalytics(): SheetController = TicketsInfo.createAnalytics()
    }

    /**
     * Keeps six providers and reads none of them until invoke. Building one handler therefore also
     * triggers building both parsers and the resolver, unless their providers return existing
     * instances.
     */
    class DeepLinkHandlerSupplier private constructor(private val linkObserver: Provider<DeepLinkBus>,
        private val scope: Provider<CoroutineScope>, private val appAnalytics: Provider<AppAnalytics>,
        private val navigationScenarioProvider: Provider<ScenarioResolver>, private val deepLinkParser: Provider<DeepLinkParser>,
        private val pushParser: Provider<PushLinkParser>) : Factory<DeepLinkHandler> {
        /**
         * Arguments are evaluated left to right, so the providers are called in the order bus,
         * scope, analytics, resolver, deep-link parser, push parser. A provider that fails stops
         * the later ones from being called.
         */
        override operator fun invoke(): DeepLinkHandler {
            return createDeepLinkHandler(linkObserver = linkObserver(), scope =
                    scope(), appAnalytics = appAnalytics(), navigationScenarioProvider =
                    navigationScenarioProvider(), deepLinkParser = deepLinkParser(), pushParser =
                    pushParser())
        }

        companion object {
            @JvmStatic
            fun create(linkObserver: Provider<DeepLinkBus>, scope: Provider<CoroutineScope>,
                appAnalytics: Provider<AppAnalytics>, navigationScenarioProvider: Provider<ScenarioResolver>, deepLinkParser: Provider<DeepLinkParser>,
                pushParser: Provider<PushLinkParser>): Factory<DeepLinkHandler> =
                DeepLinkHandlerSupplier(linkObserver = linkObserver, scope = scope, appAnalytics =
                        appAnalytics, navigationScenarioProvider = navigationScenarioProvider,
                    deepLinkParser = deepLinkParser, pushParser = pushParser)

            @JvmStatic
            fun createDeepLinkHandler(linkObserver: DeepLinkBus, scope: CoroutineScope,
                appAnalytics: AppAnalytics, navigationScenarioProvider: ScenarioResolver, deepLinkParser: DeepLinkParser,
                pushParser: PushLinkParser): DeepLinkHandler = TicketsInfo.createDeepLinkHandler(linkObserver = linkObserver, scope = scope,
                appAnalytics = appAnalytics, navigationScenarioProvider = navigationScenarioProvider, deepLinkParser = deepLinkParser,
                pushParser = pushParser)
        }

    }

    /**
     * Has the same shape as DeepLinkProviderSupplier and takes the same map provider. The two
     * differ only in wrapping the map in a ScenarioResolver instead of a registry.
     */
    class NavigationScenarioProviderSupplier private constructor(private val navigationScenarios: Provider<Map<String, @JvmSuppressWildcards NavigationScenario>>) :
        Factory<ScenarioResolver> {
        override operator fun invoke(): ScenarioResolver {
            return createNavigationScenarioProvider(navigationScenarios = navigationScenarios())
        }

        companion object {
            @JvmStatic
            fun create(navigationScenarios: Provider<Map<String, @JvmSuppressWildcards NavigationScenario>>): Factory<ScenarioResolver> =
                NavigationScenarioProviderSupplier(navigationScenarios = navigationScenarios)

            @JvmStatic
            fun createNavigationScenarioProvider(navigationScenarios: Map<String, NavigationScenario>): ScenarioResolver = TicketsInfo.createNavigationScenarioProvider(navigationScenarios = navigationScenarios)
        }

    }

    /**
     * Context and launcher are fetched together on each invoke, so every settings scenario gets
     * whatever those providers return at that moment.
     */
    class SystemSettingsScenarioSupplier private constructor(private val context: Provider<Context>,
        private val systemSettingsLauncher: Provider<SystemSettingsLauncher>) :
        Factory<NavigationScenario> {
        override operator fun invoke(): NavigationScenario {
            return createSystemSettingsScenario(context = context(), systemSettingsLauncher =
                    systemSettingsLauncher())
        }

        companion object {
            @JvmStatic
            fun create(context: Provider<Context>, systemSettingsLauncher: Provider<SystemSettingsLauncher>):
                Factory<NavigationScenario> = SystemSettingsScenarioSupplier(context = context,
                systemSettingsLauncher = systemSettingsLauncher)

            @JvmStatic
            fun createSystemSettingsScenario(context: Context,
                systemSettingsLauncher: SystemSettingsLauncher): NavigationScenario = TicketsInfo.createSystemSettingsScenario(context = context,
                systemSettingsLauncher = systemSettingsLauncher)
        }

    }

    /**
     * Invokes the push router provider once per parser built.
     */
    class PushParserSupplier private constructor(private val pushScenarioProvider: Provider<PushScenarioRouter>) :
        Factory<PushLinkParser> {
        override operator fun invoke(): PushLinkParser {
            return createPushParser(pushScenarioProvider = pushScenarioProvider())
        }

        companion object {
            @JvmStatic
            fun create(pushScenarioProvider: Provider<PushScenarioRouter>): Factory<PushLinkParser> =
            PushParserSupplier(pushScenarioProvider = pushScenarioProvider)

            @JvmStatic
            fun createPushParser(pushScenarioProvider: PushScenarioRouter): PushLinkParser = TicketsInfo.createPushParser(pushScenarioProvider =
                    pushScenarioProvider)
        }

    }

    /**
     * Has the same form as FullscreenEnterScenarioSupplier. The two can end up with different
     * routers if the router provider returns a fresh one each time, as
     * FullscreenControllerSupplier does.
     */
    class FullscreenExitScenarioSupplier private constructor(private val fullscreenController: Provider<NavigationRouter>) :
        Factory<NavigationScenario> {
        override operator fun invoke(): NavigationScenario {
            return createFullscreenExitScenario(fullscreenController = fullscreenController())
        }

        companion object {
            @JvmStatic
            fun create(fullscreenController: Provider<NavigationRouter>): Factory<NavigationScenario> =
                FullscreenExitScenarioSupplier(fullscreenController = fullscreenController)

            @JvmStatic
            fun createFullscreenExitScenario(fullscreenController: NavigationRouter): NavigationScenario = TicketsInfo.createFullscreenExitScenario(fullscreenController =
                    fullscreenController)
        }

    }

    /**
     * Builds the enter scenario from one router per invoke. The router comes from whichever
     * provider the graph passes to create.
     */
    class FullscreenEnterScenarioSupplier private constructor(private val fullscreenController: Provider<NavigationRouter>) :
        Factory<NavigationScenario> {
        override operator fun invoke(): NavigationScenario {
            return createFullscreenEnterScenario(fullscreenController = fullscreenController())
        }

        companion object {
            @JvmStatic
            fun create(fullscreenController: Provider<NavigationRouter>): Factory<NavigationScenario> =
                FullscreenEnterScenarioSupplier(fullscreenController = fullscreenController)

            @JvmStatic
            fun createFullscreenEnterScenario(fullscreenController: NavigationRouter): NavigationScenario = TicketsInfo.createFullscreenEnterScenario(fullscreenController =
                    fullscreenController)
        }

    }

}
