/*
 * Runs three independent checks on an intent, in order: a main launch cancels all notifications, a
 * data URI goes to onLink, and push extras reach emitLink as a string map.
 */
package app.intent.dispatch

import android.content.Intent
import android.os.Build
import app.deeplink.DeepLinkBus
import app.notifications.PushNotificationHelper
import app.notifications.RemoteData

class PushLinkIntentProcessor(
    private val linkObserver: DeepLinkBus,
    private val pushNotificationManager: PushNotificationHelper,
) : IntentProcessor {
    override suspend fun process(intent: Intent) {
        onMainAction(intent)
        handleLinkData(intent)
        handlePushExtras(intent)
    }

    private fun onMainAction(intent: Intent) {
        if (intent.action == Intent.ACTION_MAIN) {
            pushNotificationManager.cancelAll()
        }
    }

    private fun handleLinkData(intent: Intent) {
        intent.data?.let { linkObserver.onLink(it.toString()) }
    }

    private fun handlePushExtras(intent: Intent) {
        // Extras tagged sender=push carry a RemoteData; otherwise only a bundle with
        // google.message_id counts as a push, and anything else emits nothing.
        if (intent.getStringExtra("sender") == "push") {
            // The typed lookup exists only from API 33; older versions use a safe cast, so a
            // missing or mismatched extra yields null and no event.
            val property = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("remote_data", RemoteData::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("remote_data") as? RemoteData
            }
            property?.let { linkObserver.emitLink(it.data.entries.associate { (k, v) -> k.toString() to v.toString() }) }
        } else {
            val parsed = intent.extras?.takeIf { it.containsKey("google.message_id") }
                ?: return

            // Every extra key is copied, and getString returns the empty default for non-string
            // values, so those keys map to an empty string.
            val payload = parsed.keySet().asSequence()
                .map { key -> key to parsed.getString(key, "") }
                .toMap()

            linkObserver.emitLink(payload)
        }
    }

    companion object
}
