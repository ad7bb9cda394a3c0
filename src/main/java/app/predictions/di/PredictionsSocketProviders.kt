package app.predictions.di

import app.predictions.PredictionStreams
import app.predictions.RemoteFeatureFlow
import app.navigation.TabNavigationController
import app.predictions3.PredictionsManager
import app.predictions3.PredictionsSocketController
import app.predictions3.PredictionsSocketStateHolder
import app.predictions3.PredictionsSocketConnection
import app.predictions3.PredictionsSocketRequestHandler
import app.predictions3.PredictionsTopicJoiner
import app.remoteconfig.RemoteConfig
import currency.CurrencyManager
import features.FeatureToggle
import kotlinx.coroutines.CoroutineScope
import lifecycle.AppForegroundTracker
import network.ModuleHolder
import siGZ7Gr6osPava1xPb34Sm8zk2.PredictionStreamRequestFactory
import welbeLix.PhoenixMessageRouter

/**
 * The predictions socket, one of each per app: the socket itself over its own message router, its
 * connection state and ping, the join of the predictions topic, the typed event streams and the
 * manager that connects it in the foreground. Each part starts only while predictions are on
 * (remote flag and build switch). The app's component holds one instance.
 */
class PredictionsSocketProviders(
    private val scope: CoroutineScope,
    private val messageRouter: () -> PhoenixMessageRouter,
    private val requestFactory: () -> PredictionStreamRequestFactory,
    private val remoteConfig: RemoteConfig,
    private val featureToggle: FeatureToggle,
    private val appForegroundTracker: AppForegroundTracker,
    private val currencyManager: () -> CurrencyManager,
) {
    val availability: RemoteFeatureFlow by lazy { RemoteFeatureFlow(remoteConfig, featureToggle) }

    val socket: PredictionsSocketRequestHandler by lazy {
        PredictionsSocketRequestHandler(scope, messageRouter(), requestFactory())
    }

    val connection: PredictionsSocketConnection by lazy { PredictionsSocketConnection(availability, socket) }

    val topicJoiner: PredictionsTopicJoiner by lazy {
        PredictionsTopicJoiner(scope, availability, socket, connection, currencyManager())
    }

    val streams: PredictionStreams by lazy { PredictionStreams(socket) }

    val manager: PredictionsManager by lazy { PredictionsManager(scope, appForegroundTracker, socket, availability) }

    /** Drops the socket while the device is offline and connects it again when it is back. */
    fun socketController(networkState: ModuleHolder): PredictionsSocketController =
        PredictionsSocketController(scope, manager, networkState)

    /** The socket's state as the predictions tab sees it: Unavailable on every other tab. */
    fun socketStateHolder(tabs: TabNavigationController): PredictionsSocketStateHolder =
        PredictionsSocketStateHolder(tabs, connection)
}
