package support

import activities.ResumedActivityProvider
import app.remoteconfig.RemoteConfig
import chat.messaging.ZendeskMessagingManager
import diagnostics.Diagnostics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The support chat on Zendesk messaging, offered where the remote config names its channel: the
 * conversation opens over the resumed activity with the user's meta fields and the caller's own.
 * Messaging that the start has not set up yet is set up first; a failure is reported and nothing opens.
 */
class ZendeskMessagingUseCase(
    private val scope: CoroutineScope,
    private val remoteConfigLoader: RemoteConfig,
    private val resumedActivityProvider: ResumedActivityProvider,
    private val zendeskMessagingService: ZendeskMessagingManager,
) {
    fun isAvailable(): Boolean = remoteConfigLoader.zendeskMessagingChannelKey.isNotBlank()

    fun openChat(extraMetaFields: Map<String, String>) {
        val activity = resumedActivityProvider.getCurrentActivity() ?: return
        scope.launch(CoroutineExceptionHandler { _, e -> Diagnostics.report(e) }) {
            if (!zendeskMessagingService.isInitialized()) {
                zendeskMessagingService.initialize(remoteConfigLoader.zendeskMessagingChannelKey)
            }
            zendeskMessagingService.startMessaging(activity, extraMetaFields)
        }
    }
}
