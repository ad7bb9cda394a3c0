// Stand-in for the Dorsalin marketing SDK, which no served package holds: it keeps the push token
// that the app hands it on the device and sends nothing.
package com.dorsalin.sdk

import android.content.Context

object Dorsalin {

    @Volatile
    var pushToken: String? = null
        private set

    /** An empty token drops the one kept before (the app's sign-out). */
    fun handleNewToken(context: Context, token: String) {
        pushToken = token.ifEmpty { null }
    }
}
