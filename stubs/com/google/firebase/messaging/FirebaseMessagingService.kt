// Stand-in for Firebase Cloud Messaging's service, which no served package holds: the service the
// app declares receives the messages and new tokens that whoever stands for the push service
// hands to it (on this host, tests and the start's tools); nothing arrives on its own.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    /** Called with each message the push service delivers to this app. */
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    /** Called when the push service gives the app a new registration token. */
    open fun onNewToken(token: String) {}
}
