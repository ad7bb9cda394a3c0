/*
 * Configures the Dorsalin push SDK in the background once a flag flow allows it, and routes silent
 * pushes to the notifications use case. initialize launches a coroutine on the injected scope; it
 * waits in collectReviewerMode until notReviewerFlow emits true, then calls configureDorsalin.
 * That builds the SDK configuration from the channel push settings, log level and device
 * properties, calls Dorsalin.init and installs a push delegate. The delegate passes each silent
 * push to handleSilentPush, which parses its JSON attributes and hands the resulting map to the
 * use case.
 */
package startup

import android.app.Application
import com.dorsalin.sdk.Dorsalin
import com.dorsalin.sdk.models.DorsalinConfiguration
import com.dorsalin.sdk.models.DorsalinNotificationActionType
import com.dorsalin.sdk.models.ProjectConfig
import com.dorsalin.sdk.models.PushNotificationDelegate
import com.dorsalin.sdk.util.Logger
import com.lorremex.trading.data.converters.JsonConverter
import com.lorremex.trading.models.push.DorsalinHelper
import diagnostics.LogConfig
import dorsalin.DorsalinNotificationsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.notifications.ChannelSettingsProvider
import reviewer.ReviewerModeDomain

class DorsalinInitializer(
    private val scope: CoroutineScope,
    private val jsonConverter: JsonConverter,
    private val logConfig: LogConfig,
    private val notificationRepository: ChannelSettingsProvider,
    private val dorsalinNotificationsUseCase: DorsalinNotificationsUseCase,
    private val reviewerModeAvailabilityUseCase: ReviewerModeDomain
) : AppInitializer {

    override fun initialize(application: Application) {
        // Launching keeps initialize from blocking the caller. If the scope is cancelled before
        // true arrives, the SDK is never configured.
        scope.launch {
            // Dorsalin is configured only after reviewer mode reports true. Until then the SDK
            // stays uninitialized.
            collectReviewerMode()
            configureDorsalin(application)
        }
    }

    // Suspends until the reviewer mode flow emits true
    private suspend fun collectReviewerMode() {
        // first { it } skips false emissions and suspends until true arrives. If the flow
        // completes with no true, it throws NoSuchElementException and Dorsalin is never
        // configured.
        reviewerModeAvailabilityUseCase.notReviewerFlow().first { it }
    }

    private fun configureDorsalin(application: Application) {
        val pushConfig = notificationRepository.pushConfig()
        val configuration = DorsalinConfiguration().apply {
            integrationConfig = ProjectConfig(
                "https://api.dorsalin.com",
                "YOUR_PROJECT_TOKEN",
                "Token YOUR_AUTHORIZATION_TOKEN"
            )
            pushIcon = pushConfig.icon
            httpLoggingLevel = logConfig.logLevel
            defaultProperties = DorsalinHelper.buildDeviceProperties(application)
            allowWebViewCookies = true
        }

        Dorsalin.init(application, configuration)
        // Set after init, so this level replaces whatever logger level init left in place.
        Dorsalin.loggerLevel = Logger.Level.OFF
        Dorsalin.pushNotificationsDelegate = object : PushNotificationDelegate {
            override fun onPushNotificationOpened(
                action: DorsalinNotificationActionType,
                url: String?,
                notificationData: Map<String, Any?>
            ) {
            }

            override fun onPushNotificationReceived(notificationData: Map<String, Any?>) {
            }

            override fun onSilentPushNotificationReceived(notificationData: Map<String, Any?>) {
                handleSilentPush(notificationData)
            }
        }
    }

    private fun handleSilentPush(notificationData: Map<String, Any?>) {
        // A push with no attributes entry, or with a non-String value there, is dropped. For
        // example, attributes of 5 returns here, while a JSON string goes on to parsing.
        val attributesJson = notificationData["attributes"] as? String ?: return
        // runCatching turns any exception from parsing or the cast into null, so malformed
        // attributes drop the push instead of throwing inside the SDK callback.
        val attributes = runCatching {
            @Suppress("UNCHECKED_CAST")
            jsonConverter.fromJson(
                attributesJson,
                Map::class.java,
                "Dorsalin silent push"
            ) as Map<String, Any?>?
        }.getOrNull()
        if (attributes != null) {
            dorsalinNotificationsUseCase.process(attributes)
        }
    }

    companion object
}
