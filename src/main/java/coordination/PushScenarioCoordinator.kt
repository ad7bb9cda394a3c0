package coordination

import com.google.firebase.messaging.RemoteMessage
import com.lorremex.trading.models.push.PushScenarioRouter

/**
 * Shows the notification of a push whose "target" names one of the app's push scenarios (web,
 * transactions, tournaments, payment, whatsnew). Tapping it opens the app with the push's data,
 * which the push link parser turns into the scenario's link.
 */
class PushScenarioCoordinator(
    private val pushScenarioRouter: PushScenarioRouter,
) : Coordinator {

    override fun canHandle(remoteMessage: RemoteMessage): Boolean {
        val target = remoteMessage.data[KEY_TARGET] ?: return false
        return pushScenarioRouter.findScenario(target) != null
    }

    override fun handle(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        val title = data[KEY_TITLE].orEmpty()
        val body = data[KEY_BODY] ?: data[KEY_MESSAGE].orEmpty()
        // A push without its own id gets one from its payload, so a repeated push replaces its
        // notification instead of stacking.
        val id = data[KEY_ID]?.toIntOrNull() ?: data.hashCode()
        pushScenarioRouter.notificationSender.send(title, body, id, data)
    }

    private companion object {
        const val KEY_TARGET = "target"
        const val KEY_TITLE = "title"
        const val KEY_BODY = "body"
        const val KEY_MESSAGE = "message"
        const val KEY_ID = "id"
    }
}
