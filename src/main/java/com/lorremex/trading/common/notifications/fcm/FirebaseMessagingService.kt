/*
 * Handles incoming push messages and refreshed push tokens, and the injected feature toggle gates
 * both paths. onCreate injects the lateinit fields through ContentGraph, so every later callback
 * relies on it having run first. Each message goes to the first coordinator that can handle it.
 * Each new token always reaches Analytics, but it reaches the registrar only while the toggle is
 * enabled.
 */
package com.lorremex.trading.common.notifications.fcm

import analytics.Analytics
import com.google.firebase.messaging.RemoteMessage
import coordination.Coordinator
import diagnostics.Diagnostics
import features.FeatureToggle
import javax.inject.Inject
import app.content.di.ContentGraph
import app.assets.PushTokenRegistrar

internal class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    @Inject
    lateinit var firebaseTokenManager: PushTokenRegistrar

    @Inject
    lateinit var featureToggle: FeatureToggle

    @Inject
    lateinit var coordinators: Set<Coordinator>

    override fun onCreate() {
        super.onCreate()
        ContentGraph.get().inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Uninstall-tracking messages, and all messages while the toggle is off, are dropped
        // without anything being recorded.
        if (remoteMessage.data.isUninstallTracking.not() && featureToggle.isEnabled()) {
            // When several coordinators match, the set's iteration order decides which one handles
            // the message; when none matches, the failure goes to Diagnostics.
            coordinators.firstOrNull {
                it.canHandle(remoteMessage)
            }?.handle(remoteMessage) ?: Diagnostics.record(
                PushSupportException("cannot be coordinate for this bundle: ${remoteMessage.data}")
            )
        }
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        Analytics.register(applicationContext, newToken)
        if (featureToggle.isEnabled()) {
            firebaseTokenManager.updateToken(newToken)
        }
    }

    // Messages carrying the uninstall-tracking key are not passed to the coordinators.
    private val Map<String, String>?.isUninstallTracking: Boolean
        get() = this?.get("af-uinstall-tracking") != null

    /**
     * The fixed prefix wraps the message so that recorded push failures share a recognisable text.
     */
    private class PushSupportException(message: String): Exception("Push support exception. Error: \"$message\"")

    companion object
}
