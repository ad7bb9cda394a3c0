// Stand-in for Firebase Cloud Messaging's message, which no served package holds: a delivered
// message's data payload, read from the bundle the push service hands over, as Firebase does
// (every extra except Google's own "google."/"gcm." keys and the sender's "from").
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {

    val data: Map<String, String> by lazy {
        bundle.keySet()
            .filterNot { it.startsWith("google.") || it.startsWith("gcm.") || it == "from" }
            .mapNotNull { key -> bundle.getString(key)?.let { key to it } }
            .toMap()
    }

    val from: String? get() = bundle.getString("from")
}
